/*
 * Pairs a nickname with a win rate kept as a string, so no percentage parsing happens here.
 */
package com.quavavel.ob2s2.data.db.entity.niuren;

public class GeniusMax {
    private String nickname;
    private String winRate;

    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getWinRate() { return winRate; }
    public void setWinRate(String winRate) { this.winRate = winRate; }
}
