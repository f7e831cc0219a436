package com.quavavel.ob2s2.ui.message;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.EventNoticeBean;
import com.quavavel.ob2s2.data.Webservice;
import com.example.obs.applibrary.http.WebResponse;
import com.quavavel.ob2s2.util.GlideUtils;
import com.shehuan.niv.NiceImageView;

/**
 * Shared by EventNoticeActivity and TradeDetailActivity. Both lists come from the same request,
 * differing only by type.
 */
public class EventNoticeViewModel extends AndroidViewModel {
    Webservice webservice;

    public EventNoticeViewModel(Application application) {
        super(application);
        webservice = new Webservice();
    }

    public LiveData<WebResponse<EventNoticeBean>> getEventListData(String type, int pageNum) {
        // The page size is fixed at 10, and the page number and size are sent as strings.
        return webservice.loadMassageListByType(type, String.valueOf(pageNum), String.valueOf(10));
    }

    /**
     * Shows the placeholder until the image loads.
     */
    public void loadImage(NiceImageView image, String url) {
        GlideUtils.loadWithPlaceholder(url, image, R.mipmap.live_placeholder);
    }
}
