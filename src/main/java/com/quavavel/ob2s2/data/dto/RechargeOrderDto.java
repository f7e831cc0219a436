/*
 * A recharge order: an OrderModelBean with an int amount, names and a sid, plus a list of bank
 * entries. Every class implements Serializable and is read-only through its methods.
 */
package com.quavavel.ob2s2.data.dto;

import java.io.Serializable;
import java.util.List;

public class RechargeOrderDto implements Serializable {
    private OrderModelBean orderModel;
    /**
     * Null when absent; nothing here creates an empty list.
     */
    private List<BankListBean> bankList;
    public OrderModelBean getOrderModel() { return orderModel; }
    public List<BankListBean> getBankList() { return bankList; }

    public static class OrderModelBean implements Serializable {
        /**
         * A primitive int, so it reads 0 when absent and holds only whole values.
         */
        private int amount;
        private String insidePayName;
        private String insideBankName;
        private String insideRemake;
        private String rechargeTypeName;
        private String sid;
        public int getAmount() { return amount; }
        public String getInsidePayName() { return insidePayName; }
        public String getInsideBankName() { return insideBankName; }
        public String getInsideRemake() { return insideRemake; }
        public String getRechargeTypeName() { return rechargeTypeName; }
        public String getSid() { return sid; }
    }

    /**
     * Each bank entry exposes only getters, all returning strings.
     */
    public static class BankListBean implements Serializable {
        private String optName;
        private String showCardNumber;
        private String subBankName;
        private String bankName;
        private String icon;
        public String getOptName() { return optName; }
        public String getShowCardNumber() { return showCardNumber; }
        public String getSubBankName() { return subBankName; }
        public String getBankName() { return bankName; }
        public String getIcon() { return icon; }
    }
}
