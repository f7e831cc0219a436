/*
 * Thin pass-through from the phone screens to a Webservice instance it creates itself; each method
 * returns the LiveData from the matching Webservice call. Some calls add fixed arguments: empty
 * strings for the check calls, and "" plus "3" for phoneVerifyCode.
 */
package com.quavavel.ob2s2.ui.index.my.phone;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.dto.CheckIsNeedVerifyCodeDto;
import com.example.obs.applibrary.http.WebResponse;

public class PhoneViewModel extends ViewModel {

    private Webservice webservice;

    public PhoneViewModel() {
        webservice = new Webservice();
    }

    public LiveData<WebResponse<String>> changeUserPhone(String phoneValidCode, String phone) {
        return webservice.changeUserPhone(phoneValidCode,phone);
    }

    /**
     * The activities pass the phone number as areaTypeCode here and in checkVerifyCode and
     * phoneVerifyCode.
     */
    public LiveData<WebResponse<CheckIsNeedVerifyCodeDto>> checkIsNeedVerifyCode(String areaTypeCode) {
        return webservice.checkIsNeedVerifyCode(areaTypeCode,"");
    }

    public LiveData<WebResponse<String>> checkPhone(String validCode, String phone) {
        return webservice.checkPhone(validCode, phone);
    }

    public LiveData<WebResponse<String>> checkVerifyCode(String areaTypeCode, String verifyCode) {
        return webservice.checkVerifyCode(areaTypeCode, verifyCode,"");
    }

    public LiveData<WebResponse<String>> bindUserPhone(String phone, String phoneValidCode) {
        return webservice.bindUserPhone(phone,phoneValidCode);
    }

    public LiveData<WebResponse<String>> phoneVerifyCode(String areaTypeCode, String verifyCode) {
        // An empty verifyCode is what the screens send when no extra verification is required.
        return webservice.phoneVerifyCode(areaTypeCode,verifyCode,"","3");
    }

    public LiveData<WebResponse<String>> modityUserPhoneCheck(String phoneValidCode) {
        return webservice.modityUserPhoneCheck(phoneValidCode);
    }
}
