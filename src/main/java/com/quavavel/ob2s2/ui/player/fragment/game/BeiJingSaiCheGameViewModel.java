/*
 * Holds the state of one game panel: the product groups loaded for goodsId, which group tab is
 * shown (gameIndex), how many products in that group are selected, the chosen chip, lottery
 * history and user info. loadModel serves a deep clone of a cached response from
 * Constant.playerGameBeiJingSaiCheDtoHashMap when one exists, otherwise fetches it and caches
 * successful responses. Because of the clone, selection flags set on data never reach the cached
 * copy. updateSelectProductQuantity recounts the selected products of the current group and must
 * be called after selections or gameIndex change.
 */
package com.quavavel.ob2s2.ui.player.fragment.game;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.AppRepository;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.db.entity.PlayerPokerChipEntity;
import com.quavavel.ob2s2.data.dto.LiveLotteryHisDto;
import com.quavavel.ob2s2.data.dto.PlayerGameBeiJingSaiCheDto;
import com.quavavel.ob2s2.data.dto.UserSampleInfo;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.util.CloneUtils;
import com.example.obs.applibrary.http.WebResponse;

import java.io.Serializable;
import java.util.List;

public class BeiJingSaiCheGameViewModel extends ViewModel {
    private Webservice webservice = new Webservice();
    private AppRepository appRepository = new AppRepository();
    private String goodsId;
    private String roomId;
    private String videoId;
    /**
     * Filled with the default chip by loadDefaultPokerChip, which the constructor starts, and
     * later overwritten by setPokerChip.
     */
    private MediatorLiveData<PlayerPokerChipEntity> pokerChip = new MediatorLiveData<>();

    /**
     * 在游戏界面被点击的数量
     */
    private MediatorLiveData<Integer> selectProductQuantity = new MediatorLiveData<>();
    /**
     * setData can swap in another instance; observers attached to the old one receive none of its
     * later updates.
     */
    private MediatorLiveData<WebResponse<PlayerGameBeiJingSaiCheDto>> data;
    private MediatorLiveData<Integer> gameIndex;
    private MediatorLiveData<Long> periodsCountDown;
    private MediatorLiveData<WebResponse<LiveLotteryHisDto>> lotteryHis;
    private MediatorLiveData<WebResponse<UserSampleInfo>> userSampleInfo = new MediatorLiveData<>();

    public void clearAllProductSelectState() {
        // Requires data to hold a response with a body; every non-null group has each product
        // cleared, so the recount that follows always yields 0.
        for (PlayerGameBeiJingSaiCheDto.GroupListBean bean : getData().getValue().getBody().getGroupList()) {
            if (bean != null) {
                for (PlayerGameBeiJingSaiCheDto.GroupListBean.ProductsBean productsBean : bean.getProducts()) {
                    productsBean.setSelected(false);
                }
            }
        }
        updateSelectProductQuantity();
    }

    public LiveData<WebResponse<PlayerGameBeiJingSaiCheDto>> getData() {
        return data;
    }

