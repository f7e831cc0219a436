/*
 * Holds the state behind one live-player screen: anchor, room and video ids and a fee list set by
 * the UI, plus LiveData for the gift list, the room-entry result, play time and viewable time.
 * Most request methods return the Webservice LiveData directly, filled with the stored anchorId or
 * roomId, so those setters must run before focus, reward, red-packet or room-entry calls.
 * userIntoRoom fills intoRoomData, which getNextIssue later reads. startTiming runs a one-second
 * Timer that raises playerTime on the main thread; cancelTimeKeeper stops it, and so does
 * ON_DESTROY once the model is registered as a lifecycle observer.
 */
package com.quavavel.ob2s2.ui.player.fragment;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.bean.IntoRoomBean;
import com.quavavel.ob2s2.bean.LiveShareBean;
import com.quavavel.ob2s2.bean.NextIssueBean;
import com.quavavel.ob2s2.bean.PayLiveBean;
import com.quavavel.ob2s2.bean.UserCardBean;
import com.quavavel.ob2s2.bean.VipBean;
import com.quavavel.ob2s2.bean.VipExpBean;
import com.quavavel.ob2s2.bean.addRewardInfoBean;
import com.quavavel.ob2s2.data.AppRepository;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.dto.GiftListDto;
import com.quavavel.ob2s2.data.dto.PlayerGameBeiJingSaiCheDto;
import com.quavavel.ob2s2.data.dto.UserSampleInfo;
import com.quavavel.ob2s2.data.dto.VideoFeesDto;
import com.quavavel.ob2s2.data.getRedPacketsDto;
import com.quavavel.ob2s2.data.loadRedPacketStatusDto;
import com.quavavel.ob2s2.global.AppCache;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.log.LogHelper;
import com.example.obs.applibrary.util.Security;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PlayerViewModel extends ViewModel implements LifecycleObserver {
    private String anchorId;
    /**
     * Public and seeded with 0 in the constructor, so observers never see a null count before the
     * first update.
     */
    public MediatorLiveData<Integer> unreadCount = new MediatorLiveData<>();
    /**
     * Preset value returned by getInviteCode until setInviteCode replaces it.
     */
    private String inviteCode = "******";
    private Webservice webservice = new Webservice();
    private AppRepository repository = new AppRepository();
    private String roomId;
    private String roomPwd;
    /**
     * timeKeeper and timeKeeperTask are created together in startTiming and cancelled and cleared
     * together in cancelTimeKeeper.
     */
    private Timer timeKeeper;
    private TimerTask timeKeeperTask;
    private String videoId;
    /**
     * Has no initial value; setPlayerTime must run before the first timer tick, because each tick
     * adds one to the current value.
     */
    private MediatorLiveData<Long> playerTime = new MediatorLiveData<>();
    private MediatorLiveData<List<GiftListDto.RowsBean>> giftList = new MediatorLiveData<>();
    private MediatorLiveData<Long> viewableTime = new MediatorLiveData<>();
    private MediatorLiveData<WebResponse<IntoRoomBean>> intoRoomData = new MediatorLiveData<>();
    private List<VideoFeesDto.ManageMentModelBean> manageMentModel;

    public PlayerViewModel() {
        unreadCount.setValue(0);
    }

    public LiveData<WebResponse<String>> addFocus() {
        return webservice.addFocusOnAnchor(anchorId);
    }

    public LiveData<WebResponse<addRewardInfoBean>> addRewardInfo(String rewardType, String giftId, String num, String rewardText) {
        return webservice.addRewardInfo(rewardType, giftId, anchorId, num, rewardText);
    }

    public LiveData<WebResponse<String>> cancelFocus() {
        return webservice.cancelFocusOnAnchor(anchorId);
    }

    /**
     * Cancels the Timer and its task and nulls both, so calling it again, or with nothing
     * scheduled, does nothing.
     */
    public void cancelTimeKeeper() {
        if (timeKeeper != null) {
            timeKeeper.cancel();
            timeKeeper = null;
        }

        if (timeKeeperTask != null) {
            timeKeeperTask.cancel();
            timeKeeperTask = null;
        }
    }

    public String getAnchorId() {
        return anchorId;
    }

    public MediatorLiveData<List<GiftListDto.RowsBean>> getGiftList() {
        return giftList;
    }

    public MediatorLiveData<WebResponse<IntoRoomBean>> getIntoRoomData() {
        return intoRoomData;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public List<VideoFeesDto.ManageMentModelBean> getManageMentModel() {
        return manageMentModel;
    }

    public LiveData<WebResponse<NextIssueBean>> getNextIssue() {
        // Needs a response already delivered to intoRoomData by userIntoRoom; when its body is
        // null an empty LiveData that never emits is returned, so observers simply get no issue.
        if (intoRoomData.getValue().getBody() == null) {
            return new MediatorLiveData<>();
        }
        return webservice.getNextIssue(intoRoomData.getValue().getBody().getVm().getGi());
    }

    public MediatorLiveData<Long> getPlayerTime() {
        return playerTime;
    }

    public LiveData<WebResponse<getRedPacketsDto>> getRedPackets(String livePacketId) {
        return webservice.getRedPackets(roomId, livePacketId);
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomPwd() {
        return roomPwd;
    }

    public String getVideoId() {
        return videoId;
    }

    public LiveData<Long> getViewableTime() {
        return viewableTime;
    }

    public void loadGiftList(String comId) {
        // A null from decryptComId logs the raw id and returns without touching giftList; the id
        // is decrypted a second time on the next line.
        if (Security.decryptComId(comId) == null) {
            LogHelper.e("loadGiftList", comId);
            return;
        }
        // Cached rows are used first; a null from the cache falls back to the network list, and
        // only responses with a body are posted, so a failed request leaves giftList as it was.
        // postValue lets these callbacks run from any thread.
        AppCache.loadGiftList(Security.decryptComId(comId)).observeForever(new Observer<List<GiftListDto.RowsBean>>() {
            @Override
            public void onChanged(List<GiftListDto.RowsBean> rowsBeans) {
                if (rowsBeans == null) {
                    webservice.loadGiftList().observeForever(new Observer<WebResponse<GiftListDto>>() {
                        @Override
                        public void onChanged(WebResponse<GiftListDto> response) {
                            if (response.getBody() != null) {
                                giftList.postValue(response.getBody().getRows());
                            }
                        }
                    });
                } else {
                    giftList.postValue(rowsBeans);
                }
            }

        });
    }

    public LiveData<WebResponse<PlayerGameBeiJingSaiCheDto>> loadModel(String gc) {
        return webservice.loadProductListForLiveById(gc);
    }

    public LiveData<WebResponse<loadRedPacketStatusDto>> loadRedPacketStatus(String livePacketId) {
        return webservice.loadRedPacketStatus(roomId, livePacketId);
    }

    public LiveData<WebResponse<UserSampleInfo>> loadUserSampleInfo(){
        return webservice.loadUserSampleInfo();
    }

    public MediatorLiveData<WebResponse<VipExpBean>> loadUserVipPerfect(){
        return webservice.loadUserVipPerfect();
    }

    public LiveData<WebResponse<List<VipBean>>> loadVipList(){
        return webservice.loadVipList();
    }

    public LiveData<WebResponse<String>> modifyAutoPay(String orderCode, boolean autoPay) {
        // The boolean becomes the flag string "1" for on and "0" for off.
        if (autoPay) {
            return webservice.modifyAutoPay(orderCode, "1");
        } else {
            return webservice.modifyAutoPay(orderCode, "0");
        }
    }

    /**
     * Only fires after this model is added as an observer to a Lifecycle; it stops the play-time
     * timer when that UI is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onUiDestroy() {
        cancelTimeKeeper();
    }

    /**
     * Uses the videoId argument, not the stored field, and maps autoPay to "1" or "0" the same way
     * as modifyAutoPay.
     */
    public LiveData<WebResponse<PayLiveBean>> payVideo(String videoId, boolean autoPay) {
        if (autoPay) {
            return webservice.addOrdercourse(videoId, "1");
        } else {
            return webservice.addOrdercourse(videoId, "0");
        }
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setManageMentModel(List<VideoFeesDto.ManageMentModelBean> manageMentModel) {
        this.manageMentModel = manageMentModel;
    }

    /**
     * setValue must be called on the main thread. The timer thread posts its tick there too.
     */
    public void setPlayerTime(long fillInSeconds) {
        this.playerTime.setValue(fillInSeconds);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomPwd(String roomPwd) {
        this.roomPwd = roomPwd;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Uses setValue, so it has to be called on the main thread.
     */
    public void setViewableTime(long fillInSeconds) {
        this.viewableTime.setValue(fillInSeconds);
    }

    public LiveData<WebResponse<UserCardBean>> showUserInfo(String anchorId, String targetId){
        return webservice.showUserInfo(anchorId, targetId);
    }

    public void startTiming() {
        // Cancelling first means repeated calls restart the count timing instead of stacking
        // several timers that would each add a second.
        this.cancelTimeKeeper();
        timeKeeper = new Timer();
        timeKeeperTask = new TimerTask() {
            @Override
            public void run() {
                // Added on the main thread, so it counts from the value shown and set there.
                new Handler(Looper.getMainLooper()).post(() -> playerTime.setValue(playerTime.getValue() + 1));
            }
        };
        // First tick after one second, then one every 1000 ms: a playerTime of 30 reads 31 after
        // one second and 35 after five, give or take main-thread delays.
        timeKeeper.schedule(timeKeeperTask, 1000, 1000);
    }

    public void userIntoRoom() {
        // Each call attaches a new observer, and every response, failed ones included, is
        // forwarded into intoRoomData.
        webservice.userIntoRoom(anchorId).observeForever(new Observer<WebResponse<IntoRoomBean>>() {
            @Override
            public void onChanged(WebResponse<IntoRoomBean> response) {
                intoRoomData.postValue(response);
            }
        });
    }

    public LiveData<WebResponse<LiveShareBean>> userShareInfo(){
        return webservice.userShareInfo();
    }

}
