/*
 * Exposes two server lookups for the recharge screen, the online service URL map and the recharge
 * list. Each is returned as LiveData straight from a Webservice created together with the view
 * model.
 */
package com.quavavel.ob2s2.ui.index.my.recharge;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.Webservice;
import com.example.obs.applibrary.http.WebResponse;

import java.util.HashMap;

public class RechargeViewModel extends ViewModel {
    private Webservice webservice;

    public RechargeViewModel () {
        super();
        this.webservice = new Webservice();
    }

    public LiveData<WebResponse<HashMap<String, String>>> loadOnlineServiceUrl () {
        return this.webservice.loadOnlineServiceUrl();
    }
    public LiveData<WebResponse<HashMap>> loadRechargenList() {
        return webservice.loadRechargeList();
    }
}
