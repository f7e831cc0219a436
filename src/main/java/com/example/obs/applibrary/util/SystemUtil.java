/*
 * Checks the device manufacturer string against one fixed name, ignoring case.
 */
package com.example.obs.applibrary.util;

import android.os.Build;

public class SystemUtil {

    public static boolean isMIUI() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
