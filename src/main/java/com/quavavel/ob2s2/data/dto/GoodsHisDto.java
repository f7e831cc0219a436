/*
 * Read-only history rows for a goods item, each with ids, name, period, open time, open numbers
 * and an int showType.
 */
package com.quavavel.ob2s2.data.dto;

import java.util.List;

public class GoodsHisDto {
    private List<RowsBean> rows;
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        private String id;
        private String goodId;
        private String goodsName;
        private String periods;
        private String openTime;
        private String openNum;
        /**
         * A primitive int, so it reads 0 when absent.
         */
        private int showType;
        public String getId() { return id; }
        public String getGoodId() { return goodId; }
        public String getGoodsName() { return goodsName; }
        public String getPeriods() { return periods; }
        /**
         * Returns the same field as getPeriods, so callers can use either name and get identical
         * results.
         */
        public String getPeriod() { return periods; }
        public String getOpenTime() { return openTime; }
        public String getOpenNum() { return openNum; }
        public int getShowType() { return showType; }
    }
}
