/*
 * Describes a user who entered the room: id, nickname, level and avatar. imgUrl is the only
 * settable field, so the level icon can be assigned after the message is parsed.
 */
package com.quavavel.ob2s2.bean.danmu;

/**
 * 用户进入房间 10004
 */
public class ChatUserBean {

    private String uid;
    private String nickName;
    private String vipLevel;
    private String headPortrait;
    private String imgUrl; //等级图标

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
