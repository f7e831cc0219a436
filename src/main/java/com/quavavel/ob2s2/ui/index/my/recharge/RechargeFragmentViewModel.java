/*
 * Holds the amounts entered on a recharge form and places orders. money and digitalMoney hold the
 * entered amounts as strings, and their setters turn an empty value or a lone "." into "0.00".
 * Each addRechargeOrderNew reads the current values, passes each non-empty one with "100" to
 * FormatUtils.multipleTwo, and keeps the results in the public amount and digitalAmount fields
 * before calling Webservice. It also forwards verification codes, file uploads and Alipay order
 * strings.
 */
package com.quavavel.ob2s2.ui.index.my.recharge;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.bean.addRechargeOrderNewBean;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.util.AliPayUtil;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.util.FormatUtils;
import com.example.obs.applibrary.view.ActivityManager;

import java.io.File;

public class RechargeFragmentViewModel extends ViewModel {

    private Webservice webservice;

    public RechargeFragmentViewModel() {
        webservice = new Webservice();
        money = new MediatorLiveData<>();
        digitalMoney = new MediatorLiveData<>();
    }


    /**
     * Written on every order call. It stays null if money was never set, because a LiveData that
     * was never given a value returns null.
     */
    public String amount;
    public String digitalAmount;

    public LiveData<WebResponse<addRechargeOrderNewBean>> addRechargeOrderNew(String channelId, String actualName,
            String remarks, String rechargeType, String payPlatform, String sysBankId) {

        // Reads the current value at call time, so the form must call setMoney first for an amount
        // to be sent.
        amount = getMoney().getValue();

        if (!TextUtils.isEmpty(amount)) {
            amount = FormatUtils.multipleTwo(amount, "100");
        }
        return webservice.addRechargeOrderNew(channelId, actualName, amount, remarks,
                rechargeType, payPlatform, sysBankId);
    }

    /**
     * Same as the overload above, but also sends digitalParam and the digital amount, which is
     * converted the same way.
     */
    public LiveData<WebResponse<addRechargeOrderNewBean>> addRechargeOrderNew(String channelId, String actualName,
            String remarks, String rechargeType, String payPlatform, String sysBankId, String digitalParam) {
        amount = getMoney().getValue();
        if (!TextUtils.isEmpty(amount)) {
            amount = FormatUtils.multipleTwo(amount, "100");
        }

        digitalAmount = getDigitalMoney().getValue();
        if (!TextUtils.isEmpty(digitalAmount)) {
            digitalAmount = FormatUtils.multipleTwo(digitalAmount, "100");
        }
        return webservice.addRechargeOrderNew(channelId, actualName, amount, remarks,
                rechargeType, payPlatform, sysBankId, digitalParam, digitalAmount);
    }

    private MediatorLiveData<String> money = null;
    private MediatorLiveData<String> digitalMoney = null;

    public LiveData<WebResponse<String>> rechargeVerifyCode(String code) {
        return webservice.rechargeVerifyCode(code);
    }

    public void sendAliPay(String orderString) {
        // Passes the current foreground activity from ActivityManager, because the ViewModel holds
        // no context of its own.
        new AliPayUtil().sendAliPay(ActivityManager.getCurrentActivity(), orderString);
    }

    public MediatorLiveData<String> getMoney() {
        return money;
    }

    public void setMoney(String value) {
        // "" and "." become "0.00". Any other text, such as "5.", is stored as typed.
        if (!TextUtils.isEmpty(value) && !".".equals(value)) {
            money.setValue(value);
        } else {
            money.setValue("0.00");
        }
    }

    public MediatorLiveData<String> getDigitalMoney() {
        return digitalMoney;
    }

    public void setDigitalMoney(String value) {
        if (!TextUtils.isEmpty(value) && !".".equals(value)) {
            digitalMoney.setValue(value);
        } else {
            digitalMoney.setValue("0.00");
        }
    }

    /**
     * Returns the upload response as a string-typed WebResponse.
     */
    public LiveData<WebResponse<String>> uploadFm(File file) {
        return webservice.fileUpload(file);
    }

}
