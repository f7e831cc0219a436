/*
 * Gives the new room id and stream address when the live broadcast switches.
 */
package com.quavavel.ob2s2.bean.danmu;

/**
 * 直播切换 11005
 */
public class ChangeBean {

    private String roomId;
    private String su;

    public String getRoomId() {
        return roomId;
    }

    public String getSu() {
        return su;
    }
}
