/*
 * Describes the room after joining: room and anchor ids, notice text, online count, fee and chat
 * interval. notice is the only settable field, so it can be replaced in place. online and gap are
 * ints and read 0 when absent.
 */
package com.quavavel.ob2s2.bean.danmu;

/**
 * 房间信息 10002
 */
public class RoomInfoBean {

    private String roomId;
    private String anchorId;
    private String notice;
    private int online;
    private String fee;
    private int gap;

    public String getRoomId() {
        return roomId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getOnline() {
        return online;
    }

    public String getFee() {
        return fee;
    }

    public int getGap() {
        return gap;
    }
}
