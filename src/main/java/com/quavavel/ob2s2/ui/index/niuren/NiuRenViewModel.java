/*
 * Wraps the Webservice calls for the plan screen and keeps two MediatorLiveData streams that last
 * across requests. Each loadGeniusData and loadMaxList call starts a request and copies its
 * answers into those streams through postValue. The fragment observes the streams for the adapter
 * and reads code to decide its toasts. loadGeniusData also keeps code as the status of its latest
 * answer: 0 for loading or failure, 1 for rows and 2 for an empty page.
 */
package com.quavavel.ob2s2.ui.index.niuren;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.db.entity.niuren.GeniusMax;
import com.quavavel.ob2s2.data.db.entity.niuren.GeniusPlanEntity;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;

import java.util.List;

public class NiuRenViewModel extends ViewModel {


    private Webservice webservice = new Webservice();

    /**
     * Status of the latest plan answer; it is written from observer callbacks and read by the
     * fragment after each answer.
     */
    private int code;

    public LiveData<WebResponse<String>> addUserSubscribe(String followUserId) {
        return webservice.addUserSubscribe(followUserId);
    }

    public void delUserSubscribe(String followUserId) {
        webservice.delUserSubscribe(followUserId);
    }


    /**
     * Long-lived streams the fragment observes once; each load call posts new values into them.
     */
    private MediatorLiveData<WebResponse<List<GeniusMax>>> maxList = new MediatorLiveData<>();

    private MediatorLiveData<WebResponse<GeniusPlanEntity>> geniusData = new MediatorLiveData<>();


    public LiveData<WebResponse<GeniusPlanEntity>> geniusPlan(int pageNumber) {
        // Pages always hold 10 rows.
        return webservice.geniusPlan(pageNumber, 10);
    }

    public LiveData<WebResponse<List<GeniusMax>>> geniusMax() {
        return webservice.geniusMax();
    }

    public LiveData<WebResponse<String>> getOrderInfo(String orderNum) {
        return webservice.getOrderInfo(orderNum);
    }


    public LiveData<WebResponse<GeniusPlanEntity>> loadGeniusData(int page) {
        // observeForever is never removed, so every call adds an observer to a new LiveData. Only
        // SUCCESS reaches geniusData; LOADING and errors just set code. The request's own LiveData
        // is returned, so a caller can read code once this page's answer has come.
        LiveData<WebResponse<GeniusPlanEntity>> data = geniusPlan(page);
        data.observeForever(new Observer<WebResponse<GeniusPlanEntity>>() {
            @Override
            public void onChanged(WebResponse<GeniusPlanEntity> geniusPlanEntityWebResponse) {
                if (geniusPlanEntityWebResponse.getStatus() == Status.LOADING) {
                    code = 0;
                    return;
                } else if (geniusPlanEntityWebResponse.getStatus() == Status.SUCCESS) {

                    // A successful answer with no rows sets code to 2, so callers can tell the end
                    // of the data from a failure.
                    if(geniusPlanEntityWebResponse.getBody().getRows().size() == 0)
                    {
                        code = 2;
                    }else {
                        code = 1;
                    }
                    geniusData.postValue(geniusPlanEntityWebResponse);
                } else {
                    code = 0;
                }

            }
        });
        return data;
    }

    public void loadMaxList() {
        // Every answer, including LOADING and errors, is passed to maxList unchanged, so the
        // fragment's observer filters by status.
        geniusMax().observeForever(new Observer<WebResponse<List<GeniusMax>>>() {
            @Override
            public void onChanged(WebResponse<List<GeniusMax>> listWebResponse) {
                maxList.postValue(listWebResponse);
            }
        });
    }

    public LiveData<WebResponse<List<GeniusMax>>> getMaxList() {
        return maxList;
    }

    public LiveData<WebResponse<GeniusPlanEntity>> getGeniusData() {
        return geniusData;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
