/*
 * Carries an activity id and its new progress value, both as strings.
 */
package com.quavavel.ob2s2.bean.danmu;

/**
 * 活动进度 11019: actId 活动, bar 进度
 */
public class ProgressChangeBean {

    private String actId;
    private String bar;

    public String getActId() {
        return actId;
    }

    public String getBar() {
        return bar;
    }
}
