/*
 * Thin wrappers over android.util.Log that pass a null message on as the text "null".
 */
package com.example.obs.applibrary.log;

import android.util.Log;

public class LogHelper {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * @param priority Log.VERBOSE ~ Log.ASSERT
     */
    public static void print(int priority, String tag, String msg) {
        Log.println(priority, tag, String.valueOf(msg));
    }
}
