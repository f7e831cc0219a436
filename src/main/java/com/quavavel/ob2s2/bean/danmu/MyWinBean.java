/*
 * Tells the user they won: the game name, the draw period and the prize, all as strings.
 */
package com.quavavel.ob2s2.bean.danmu;

/**
 * 自己中奖 11016
 */
public class MyWinBean {

    private String goodsName;
    private String periods;
    private String prize;

    public String getGoodsName() {
        return goodsName;
    }

    public String getPeriods() {
        return periods;
    }

    public String getPrize() {
        return prize;
    }
}
