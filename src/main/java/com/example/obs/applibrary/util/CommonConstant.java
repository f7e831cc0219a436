/*
 * Holds one global mutable string, empty until something assigns it.
 */
package com.example.obs.applibrary.util;

public class CommonConstant {
    /**
     * 登录方式(网站配置lm.set)
     */
    public static String lm = "";
}
