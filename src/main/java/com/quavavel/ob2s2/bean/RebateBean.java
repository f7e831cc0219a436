/*
 * Holds an overall rebate rate as a string and per-game-type rates as doubles.
 */
package com.quavavel.ob2s2.bean;

import java.util.List;

public class RebateBean {

    private String cRebate;
    private List<GamesRebatesListBean> gamesRebatesList;

    public String getCRebate() {
        return cRebate;
    }

    public List<GamesRebatesListBean> getGamesRebatesList() {
        return gamesRebatesList;
    }

    public static class GamesRebatesListBean {
        private int gameType;
        /**
         * This is a double here, while the top-level field with the same getter name is a string.
         * A missing value reads as 0.0.
         */
        private double cRebate;

        public int getGameType() {
            return gameType;
        }

        public double getCRebate() {
            return cRebate;
        }
    }
}
