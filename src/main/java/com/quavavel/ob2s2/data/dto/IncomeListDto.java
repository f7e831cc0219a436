/*
 * Groups the income entries of one day under a dayTime string.
 */
package com.quavavel.ob2s2.data.dto;

import java.util.List;

public class IncomeListDto {
    private String dayTime;
    private List<ListBean> list;
    public String getDayTime() { return dayTime; }
    /**
     * Null when absent; nothing here creates an empty list.
     */
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        private String sid;
        /**
         * Kept as a String, unlike the int field of the same name in IncomeDetailsDto.
         */
        private String incomeType;
        private String insertDt;
        private String payMoney;
        public String getSid() { return sid; }
        public String getIncomeType() { return incomeType; }
        public String getInsertDt() { return insertDt; }
        public String getPayMoney() { return payMoney; }
    }
}
