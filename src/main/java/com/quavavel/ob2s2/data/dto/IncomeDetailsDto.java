/*
 * Wraps a single income record with amount, content, int type, remark, sid, insert time and pay
 * type.
 */
package com.quavavel.ob2s2.data.dto;

public class IncomeDetailsDto {
    private UserIncomeModelBean userIncomeModel;
    public UserIncomeModelBean getUserIncomeModel() { return userIncomeModel; }

    /**
     * Static and read-only, with no setters.
     */
    public static class UserIncomeModelBean {
        private String payMoney;
        private String incomeContent;
        /**
         * An int here but a String in IncomeListDto.ListBean, so the two cannot be compared
         * without a conversion.
         */
        private int incomeType;
        private String remark;
        private String sid;
        private String insertDt;
        private String payType;
        public String getPayMoney() { return payMoney; }
        public String getIncomeContent() { return incomeContent; }
        public int getIncomeType() { return incomeType; }
        public String getRemark() { return remark; }
        public String getSid() { return sid; }
        public String getInsertDt() { return insertDt; }
        public String getPayType() { return payType; }
    }
}
