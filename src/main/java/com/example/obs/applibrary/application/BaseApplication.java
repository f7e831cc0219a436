/*
 * Keeps a static reference to the running application object and feeds activity lifecycle events
 * into ActivityManager so it can track open pages. The constructor stores the instance before
 * onCreate runs, so static helpers such as ResourceUtils and NetworkConfig can reach a Context
 * through getApplication.
 */
package com.example.obs.applibrary.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.example.obs.applibrary.view.ActivityManager;

public class BaseApplication extends Application {
    private static BaseApplication application;

    /**
     * Returns null until the framework has constructed the application.
     */
    public static BaseApplication getApplication() {
        return application;
    }

    public BaseApplication() {
        application = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 记录打开的页面, ActivityManager据此找到当前页面
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityManager.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Calling add again on resume moves the resumed activity to the end of the list,
                // because add removes it and then re-appends it; ActivityManager treats the end as
                // the top.
                ActivityManager.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Dropping destroyed activities keeps finished pages out of the list.
                ActivityManager.remove(activity);
            }
        });
    }
}
