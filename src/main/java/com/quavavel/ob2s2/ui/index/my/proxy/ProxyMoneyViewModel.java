/*
 * Forwards the proxy page's two requests to Webservice and returns their LiveData unchanged. It
 * keeps no result state of its own.
 */
package com.quavavel.ob2s2.ui.index.my.proxy;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.db.entity.LoadUserInviteCodeEntity;
import com.quavavel.ob2s2.data.loadAgencyReportFormDto;
import com.example.obs.applibrary.http.WebResponse;

public class ProxyMoneyViewModel extends ViewModel implements LifecycleObserver {

    private Webservice webservice;

    public ProxyMoneyViewModel() {
        webservice = new Webservice();
    }

    public LiveData<WebResponse<LoadUserInviteCodeEntity>> loadUserInviteCode() {
        return webservice.loadUserInviteCode();
    }


    public LiveData<WebResponse<loadAgencyReportFormDto>> loadAgencyReportForm(String day,String inviteCode) {
        // Goes through a static Webservice method, not through the instance created in the
        // constructor.
        return Webservice.loadAgencyReportForm(day, inviteCode);
    }
}
