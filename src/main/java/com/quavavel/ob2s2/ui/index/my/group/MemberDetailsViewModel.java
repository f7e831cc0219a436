/*
 * Passes a member's profile request and paged order-money requests to a Webservice. pageNum is
 * held in the view model, so getOrderMoneyForPage resets it to 1 and addOrderMoneyForPage
 * increments it before each request. For example, one load-more call after the first load asks for
 * page 2.
 */
package com.quavavel.ob2s2.ui.index.my.group;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.db.entity.group.ItmeMeberEntity;
import com.quavavel.ob2s2.data.db.entity.group.MemberDetailsItemEntity;
import com.example.obs.applibrary.http.WebResponse;

public class MemberDetailsViewModel extends AndroidViewModel {
    private Webservice webservice;
    private int pageNum;

    public MemberDetailsViewModel(Application application)
    {
        super(application);
        webservice = new Webservice();
    }

    public LiveData<WebResponse<ItmeMeberEntity>> getUserMessage(String id)
    {
        return webservice.getUserMessage(id);
    }

    public LiveData<WebResponse<MemberDetailsItemEntity>> getOrderMoneyForPage(String userId,int pageSize)
    {
        pageNum = 1;
        return  webservice.getOrderMoneyForPage(userId,pageNum,pageSize);
    }

    public LiveData<WebResponse<MemberDetailsItemEntity>> addOrderMoneyForPage(String userId,int pageSize){
        // There is no check against a total page count. Every call moves pageNum forward, even
        // after an empty page.
        pageNum = pageNum + 1;
        return  webservice.getOrderMoneyForPage(userId,pageNum,pageSize);
    }
}
