/*
 * Pairs a game name with its odds, both kept as strings, so no number format is enforced here.
 */
package com.quavavel.ob2s2.data.db.entity.group;

public class GamesList {
    private String gameName;
    private String odds;

    public String getGameName() { return gameName; }
    public void setGameName(String gameName) { this.gameName = gameName; }
    public String getOdds() { return odds; }
    public void setOdds(String odds) { this.odds = odds; }
}
