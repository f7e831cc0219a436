/*
 * Describes one gift sent in the room: the sender's id, nickname and level, the gift's id, name
 * and image, and an int count. num is primitive, so a message without a count reads as 0 rather
 * than null.
 */
package com.quavavel.ob2s2.bean.danmu;

/**
 * 送礼 40001
 */
public class GiftBean {

    private String uid;
    private String nickName;
    private String giftId;
    private String giftName;
    private String giftImg;
    private int num;
    private String vipLevel;

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public int getNum() {
        return num;
    }

    public String getVipLevel() {
        return vipLevel;
    }
}
