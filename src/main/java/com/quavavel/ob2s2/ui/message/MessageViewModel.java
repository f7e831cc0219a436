package com.quavavel.ob2s2.ui.message;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.quavavel.ob2s2.bean.LoadMassageIndexBean;
import com.quavavel.ob2s2.data.Webservice;
import com.example.obs.applibrary.http.WebResponse;

/**
 * Loads the message index: per-category summaries, unread counts and the online service url.
 */
public class MessageViewModel extends AndroidViewModel {
    Webservice webservice;

    public MessageViewModel(Application application) {
        super(application);
        webservice = new Webservice();
    }

    public LiveData<WebResponse<LoadMassageIndexBean>> loadMassageIndex() {
        return webservice.loadMassageIndex();
    }
}
