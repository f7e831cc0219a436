/*
 * Keeps the paging and filter state for the income record list and builds each request from it.
 * load resets to page one of 20 rows, while loadMore asks for pageNum + 1 without changing
 * pageNum; the activity calls addPageNum only after that page succeeds. After load, pageNum is 1
 * and loadMore requests 2; success makes pageNum 2, and the next loadMore requests 3.
 */
package com.quavavel.ob2s2.ui.index.my.exchange;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.dto.IncomeListDto;
import com.example.obs.applibrary.http.WebResponse;

import java.util.List;

public class ExchangeRecordViewModel extends ViewModel {
	private Webservice webservice;

	private int pageNum = 1;
	private int pageSize = 20;
	private String dateTime = "";

	/**
	 * Starts as the empty string, which means no type filter; the activity reads this value to
	 * preselect the filter dialog.
	 */
	private MediatorLiveData<String> incomeType = new MediatorLiveData<>();

	public ExchangeRecordViewModel() {
		webservice = new Webservice();
		incomeType.setValue("");
	}

	public void addPageNum() {
		pageNum = pageNum + 1;
	}

	public LiveData<String> getIncomeType() {
		return incomeType;
	}

	public LiveData<WebResponse<List<IncomeListDto>>> load() {
		pageNum = 1;
		pageSize = 20;
		return webservice.getIncomeDetails(dateTime, incomeType.getValue(), pageNum, pageSize);
	}

	public LiveData<WebResponse<List<IncomeListDto>>> loadMore() {
		return webservice.getIncomeDetails(dateTime, incomeType.getValue(), pageNum + 1, pageSize);
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setIncomeType(String incomeType) {
		this.incomeType.setValue(incomeType);
	}
}
