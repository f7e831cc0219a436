/*
 * Answers a pay request only with the util_pay_unpaid toast, shown on the activity's UI thread; a
 * null activity gets nothing.
 */
package com.quavavel.ob2s2.util;

import android.app.Activity;

import com.quavavel.ob2s2.R;

/**
 * 支付宝支付. 本应用没有接入支付 SDK: 支付一律视为未完成(未支付), 订单保持未付款
 */
public class AliPayUtil {

    public void sendAliPay(Activity activity, String orderString) {
        if (activity != null) {
            activity.runOnUiThread(() -> ToastUtils.s(activity.getString(R.string.util_pay_unpaid)));
        }
    }
}
