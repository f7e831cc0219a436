/*
 * Models a game-order history grouped by day. Each row carries a day label, that day's bet and
 * payout totals as strings, and its list of individual orders. Only the row level has setters, so
 * headers and totals can be rewritten while the orders stay read-only.
 */
package com.quavavel.ob2s2.bean;

import java.io.Serializable;
import java.util.List;

public class H5GameOrderBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String dayTime;
        private String dayName;
        private String totalBet;
        private String totalPrice;
        /**
         * This is null if never filled. getDatas hands back this list itself, so changes made
         * through it show up in the row.
         */
        private List<DatasBean> datas;

        public String getDayTime() {
            return dayTime;
        }

        public void setDayTime(String dayTime) {
            this.dayTime = dayTime;
        }

        public String getDayName() {
            return dayName;
        }

        public void setDayName(String dayName) {
            this.dayName = dayName;
        }

        public String getTotalBet() {
            return totalBet;
        }

        public void setTotalBet(String totalBet) {
            this.totalBet = totalBet;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        /**
         * One order. Unlike its enclosing types it implements Serializable, so a single order can
         * go through Java serialization on its own.
         */
        public static class DatasBean implements Serializable {
            private String platformName;
            private String kindName;
            private String allBet;
            private String price;
            /**
             * This is a primitive int, so an order whose data lacks the field reads as 0. That is
             * the same value as the abnormal state.
             */
            private int flag; //0 异常 1 完成 -8/-9 取消
            private String billTime;
            private String orderId;

            public String getPlatformName() {
                return platformName;
            }

            public String getKindName() {
                return kindName;
            }

            public String getAllBet() {
                return allBet;
            }

            public String getPrice() {
                return price;
            }

            public int getFlag() {
                return flag;
            }

            public String getBillTime() {
                return billTime;
            }

            public String getOrderId() {
                return orderId;
            }
        }
    }
}
