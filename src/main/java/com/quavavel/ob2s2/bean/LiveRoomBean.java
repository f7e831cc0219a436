/*
 * Pairs a video id with an anchor id. Only the anchor id is settable, so it can be changed while
 * the video id stays as parsed.
 */
package com.quavavel.ob2s2.bean;

/**
 * 直播间: sid 视频id, anchorId 主播id
 */
public class LiveRoomBean {

    private String sid;
    private String anchorId;

    public String getSid() {
        return sid;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
}
