/*
 * Holds one public message string, used for system notices and local hints.
 */
package com.quavavel.ob2s2.bean.danmu;

/**
 * 系统公告 11008, 也用于本地提示
 */
public class SystemBean {

    public String msg;
}
