/*
 * Carries the new balance, as a string, from a balance-change message.
 */
package com.quavavel.ob2s2.bean.danmu;

/**
 * 余额变动 10009
 */
public class AmountBean {

    private String amount;

    public String getAmount() {
        return amount;
    }
}
