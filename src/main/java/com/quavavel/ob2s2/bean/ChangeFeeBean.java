/*
 * Read-only pair holding a room id and its new fee, both as strings.
 */
package com.quavavel.ob2s2.bean;

/**
 * 付费房间收费变动 11014
 */
public class ChangeFeeBean {

    private String roomId;
    private String fee;

    public String getRoomId() {
        return roomId;
    }

    public String getFee() {
        return fee;
    }
}
