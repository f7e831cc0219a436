/*
 * Element of the loadGoodListByGroupId reply list: a module name with its games. Each game is a
 * GameSortListBean that Gson fills from same-named keys. A missing key leaves a string null and
 * showType 0.
 */
package com.quavavel.ob2s2.data;

import java.util.List;

public class LoadGoodListByGroupIdDto {
    private String moduleName;
    private List<GameSortListBean> gameSortList;
    public String getModuleName() { return moduleName; }
    public List<GameSortListBean> getGameSortList() { return gameSortList; }

    public static class GameSortListBean {
        private String gameId;
        private String showName;
        private String url;
        private int showType;
        private String gameType;
        private String typeName;
        public String getGameId() { return gameId; }
        public void setGameId(String gameId) { this.gameId = gameId; }
        public String getShowName() { return showName; }
        public void setShowName(String showName) { this.showName = showName; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public int getShowType() { return showType; }
        public void setShowType(int showType) { this.showType = showType; }
        public String getGameType() { return gameType; }
        public void setGameType(String gameType) { this.gameType = gameType; }
        /**
         * typeName has no setter, so it keeps whatever the reply held.
         */
        public String getTypeName() { return typeName; }
    }
}
