/*
 * Summarises bet spending and winnings: overall paid and prize sums at the top, and a per-platform
 * breakdown in datas with the same two amounts. Every amount is a string, so parse it before
 * adding or comparing.
 */
package com.quavavel.ob2s2.bean;

import java.util.List;

public class LoadOrderStatisticsBean {

    private String payMoneySum;
    private String prizeSum;
    private List<DatasBean> datas;

    public String getPayMoneySum() {
        return payMoneySum;
    }

    public String getPrizeSum() {
        return prizeSum;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * One platform's row. platformId identifies it, and platformName is only for display.
     */
    public static class DatasBean {
        private String platformId;
        private String platformName;
        private String payMoney;
        private String prize;

        public String getPlatformId() {
            return platformId;
        }

        public String getPlatformName() {
            return platformName;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getPrize() {
            return prize;
        }
    }
}
