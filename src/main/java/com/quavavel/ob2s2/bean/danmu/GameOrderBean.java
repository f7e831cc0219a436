/*
 * Describes a bet shared in the room: the sender, level image, game name, order number, an int
 * amount, goods id and bet count. The same field names exist as setters on SocketRequest, so a
 * received share can be resent by copying each value across.
 */
package com.quavavel.ob2s2.bean.danmu;

/**
 * 房间内分享的投注 50001; time 为订单号, followBet 为注数
 */
public class GameOrderBean {

    private String uid;
    private String nickName;
    private String vipImg;
    private String gameName;
    private String time;
    private int amount;
    private String goodId;
    private String followBet;

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getVipImg() {
        return vipImg;
    }

    public String getGameName() {
        return gameName;
    }

    public String getTime() {
        return time;
    }

    public int getAmount() {
        return amount;
    }

    public String getGoodId() {
        return goodId;
    }

    public String getFollowBet() {
        return followBet;
    }
}
