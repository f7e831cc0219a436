/*
 * Holds the report's qType and forwards it to Webservice.loadOrderStatistics, returning that
 * call's LiveData.
 */
package com.quavavel.ob2s2.ui.index.my.order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.bean.LoadOrderStatisticsBean;
import com.quavavel.ob2s2.data.Webservice;
import com.example.obs.applibrary.http.WebResponse;

public class GameReportViewModel extends ViewModel {

    private Webservice webservice=new Webservice();
    /**
     * This default applies until setqType is called.
     */
    private String qType="1";

    public LiveData<WebResponse<LoadOrderStatisticsBean>> loadOrderStatistics(){
          return webservice.loadOrderStatistics(qType);
    }

    public void setqType(String qType) {
        this.qType = qType;
    }

}
