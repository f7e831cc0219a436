/*
 * A ViewModel that passes the activity-info request to a Webservice it creates itself and returns
 * that call's LiveData directly.
 */
package com.quavavel.ob2s2.ui.promotion;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.dto.LoadActivityInfoDto;
import com.example.obs.applibrary.http.WebResponse;

public class YouQianViewModel extends ViewModel {
    private Webservice webservice = new Webservice();

    public LiveData<WebResponse<LoadActivityInfoDto>> loadActivityInfo(){
        return webservice.loadActivityInfo();
    }
}
