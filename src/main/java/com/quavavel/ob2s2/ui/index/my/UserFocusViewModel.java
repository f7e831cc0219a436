/*
 * Wraps Webservice calls for paging the subscription and focus lists and for following and
 * subscribing. Every request method returns the Webservice LiveData unchanged, and the only state
 * kept here is pageNum and pageSize, shared by both lists. Refresh methods reset paging to page 1
 * with 20 items and fetch that page. Load-more methods request pageNum + 1 without changing
 * pageNum, so callers advance paging through addPage or setPageNum.
 */
package com.quavavel.ob2s2.ui.index.my;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.db.entity.niuren.UserSubEntity;
import com.quavavel.ob2s2.data.dto.UserFocusListDto;
import com.example.obs.applibrary.http.WebResponse;

public class UserFocusViewModel extends ViewModel {

    /**
     * Example: after refresh, pageNum is 1, so loadMore asks for page 2. Calling loadMore again
     * before addPage asks for page 2 again.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    private Webservice webservice;

    public UserFocusViewModel() {
        webservice = new Webservice();
    }

    /**
     * 获取用户下一页的订阅列表
     */
    public LiveData<WebResponse<UserSubEntity>> getUserSubList() {
        return webservice.getUserSubList(pageNum + 1, pageSize);
    }

    public LiveData<WebResponse<UserSubEntity>> refreshGetUserSubList() {
        pageNum = 1;
        pageSize = 20;
        return webservice.getUserSubList(pageNum, pageSize);
    }

    /**
     * 取消订阅
     */
    public LiveData<WebResponse<String>> delUserSubscribe(String id) {
        return webservice.delUserSubscribe(id);

    }

    /**
     * 添加订阅
     */
    public LiveData<WebResponse<String>> addUserSubscribe(String id) {
        return webservice.addUserSubscribe(id);
    }



    public LiveData<WebResponse<UserFocusListDto>> loadMore() {
        return webservice.loadUserFocusList(pageNum + 1, pageSize);
    }

    public LiveData<WebResponse<UserFocusListDto>> refresh() {
        pageNum = 1;
        pageSize = 20;
        return webservice.loadUserFocusList(pageNum, pageSize);
    }


    public LiveData<WebResponse<String>> addFocus(String anchorId) {
        return webservice.addFocusOnAnchor(anchorId);
    }


    public LiveData<WebResponse<String>> cancelFocus(String anchorId) {
        return webservice.cancelFocusOnAnchor(anchorId);
    }


    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Moves paging forward one page, so the next load-more call requests the page after the
     * current one.
     */
    public void addPage() {
        this.pageNum += 1;
    }
}
