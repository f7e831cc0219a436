/*
 * Holds the time frame and room id that LoadRankingFragment sets, and each refresh call returns
 * the LiveData from Webservice.loadRankingListByRoomId for those two values, so both setters have
 * to run before refresh.
 */
package com.quavavel.ob2s2.ui.player.fragment.game;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.dto.LoadRankingDto;
import com.example.obs.applibrary.http.WebResponse;

public class LoadRankingViewModel extends ViewModel {

    private Webservice webservice = new Webservice();
    private String timeFrame;
    private String roomId;

    public LiveData<WebResponse<LoadRankingDto>> refresh() {
        return webservice.loadRankingListByRoomId(timeFrame, roomId);
    }

    public void setRoomId(String roomId) {
        this.roomId =  roomId;
    }

    public void setTimeFrame(String timeFrame) {
        this.timeFrame = timeFrame;
    }
}
