package com.quavavel.ob2s2.bean;

/**
 * 公告: nt 标题, nc 内容, pp 1 弹窗
 */
public class NoticeBean {

    private String nt;
    private String nc;
    private int pp;

    public String getNt() {
        return nt;
    }

    public String getNc() {
        return nc;
    }

    public int getPp() {
        return pp;
    }
}
