/*
 * Reports that a user followed an anchor: the follower's id, nickname, level and level image, plus
 * the anchor id. vipImg is settable, so the image can be assigned after parsing.
 */
package com.quavavel.ob2s2.bean.danmu;

/**
 * 关注主播 10003
 */
public class FocusBean {

    private String uid;
    private String nickName;
    private String vipLevel;
    private String vipImg;
    private String anchorId;

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getVipImg() {
        return vipImg;
    }

    public void setVipImg(String vipImg) {
        this.vipImg = vipImg;
    }

    public String getAnchorId() {
        return anchorId;
    }
}
