/*
 * Holds the central wallet balance, a game-transfer flag and one entry per platform, each with its
 * own balance and background image. Both levels have setExcess, so a balance can be replaced in
 * place without rebuilding the list.
 */
package com.quavavel.ob2s2.bean;

import java.util.List;

public class ExchangeBean {

    private String excess; //中心钱包余额
    /**
     * This is kept as text. It is null when the field is absent, so compare it as
     * "1".equals(value).
     */
    private String isGameTransfer; //1 自动转换
    private List<PlatformsBean> platforms;

    public String getExcess() {
        return excess;
    }

    public void setExcess(String excess) {
        this.excess = excess;
    }

    public String getIsGameTransfer() {
        return isGameTransfer;
    }

    public List<PlatformsBean> getPlatforms() {
        return platforms;
    }

    public static class PlatformsBean {
        private String id;
        private String name;
        private String excess;
        private String backgroundImg;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getExcess() {
            return excess;
        }

        public void setExcess(String excess) {
            this.excess = excess;
        }

        public String getBackgroundImg() {
            return backgroundImg;
        }
    }
}
