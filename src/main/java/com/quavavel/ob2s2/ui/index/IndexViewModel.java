/*
 * Keeps the selected tab index as LiveData for IndexActivity and passes the online service
 * address, user rebate and VIP list requests straight through to a Webservice, returning its
 * LiveData unchanged.
 */
package com.quavavel.ob2s2.ui.index;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.bean.VipBean;
import com.quavavel.ob2s2.data.Webservice;
import com.example.obs.applibrary.http.WebResponse;

import java.util.HashMap;
import java.util.List;

public class IndexViewModel extends ViewModel {

    private MediatorLiveData<Integer> index = null;

    private Webservice webservice = new Webservice();

    public IndexViewModel() {
        index = new MediatorLiveData<>();
    }

    public LiveData<Integer> getIndex() {
        return index;
    }

    public void setIndex(int res) {
        // setValue() must be called on the main thread; LiveData notifies active observers even
        // when the value is unchanged, so each call makes IndexActivity.change() run again.
        index.setValue(res);
    }

    /**
     * 获取在线客服地址
     */
    public LiveData<WebResponse<HashMap<String, String>>> loadOnlineServiceUrl() {
        return webservice.loadOnlineServiceUrl();
    }

    public LiveData<WebResponse<String>> modifyUserRebate() {
        return webservice.modifyUserRebate();
    }

    /**
     * 加载VIP等级列表
     */
    public LiveData<WebResponse<List<VipBean>>> loadVipList() {
        return webservice.loadVipList();
    }

}
