/*
 * Describes a game's next draw: its id, name, upcoming period, time remaining, the previous period
 * with its numbers, and a display type. time is the only settable field, so a countdown can lower
 * it in place. As a long it holds millisecond values beyond an int's limit of about 24.8 days.
 */
package com.quavavel.ob2s2.bean;

/**
 * 下一期: time 距开奖毫秒数
 */
public class NextIssueBean {

    private String goodsId;
    private String goodsName;
    private String periods;
    private long time;
    private String lastPeriods;
    private String lastOpenNum;
    private int showType;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPeriods() {
        return periods;
    }

    public long getTime() {
        return time;
    }

    public String getLastPeriods() {
        return lastPeriods;
    }

    public String getLastOpenNum() {
        return lastOpenNum;
    }

    public int getShowType() {
        return showType;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
