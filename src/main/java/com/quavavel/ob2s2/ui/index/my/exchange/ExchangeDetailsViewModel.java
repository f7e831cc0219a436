/*
 * Holds the income id for the detail screen and turns it into a detail request on demand;
 * setIncomeId has to run before loadInfo, as the activity does, or the request is made with a null
 * id.
 */
package com.quavavel.ob2s2.ui.index.my.exchange;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.dto.IncomeDetailsDto;
import com.example.obs.applibrary.http.WebResponse;

public class ExchangeDetailsViewModel extends ViewModel {
    private Webservice webservice;
    private String incomeId;

    public ExchangeDetailsViewModel() {
        webservice = new Webservice();
    }

    public String getIncomeId() {
        return incomeId;
    }

    public LiveData<WebResponse<IncomeDetailsDto>> loadInfo() {
        return webservice.loadUserIncomeInfo(incomeId);
    }

    public void setIncomeId(String incomeId) {
        this.incomeId = incomeId;
    }
}
