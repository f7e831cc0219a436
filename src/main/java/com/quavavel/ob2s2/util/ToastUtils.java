/*
 * Shows a toast on the application context, one method with the short duration and one with the
 * long, so no activity is needed.
 */
package com.quavavel.ob2s2.util;

import android.widget.Toast;

import com.example.obs.applibrary.application.BaseApplication;

public class ToastUtils {

    public static void s(String msg) {
        Toast.makeText(BaseApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void l(String msg) {
        Toast.makeText(BaseApplication.getApplication(), msg, Toast.LENGTH_LONG).show();
    }
}
