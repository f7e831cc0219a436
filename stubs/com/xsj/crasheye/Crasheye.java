// Stand-in for the Crasheye crash-report SDK (not served by any registry): takes the settings and reports nothing.
package com.xsj.crasheye;

import android.content.Context;

public class Crasheye {

    public static void setIsBetaVersion(boolean beta) {
    }

    public static void setChannelID(String channelId) {
    }

    public static void setAppVersion(String version) {
    }

    public static void setUserIdentifier(String userId) {
    }

    public static void setLogging(int lines) {
    }

    public static void init(Context context, String appKey) {
    }
}
