/*
 * Wraps a list of plan rows. Each row records who placed it (nickname, userId), what it is for
 * (goodsName, productName, periods), the amount paid, a time and an order number. Every field is a
 * String with a getter and a setter, so rows can be built or edited field by field.
 */
package com.quavavel.ob2s2.data.db.entity.niuren;

import java.util.List;

public class GeniusPlanEntity {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() { return rows; }
    public void setRows(List<RowsBean> rows) { this.rows = rows; }

    /**
     * Static, so rows can be created on their own.
     */
    public static class RowsBean {
        private String nickname;
        private String goodsName;
        /**
         * Periods is kept as text, so a value with leading zeros such as 007 keeps them.
         */
        private String periods;
        private String productName;
        /**
         * The payment is a String, so no arithmetic or rounding happens in this class.
         */
        private String payMoney;
        private String nowTime;
        /**
         * The order number is text as well, so it is never limited by a numeric type's range.
         */
        private String orderNum;
        private String userId;

        public String getNowTime() { return nowTime; }
        public void setNowTime(String nowTime) { this.nowTime = nowTime; }
        public String getOrderNum() { return orderNum; }
        public void setOrderNum(String orderNum) { this.orderNum = orderNum; }
        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getGoodsName() { return goodsName; }
        public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
        public String getPeriods() { return periods; }
        public void setPeriods(String periods) { this.periods = periods; }
        public String getProductName() { return productName; }
        public void setProductName(String productName) { this.productName = productName; }
        public String getPayMoney() { return payMoney; }
        public void setPayMoney(String payMoney) { this.payMoney = payMoney; }
    }
}
