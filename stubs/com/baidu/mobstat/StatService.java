// Stand-in for the Baidu Mobstat statistics SDK (not served by any registry): takes the calls and reports nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void setAuthorizedState(Context context, boolean authorized) {
    }

    public static void setAppChannel(Context context, String channel, boolean saveChannel) {
    }

    public static void setOn(Context context, int exceptionType) {
    }

    public static void setAppVersionName(Context context, String versionName) {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    public static void enableDeviceMac(Context context, boolean enable) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
