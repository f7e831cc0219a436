package com.quavavel.ob2s2.bean;

/**
 * 用户等级经验: vl 当前等级, nl 下一等级, ce 当前经验, ne 升级所需经验, vi 等级图标
 */
public class VipExpBean {

    private String vl;
    private String nl;
    private String ce;
    private String ne;
    private String vi;

    public String getVl() {
        return vl;
    }

    public String getNl() {
        return nl;
    }

    public String getCe() {
        return ce;
    }

    public String getNe() {
        return ne;
    }

    public String getVi() {
        return vi;
    }
}
