/*
 * Read-only holder of two string-to-string maps, v and d; neither has a setter, and each stays
 * null until filled.
 */
package com.quavavel.ob2s2.bean;

import java.util.HashMap;

/**
 * 接口缓存版本: v 各文件版本, d 各文件目录(加密)
 */
public class ApiVersionBean {

    private HashMap<String, String> v;
    private HashMap<String, String> d;

    public HashMap<String, String> getV() {
        return v;
    }

    public HashMap<String, String> getD() {
        return d;
    }
}
