/*
 * Returns the balance after tipping an anchor, as a string.
 */
package com.quavavel.ob2s2.bean;

/**
 * 打赏主播: am 余额
 */
public class addRewardInfoBean {

    private String am;

    public String getAm() {
        return am;
    }
}
