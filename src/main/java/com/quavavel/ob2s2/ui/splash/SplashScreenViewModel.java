/*
 * Holds the splash entity LiveData obtained once from the repository in the constructor, so the
 * activity reads the same stream across configuration changes. The config request is passed
 * through to the web service and returns a new LiveData on every call.
 */
package com.quavavel.ob2s2.ui.splash;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.bean.LoadDistrbutorConfigBean;
import com.quavavel.ob2s2.data.AppRepository;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.db.entity.SplashScreenEntity;
import com.example.obs.applibrary.http.WebResponse;

public class SplashScreenViewModel extends ViewModel {
    private LiveData<SplashScreenEntity> screenEntityLiveData;
    private AppRepository appRepository;
    private Webservice webservice = new Webservice();

    public SplashScreenViewModel() {
        appRepository = new AppRepository();
        screenEntityLiveData = appRepository.getSplashScreen();
    }

    public LiveData<SplashScreenEntity> getScreenEntityLiveData() {
        return screenEntityLiveData;
    }
    public LiveData<WebResponse<LoadDistrbutorConfigBean>> loadDistrbutorConfig(){
        return webservice.loadDistrbutorConfig();
    }
    /**
     * Replacing the reference does not move observers already attached to the previous LiveData.
     */
    public void setScreenEntityLiveData(LiveData<SplashScreenEntity> screenEntityLiveData) {
        this.screenEntityLiveData = screenEntityLiveData;
    }
}
