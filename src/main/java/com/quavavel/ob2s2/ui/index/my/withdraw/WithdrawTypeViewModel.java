/*
 * Passes the three requests of the withdrawal type page straight to Webservice and returns its
 * LiveData. It keeps no state of its own, so the activity observes each result directly.
 */
package com.quavavel.ob2s2.ui.index.my.withdraw;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.bean.WithdrawTypeBean;
import com.quavavel.ob2s2.data.Webservice;
import com.example.obs.applibrary.http.WebResponse;

import java.util.HashMap;
import java.util.List;

public class WithdrawTypeViewModel extends ViewModel {
    private final Webservice webservice = new Webservice();

    public LiveData<WebResponse<HashMap<String, String>>> loadOnlineServiceUrl(){
        return webservice.loadOnlineServiceUrl();
    }

    public LiveData<WebResponse<String>> loadWithdrawNotice(){
        return webservice.loadWithdrawNotice();
    }

    public LiveData<WebResponse<List<WithdrawTypeBean>>> loadWithdrawList(){
        return webservice.loadWithdrawList();
    }
}
