/*
 * Reads and writes one SharedPreferences file holding the signed-in user's profile and a few
 * device settings, each through a static getter/setter pair keyed by a fixed string. Every call
 * goes through the application context, so any Context reaches the same file. Writes use apply,
 * which updates the in-memory values at once and saves to disk in the background. quitLogin
 * removes only the profile keys.
 */
package com.example.obs.applibrary.use;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 登录用户的本地信息, 保存在SharedPreferences; 有用户名即为已登录
 */
public class UserInfoManager {
    private static final String NAME = "user_info";

    private static SharedPreferences sp(Context context) {
        // Using the application context avoids holding an activity and gives the same preferences
        // whatever Context is passed in.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        // A stored empty name counts as logged out, the same as a missing one.
        return !TextUtils.isEmpty(getUserName(context));
    }

    /**
     * 登录成功后保存账号
     */
    public static void setUserName(Context context, String userName) {
        sp(context).edit().putString("userName", userName).apply();
    }

    public static String getUserName(Context context) {
        return sp(context).getString("userName", "");
    }

    public static void setNickName(Context context, String nickName) {
        sp(context).edit().putString("nickName", nickName).apply();
    }

    public static String getNickName(Context context) {
        return sp(context).getString("nickName", "");
    }

    public static void setHeadPortraitUrl(Context context, String url) {
        sp(context).edit().putString("headPortraitUrl", url).apply();
    }

    public static String getHeadPortraitUrl(Context context) {
        return sp(context).getString("headPortraitUrl", "");
    }

    public static void setIsVisitor(Context context, String isVisitor) {
        // Stored as a string rather than a boolean; getIsVisitor returns "" when it was never set.
        sp(context).edit().putString("isVisitor", isVisitor).apply();
    }

    public static String getIsVisitor(Context context) {
        return sp(context).getString("isVisitor", "");
    }

    public static void setVisitorPrompt(Context context, boolean shown) {
        sp(context).edit().putBoolean("visitorPrompt", shown).apply();
    }

    public static boolean getVisitorPrompt(Context context) {
        return sp(context).getBoolean("visitorPrompt", false);
    }

    public static void setSelectMonth(Context context, int position) {
        sp(context).edit().putInt("selectMonth", position).apply();
    }

    public static int getSelectMonth(Context context) {
        // Defaults to 1, not 0, when never saved.
        return sp(context).getInt("selectMonth", 1);
    }

    public static void setAutoFee(Context context, boolean autoFee) {
        sp(context).edit().putBoolean("autoFee", autoFee).apply();
    }

    public static boolean getAutoFee(Context context) {
        return sp(context).getBoolean("autoFee", false);
    }

    public static void setRegisterProtocol(Context context, boolean agreed) {
        sp(context).edit().putBoolean("registerProtocol", agreed).apply();
    }

    public static boolean getRegisterProtocol(Context context) {
        return sp(context).getBoolean("registerProtocol", false);
    }

    /**
     * 退出登录: 清除账号资料, 保留本机设置(协议, 提示, 自动扣费等)
     */
    public static void quitLogin(Context context) {
        // All four removals go through one editor, so they are applied together.
        sp(context).edit().remove("userName").remove("nickName").remove("headPortraitUrl").remove("isVisitor").apply();
    }
}
