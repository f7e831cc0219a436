/*
 * Keeps an ordered list of live activities, fed by lifecycle callbacks, whose last entry is the
 * most recently created or resumed page. It finds the topmost PlayerActivity, finishes one or all
 * pages, and starts activities by class or by class name. All list access is synchronized on the
 * class.
 */
package com.example.obs.applibrary.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavavel.ob2s2.view.PlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 页面栈: BaseApplication登记每个创建/恢复/销毁的页面, 最后一个是当前页面
 */
public class ActivityManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void add(Activity activity) {
        // Removing first keeps each activity in the list once and moves it to the end.
        activities.remove(activity);
        activities.add(activity);
    }

    public static synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 当前(最上层)的PlayerActivity, 没有时为null
     */
    public static synchronized PlayerActivity getCurrentActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i) instanceof PlayerActivity) {
                return (PlayerActivity) activities.get(i);
            }
        }
        return null;
    }

    public static synchronized void removeAllActivity() {
        // Iterates over a copy so that any change to the list during finish cannot break the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // The list is emptied at once, so later destroy callbacks find nothing to remove.
        activities.clear();
    }

    public static synchronized void toBack() {
        if (!activities.isEmpty()) {
            // Finishes only the last entry, which stays in the list until its destroy callback
            // removes it.
            activities.get(activities.size() - 1).finish();
        }
    }

    public static void toActivity(Context context, Class<?> clazz) {
        toActivity(context, clazz, null);
    }

    public static void toActivity(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    /**
     * 按类名跳转(首页轮播等配置的页面), 参数作为字符串extra传入; 类名为空时不跳转
     */
    public static void toActivity(Context context, String className, Map<String, String> params) {
        if (TextUtils.isEmpty(className)) {
            return;
        }
        Intent intent = new Intent();
        // The class name is resolved within the context's package.
        intent.setClassName(context, className);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting from a non-activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
