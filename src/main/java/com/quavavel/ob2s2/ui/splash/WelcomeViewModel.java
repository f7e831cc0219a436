/*
 * Passes the start screen's web config, IP and distributor config requests straight to one
 * Webservice instance and returns its LiveData, leaving StartActivity to skip LOADING and handle
 * each final status.
 */
package com.quavavel.ob2s2.ui.splash;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.bean.LoadDistrbutorConfigBean;
import com.quavavel.ob2s2.data.GetWebConfigDto;
import com.quavavel.ob2s2.data.Webservice;
import com.example.obs.applibrary.http.WebResponse;

public class WelcomeViewModel extends ViewModel {

    private Webservice webservice = new Webservice();

    public LiveData<WebResponse<GetWebConfigDto>> getWebConfig(){
        return webservice.getWebConfig();
    }

    public LiveData<WebResponse<String>> getIPfromQQ(){
        return webservice.getIPfromQQ();
    }

    public LiveData<WebResponse<LoadDistrbutorConfigBean>> loadDistrbutorConfig(){
        return webservice.loadDistrbutorConfig();
    }
}