    public MediatorLiveData<Integer> getGameIndex() {
        return gameIndex;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public LiveData<WebResponse<LiveLotteryHisDto>> getLotteryHis() {
        return lotteryHis;
    }

    public MediatorLiveData<PlayerPokerChipEntity> getPokerChip() {
        return pokerChip;
    }

    public String getRoomId() {
        return roomId;
    }

    public MediatorLiveData<Integer> getSelectProductQuantity() {
        return selectProductQuantity;
    }

    public MediatorLiveData<WebResponse<UserSampleInfo>> getUserSampleInfo() {
        return userSampleInfo;
    }

    public String getVideoId() {
        return videoId;
    }

    public BeiJingSaiCheGameViewModel() {
        selectProductQuantity.setValue(0);
        data = new MediatorLiveData<>();
        gameIndex = new MediatorLiveData<>();
        gameIndex.setValue(0);
        periodsCountDown = new MediatorLiveData<>();
        periodsCountDown.setValue(0L);
        lotteryHis = new MediatorLiveData<>();
        loadDefaultPokerChip();
    }

    public void loadDefaultPokerChip() {
        // The observer removes itself on the first emission, so only the first default chip value
        // is taken and later database changes are ignored.
        LiveData<PlayerPokerChipEntity> defaultPokerChip = appRepository.getDefaultPokerChip();
        defaultPokerChip.observeForever(new Observer<PlayerPokerChipEntity>() {
            @Override
            public void onChanged(PlayerPokerChipEntity entity) {
                defaultPokerChip.removeObserver(this);
                pokerChip.postValue(entity);
            }
        });
    }

    public void loadLotteryHis() {
        // Each call adds a new observer and forwards the response whether or not it succeeded.
        webservice.loadLotteryHisByGoodId(goodsId).observeForever(new Observer<WebResponse<LiveLotteryHisDto>>() {
            @Override
            public void onChanged(WebResponse<LiveLotteryHisDto> liveLotteryHisDtoWebResponse) {
                lotteryHis.postValue(liveLotteryHisDtoWebResponse);
            }
        });
    }

    public void loadModel() {
        // On a cache hit setValue runs synchronously, so the recount right after sees the new data
        // at once.
        if (Constant.playerGameBeiJingSaiCheDtoHashMap.get(goodsId) != null) {
            data.setValue((WebResponse<PlayerGameBeiJingSaiCheDto>) CloneUtils.deepCloneObject((Serializable) Constant.playerGameBeiJingSaiCheDtoHashMap.get(goodsId)));
            updateSelectProductQuantity();
        } else {
            LiveData<WebResponse<PlayerGameBeiJingSaiCheDto>> dataLiveData = webservice.loadProductListForLiveById(goodsId);
            dataLiveData.observeForever(new Observer<WebResponse<PlayerGameBeiJingSaiCheDto>>() {
                @Override
                public void onChanged(WebResponse<PlayerGameBeiJingSaiCheDto> playerGameBeiJingSaiCheDtoWebResponse) {
                    // postValue is asynchronous, so no recount happens here. A successful
                    // response is cached under goodsId, and later loads for that id reuse it.
                    data.postValue(playerGameBeiJingSaiCheDtoWebResponse);
                    // Only successful responses are cached; a failed one still reaches data, and
                    // the next loadModel for that id requests it again.
                    if (playerGameBeiJingSaiCheDtoWebResponse.isSuccess())
                        Constant.playerGameBeiJingSaiCheDtoHashMap.put(goodsId, CloneUtils.deepCloneObject(playerGameBeiJingSaiCheDtoWebResponse));
                }
            });
        }
    }

    public void loadUserSampleInfo() {
        webservice.loadUserSampleInfo().observeForever(new Observer<WebResponse<UserSampleInfo>>() {
            @Override
            public void onChanged(WebResponse<UserSampleInfo> response) {
                userSampleInfo.postValue(response);
            }
        });
    }

    public void setData(MediatorLiveData<WebResponse<PlayerGameBeiJingSaiCheDto>> data) {
        this.data = data;
    }

    /**
     * Does not recount; call updateSelectProductQuantity afterwards so the count matches the newly
     * shown group.
     */
    public void setGameIndex(int gameIndex) {
        this.gameIndex.setValue(gameIndex);
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setLotteryHis(MediatorLiveData<WebResponse<LiveLotteryHisDto>> lotteryHis) {
        this.lotteryHis = lotteryHis;
    }

    public void setPokerChip(PlayerPokerChipEntity pokerChip) {
        this.pokerChip.setValue(pokerChip);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSelectProductQuantity(int selectProductQuantity) {
        this.selectProductQuantity.setValue(selectProductQuantity);
    }

    public void setUserSampleInfo(MediatorLiveData<WebResponse<UserSampleInfo>> userSampleInfo) {
        this.userSampleInfo = userSampleInfo;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void updateSelectProductQuantity() {
        int count = 0;

        // With no response or no body yet, the count is set to 0.
        if (getData().getValue() == null || getData().getValue().getBody() == null) {
            setSelectProductQuantity(0);
            return;
        }

        List<PlayerGameBeiJingSaiCheDto.GroupListBean.ProductsBean> products = null;
        // gameIndex picks the group at that index among the first three; for example with
        // gameIndex 1 and group 1 holding ten products of which three are selected, the count
        // becomes 3.
        switch (getGameIndex().getValue()) {
            case 0:
                products = getData().getValue().getBody().getGroupList().get(0).getProducts();
                break;
            case 1:
                products = getData().getValue().getBody().getGroupList().get(1).getProducts();
                break;
            case 2:
                products = getData().getValue().getBody().getGroupList().get(2).getProducts();
                break;
        }

        for (PlayerGameBeiJingSaiCheDto.GroupListBean.ProductsBean product : products) {
            if (product.isSelected())
                count++;
        }
        setSelectProductQuantity(count);
    }
}
