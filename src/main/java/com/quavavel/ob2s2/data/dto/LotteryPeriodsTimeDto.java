/*
 * Holds a period string and a long time value; a long holds values beyond int's limit of
 * 2,147,483,647.
 */
package com.quavavel.ob2s2.data.dto;

/**
 * 当前期: time 距开奖秒数
 */
public class LotteryPeriodsTimeDto {
    private String periods;
    private long time;
    public String getPeriods() { return periods; }
    public long getTime() { return time; }
}
