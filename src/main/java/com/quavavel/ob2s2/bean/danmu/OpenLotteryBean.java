/*
 * Announces a draw result: the game id and name, period, drawn numbers and draw time, all strings.
 * It shares goodsId, goodsName and periods with NextIssueBean.
 */
package com.quavavel.ob2s2.bean.danmu;

/**
 * 开奖 50002
 */
public class OpenLotteryBean {

    private String goodsId;
    private String goodsName;
    private String periods;
    private String openNum;
    private String openTime;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPeriods() {
        return periods;
    }

    public String getOpenNum() {
        return openNum;
    }

    public String getOpenTime() {
        return openTime;
    }
}
