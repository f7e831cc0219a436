/*
 * Announces another user's win with a nickname, game name and prize, all strings and without any
 * user or game id.
 */
package com.quavavel.ob2s2.bean.danmu;

/**
 * 中奖广播 50003
 */
public class WinningBean {

    private String nickName;
    private String goodsName;
    private String prize;

    public String getNickName() {
        return nickName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPrize() {
        return prize;
    }
}
