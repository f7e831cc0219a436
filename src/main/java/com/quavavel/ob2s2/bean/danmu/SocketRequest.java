/*
 * Builds one outgoing socket message through chained setters, as in new
 * SocketRequest().setCmd(...).setRoomId(...). cmd is the only primitive field. The rest start null
 * and stay out of the sent text until set.
 */
package com.quavavel.ob2s2.bean.danmu;

/**
 * 弹幕 socket 请求, 以 Gson 转成文本发送; 未设置的字段不发送
 */
public class SocketRequest {

    /**
     * As a primitive int, cmd is always in the output, and it is 0 if setCmd is never called.
     */
    private int cmd;
    private String content;
    private String roomId;
    /**
     * type, num and amount are boxed Integer fields so they can stay null and be left out, while
     * their setters take a plain int. Once set, they cannot be cleared back to null through this
     * class.
     */
    private Integer type;
    private String uid;
    private String nickName;
    private String vipImg;
    private String vipLevel;
    private String giftId;
    private Integer num;
    private String gameName;
    private String time;
    private Integer amount;
    private String goodId;
    private String followBet;
    /**
     * The key sent is the field name exactly as written, so renaming any field here changes the
     * message the server receives.
     */
    private String fobbidUid;
    private String key;
    private String roomLimit;

    /**
     * Every setter changes this same instance and returns it, not a copy. Reusing one request for
     * a second message carries over every field already set.
     */
    public SocketRequest setCmd(int cmd) {
        this.cmd = cmd;
        return this;
    }

    public SocketRequest setContent(String content) {
        this.content = content;
        return this;
    }

    public SocketRequest setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    public SocketRequest setType(int type) {
        this.type = type;
        return this;
    }

    public SocketRequest setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public SocketRequest setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public SocketRequest setVipImg(String vipImg) {
        this.vipImg = vipImg;
        return this;
    }

    public SocketRequest setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
        return this;
    }

    public SocketRequest setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    /**
     * Autoboxes the int. For example, setNum(3) sends num as 3, while skipping the call leaves num
     * out entirely.
     */
    public SocketRequest setNum(int num) {
        this.num = num;
        return this;
    }

    public SocketRequest setGameName(String gameName) {
        this.gameName = gameName;
        return this;
    }

    public SocketRequest setTime(String time) {
        this.time = time;
        return this;
    }

    public SocketRequest setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    public SocketRequest setGoodId(String goodId) {
        this.goodId = goodId;
        return this;
    }

    public SocketRequest setFollowBet(String followBet) {
        this.followBet = followBet;
        return this;
    }

    public SocketRequest setFobbidUid(String fobbidUid) {
        this.fobbidUid = fobbidUid;
        return this;
    }

    public SocketRequest setKey(String key) {
        this.key = key;
        return this;
    }

    public SocketRequest setRoomLimit(String roomLimit) {
        this.roomLimit = roomLimit;
        return this;
    }
}
