package com.quavavel.ob2s2.bean;

/**
 * 付费观看下单: st 状态, oc 订单号, am 余额
 */
public class PayLiveBean {

    private String st;
    private String oc;
    private String am;

    public String getSt() {
        return st;
    }

    public String getOc() {
        return oc;
    }

    public String getAm() {
        return am;
    }
}
