/*
 * Static helpers for the channel id, the current process name, the app's version name and the
 * clipboard.
 */
package com.example.obs.applibrary.util;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Process;

import java.net.URLEncoder;
import java.util.List;

public class AppUtil {
    /**
     * 渠道号, App启动时设置
     */
    public static String CHANNEL_ID = "";

    public static String getChannelId() {
        return CHANNEL_ID;
    }

    public static String getChannelIdUrlEncode() {
        try {
            // Encodes as UTF-8 form text, e.g. "a b" becomes "a+b"; on failure the raw id is
            // returned.
            return URLEncoder.encode(CHANNEL_ID, "UTF-8");
        } catch (Exception e) {
            return CHANNEL_ID;
        }
    }

    public static String getProcessName(Context context) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service and a null process list both fall through to the fallback below.
        List<android.app.ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (android.app.ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // Reached when no running process matches this pid. A null name falls back to the package
        // name, which is the default name of the main process.
        String name = Application.getProcessName();
        return name == null ? context.getPackageName() : name;
    }

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Sets a plain-text clip labelled "text"; clearClipboard reuses this with "" rather than
        // removing the clip.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static String getTextFromClipboard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        // Returns "" when there is no clip, no item, or the first item has no text; only the first
        // item is read.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    public static void clearClipboard(Context context) {
        copyText(context, "");
    }
}
