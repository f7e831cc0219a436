/*
 * Describes one game entry: id, display name, url, an int showType and type strings.
 */
package com.quavavel.ob2s2.data.dto;

public class LoadGameListDto {
    private String gameId;
    private String showName;
    private String url;
    /**
     * A primitive int, so it is 0 when absent.
     */
    private int showType;
    private String gameType;
    private String typeName;
    public String getGameId() { return gameId; }
    public String getShowName() { return showName; }
    public String getUrl() { return url; }
    public int getShowType() { return showType; }
    public String getGameType() { return gameType; }
    public String getTypeName() { return typeName; }
}
