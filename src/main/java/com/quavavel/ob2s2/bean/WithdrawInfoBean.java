/*
 * Holds withdrawal limits and balances. Amounts are doubles in fen, so divide by 100 for display:
 * 10000 becomes 100.00.
 */
package com.quavavel.ob2s2.bean;

/**
 * 提现信息, 金额单位为分
 */
public class WithdrawInfoBean {

    /**
     * This is an int, so an absent count reads as 0.
     */
    private int un; //今日剩余提现次数
    private double emMix; //单笔最低
    private double emMax; //单笔最高
    private double um; //余额
    private double txe; //可提现额度

    public int getUn() {
        return un;
    }

    public double getEmMix() {
        return emMix;
    }

    public double getEmMax() {
        return emMax;
    }

    public double getUm() {
        return um;
    }

    public double getTxe() {
        return txe;
    }
}
