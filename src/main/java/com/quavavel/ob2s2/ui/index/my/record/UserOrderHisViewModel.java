/*
 * Holds the paging state and the order status for one order history list, and builds its web
 * requests. pageNum is the last page already shown. refresh resets it to 1 and requests page 1,
 * while loadMore requests pageNum + 1 without changing it, so the caller must call addPage once
 * that page is accepted. Starting after a refresh, the first loadMore asks for page 2, addPage
 * moves pageNum to 2, and the next loadMore asks for page 3.
 */
package com.quavavel.ob2s2.ui.index.my.record;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.dto.UserOrderHisDto;
import com.example.obs.applibrary.http.WebResponse;

public class UserOrderHisViewModel extends ViewModel {

    private Webservice webservice = new Webservice();
    private int pageNum = 1;
    private int pageSize = 20;
    private String orderStatus;

    public void addPage() {
        pageNum++;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public LiveData<WebResponse<UserOrderHisDto>> loadMore() {
        return webservice.loadUserOrderHis("", orderStatus, pageNum + 1, pageSize);
    }

    public LiveData<WebResponse<UserOrderHisDto>> refresh() {
        pageNum = 1;
        // pageSize is reset along with pageNum, so a value set through setPageSize lasts only
        // until the next refresh.
        pageSize = 20;

        return webservice.loadUserOrderHis("", orderStatus, pageNum, pageSize);
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
