/*
 * Holds the latest wallet list response as LiveData and fetches it again whenever the lifecycle it
 * observes resumes. Each fetch result from Webservice is copied into walletList, while
 * setDefaultWallet hands back the request's own LiveData without storing it.
 */
package com.quavavel.ob2s2.ui.index.my.digital_wallet;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.bean.DigitalWalletBean;
import com.quavavel.ob2s2.data.Webservice;
import com.example.obs.applibrary.http.WebResponse;

import java.util.List;

public class DigitalWalletViewModel extends ViewModel implements LifecycleObserver {
    private final Webservice webservice = new Webservice();
    private final MutableLiveData<WebResponse<List<DigitalWalletBean>>> walletList = new MutableLiveData<>();

    public LiveData<WebResponse<List<DigitalWalletBean>>> getWalletList() {
        return walletList;
    }

    public void loadDigitalWalletList() {
        // observeForever is not tied to a lifecycle, so each response is pushed into walletList
        // even while no screen is active.
        webservice.loadMyDigitalWallet().observeForever(walletList::setValue);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        loadDigitalWalletList();
    }

    public LiveData<WebResponse<String>> setDefaultWallet(String id) {
        return webservice.setDefaultWallet(id);
    }
}
