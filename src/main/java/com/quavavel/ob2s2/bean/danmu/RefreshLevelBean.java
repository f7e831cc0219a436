/*
 * Carries the user's new level, as a string, after it changes.
 */
package com.quavavel.ob2s2.bean.danmu;

/**
 * 等级变动 10010
 */
public class RefreshLevelBean {

    private String vipLevel;

    public String getVipLevel() {
        return vipLevel;
    }
}
