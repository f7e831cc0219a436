/*
 * Wraps a list of detail rows. Each row holds a goods name, payment amount, status and time as
 * strings.
 */
package com.quavavel.ob2s2.data.db.entity.group;

import java.util.List;

public class MemberDetailsItemEntity {
    /**
     * Null until setRows is called.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() { return rows; }
    public void setRows(List<RowsBean> rows) { this.rows = rows; }

    public static class RowsBean {
        private String goodsName;
        /**
         * A String, so amounts such as 12.50 keep their written form and are not rounded here.
         */
        private String payMoney;
        private String status;
        private String nowTime;

        public String getNowTime() { return nowTime; }
        public void setNowTime(String nowTime) { this.nowTime = nowTime; }
        public String getGoodsName() { return goodsName; }
        public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
        public String getPayMoney() { return payMoney; }
        public void setPayMoney(String payMoney) { this.payMoney = payMoney; }
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
    }
}
