/*
 * Singleton that looks up string resources through the application context, so it works without an
 * activity but only after BaseApplication has been constructed.
 */
package com.example.obs.applibrary.util;

import com.example.obs.applibrary.application.BaseApplication;

/**
 * 不依赖页面取资源文字
 */
public class ResourceUtils {
    private static final ResourceUtils instance = new ResourceUtils();

    public static ResourceUtils getInstance() {
        return instance;
    }

    public String getString(int id) {
        return BaseApplication.getApplication().getString(id);
    }
}
