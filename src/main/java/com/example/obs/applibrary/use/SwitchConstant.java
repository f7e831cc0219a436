/*
 * Holds one static mutable switch, off by default, that any code can set or read.
 */
package com.example.obs.applibrary.use;

public class SwitchConstant {
    /**
     * 是否走代理线路
     */
    public static boolean openProxy = false;
}
