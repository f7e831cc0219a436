package com.quavavel.ob2s2.bean;

/**
 * 主播奖励 11017; time 显示的时刻, needAnimation 首次显示时滑入
 */
public class AnchorRewardBean {

    public String msg;
    public long time;
    public boolean needAnimation;
}
