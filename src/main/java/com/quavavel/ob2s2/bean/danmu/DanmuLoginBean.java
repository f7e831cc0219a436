/*
 * Holds the level and user id returned after a successful socket login.
 */
package com.quavavel.ob2s2.bean.danmu;

/**
 * 登录成功 10001
 */
public class DanmuLoginBean {

    public String vipLevel;
    public String uid;
}
