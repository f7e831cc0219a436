/*
 * Wraps a list of order rows whose six fields are all strings, read through getters only.
 */
package com.quavavel.ob2s2.data.dto;

import java.util.List;

public class UserOrderHisDto {
    private List<RowsBean> rows;
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        private String orderId;
        private String nowTime;
        private String goodsName;
        private String periods;
        /**
         * Amounts, periods and status stay text, so callers parse them before any arithmetic or
         * comparison; an unset one is null, not 0.
         */
        private String payMoney;
        private String status;
        public String getOrderId() { return orderId; }
        public String getNowTime() { return nowTime; }
        public String getGoodsName() { return goodsName; }
        public String getPeriods() { return periods; }
        public String getPayMoney() { return payMoney; }
        public String getStatus() { return status; }
    }
}
