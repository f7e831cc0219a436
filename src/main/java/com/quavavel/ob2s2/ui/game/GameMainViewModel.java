/*
 * Backs the game main screen, keeping the goodsId that every Webservice request sends. The loaders
 * for lottery history and period info observe the Webservice LiveData forever and copy each result
 * into this model's own MediatorLiveData, which the screen observes. loadGOoodDetailsByGoodsId and
 * loadGameModel instead return the Webservice LiveData directly. setGoodsId must therefore run
 * before any load, or the requests go out with a null id.
 */
package com.quavavel.ob2s2.ui.game;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.dto.GameModel;
import com.quavavel.ob2s2.data.dto.LoadGOoodDetailsByGoodsIdModel;
import com.quavavel.ob2s2.data.dto.LotteryHisListDto;
import com.quavavel.ob2s2.data.dto.LotteryPeriodsTimeDto;
import com.example.obs.applibrary.http.WebResponse;

/**
 * 游戏首页VM
 */
public class GameMainViewModel extends ViewModel {

    /**
     * A plain field rather than LiveData, so observers are not notified when it changes.
     */
    private int showType = 0;

    private Webservice webservice = new Webservice();

    private String goodsId;
    /**
     * Starts at 2f, set in the constructor.
     */
    private MediatorLiveData<Float> poker;
    private MediatorLiveData<GameModel> gameModel;

    public LiveData<GameModel> getGameModel() {
        return gameModel;
    }

    /**
     * LiveData.setValue must be called on the main thread.
     */
    public void setGameModel(GameModel gameModel) {
        this.gameModel.setValue(gameModel);
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }


    //开奖记录
    private MediatorLiveData<WebResponse<LotteryHisListDto>> lotteryHis = new MediatorLiveData<>();
    public LiveData<WebResponse<LotteryHisListDto>> getLotteryHis() {
        return lotteryHis;
    }

    public void loadLotteryHis() {
        // Sends fixed arguments 1 and 5 with the id. The forever observer has no lifecycle owner,
        // so it keeps forwarding every later emission of that source into lotteryHis.
        webservice.loadLotteryHisList(goodsId,1,5).observeForever(new Observer<WebResponse<LotteryHisListDto>>() {
            @Override
            public void onChanged(WebResponse<LotteryHisListDto> lotteryHisListDtoWebResponse) {
                lotteryHis.setValue(lotteryHisListDtoWebResponse);
            }
        });
    }


    //开奖期数与时间
    private MediatorLiveData<WebResponse<LotteryPeriodsTimeDto>> lastLotteryHis;
    public LiveData<WebResponse<LotteryPeriodsTimeDto>> getLastLotteryHis() {
        return lastLotteryHis;
    }

    public void loadLotteryInfo() {
        webservice.loadLotteryPeriodsAndTime(goodsId).observeForever(new Observer<WebResponse<LotteryPeriodsTimeDto>>() {
            @Override
            public void onChanged(WebResponse<LotteryPeriodsTimeDto> lotteryPeriodsDtoWebResponse) {
                // Unlike the history loader, this uses postValue, which may be called from any
                // thread and delivers on the main thread.
                lastLotteryHis.postValue(lotteryPeriodsDtoWebResponse);
            }
        });
    }


    /**
     * The caller observes the returned Webservice LiveData itself; nothing is cached in this
     * model.
     */
    public LiveData<WebResponse<LoadGOoodDetailsByGoodsIdModel>> loadGOoodDetailsByGoodsId(){
        return webservice.loadGOoodDetailsByGoodsId(goodsId);
    }
    public LiveData<WebResponse<GameModel>> loadGameModel(){
        return webservice.getGameModel(goodsId);
    }

    /**
     * Field initializers run before this body, so orderQuantity already exists when it is set to
     * 0. gameModel and lastLotteryHis must be created here because their declarations have no
     * initializer, and a getter called earlier would return null.
     */
    public GameMainViewModel() {
        orderQuantity.setValue(0);
        poker = new MediatorLiveData<>();
        poker.setValue(2f);
        gameModel = new MediatorLiveData<>();
        lastLotteryHis = new MediatorLiveData<>();
    }

    public LiveData<Float> getPoker() {
        return poker;
    }

    public void setPoker(float poker) {
        this.poker.setValue(poker);
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }


    /**
     * Set to 0 in the constructor, so observers see a count from the start rather than no value.
     */
    private MediatorLiveData<Integer> orderQuantity = new MediatorLiveData<>();

    public void setOrderQuantity(int quantity) {
        orderQuantity.setValue(quantity);
    }

    public LiveData<Integer> getOrderQuantity() {
        return orderQuantity;
    }


}
