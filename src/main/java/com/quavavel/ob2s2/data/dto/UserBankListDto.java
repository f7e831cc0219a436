/*
 * Wraps a list of bank card rows, each row a set of private card, bank and flag fields read
 * through getters only.
 */
package com.quavavel.ob2s2.data.dto;

import java.util.List;

public class UserBankListDto {
    private List<RowsBean> rows;
    /**
     * Returns the stored list field directly, so it is null until filled and shares any later
     * change to that list.
     */
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        /**
         * Card number stays text, so leading zeros and digit runs past the int range are kept as
         * given.
         */
        private String cardNumber;
        private String subBankName;
        private String bankImgUrl;
        private String bank;
        private int isBlacklist;
        private int isDefault;
        private String sid;
        public String getCardNumber() { return cardNumber; }
        public String getSubBankName() { return subBankName; }
        public String getBankImgUrl() { return bankImgUrl; }
        public String getBank() { return bank; }
        public int getIsBlacklist() { return isBlacklist; }
        public int getIsDefault() { return isDefault; }
        public String getSid() { return sid; }
    }
}
