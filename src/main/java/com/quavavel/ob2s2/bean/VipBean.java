package com.quavavel.ob2s2.bean;

/**
 * 等级: l 等级, i 图标, n 名称
 */
public class VipBean {

    private int l;
    private String i;
    private String n;

    public int getL() {
        return l;
    }

    public String getI() {
        return i;
    }

    public String getN() {
        return n;
    }
}
