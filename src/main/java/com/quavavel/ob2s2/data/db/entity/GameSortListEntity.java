package com.quavavel.ob2s2.data.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "goods_sortlist_entity")
public class GameSortListEntity {
    /**
     * Room treats an id of 0 as unset on insert and lets the database assign the key, so leave it
     * at 0 for new rows.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String userName;
    private String gameId;
    private String showName;
    private int showType;
    private String url;
    private String gameType;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getGameId() { return gameId; }
    public void setGameId(String gameId) { this.gameId = gameId; }
    public String getShowName() { return showName; }
    public void setShowName(String showName) { this.showName = showName; }
    public int getShowType() { return showType; }
    public void setShowType(int showType) { this.showType = showType; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getGameType() { return gameType; }
    public void setGameType(String gameType) { this.gameType = gameType; }
}
