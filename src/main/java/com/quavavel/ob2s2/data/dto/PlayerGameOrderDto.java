/*
 * An outgoing order: one OrderArrBean with goods id and name, group id, periods and a list of
 * product lines. Each line carries names, odds, a bet count, a payment and content. The object is
 * built mostly through setters, and several fields have no getter, so goodId, groupId, odds,
 * fatherName and productId can be written here but not read back through these methods. None of
 * these classes is Serializable, unlike PlayerGameBeiJingSaiCheDto.
 */
package com.quavavel.ob2s2.data.dto;

import java.util.List;

public class PlayerGameOrderDto {
    /**
     * Null until setOrderArr is called.
     */
    private OrderArrBean orderArr;
    public OrderArrBean getOrderArr() { return orderArr; }
    public void setOrderArr(OrderArrBean orderArr) { this.orderArr = orderArr; }

    public static class OrderArrBean {
        private String goodId;
        private String goodName;
        /**
         * The order also has a group id, separate from the group id on each product line; setting
         * one does not change the other.
         */
        private String groupId;
        private String periods;
        /**
         * Stored as given, so later changes to the list passed in are seen through this order.
         */
        private List<ProductListBean> productList;
        public void setGoodId(String goodId) { this.goodId = goodId; }
        public String getGoodName() { return goodName; }
        public void setGoodName(String goodName) { this.goodName = goodName; }
        public void setGroupId(String groupId) { this.groupId = groupId; }
        public String getPeriods() { return periods; }
        public void setPeriods(String periods) { this.periods = periods; }
        public List<ProductListBean> getProductList() { return productList; }
        public void setProductList(List<ProductListBean> productList) { this.productList = productList; }

        public static class ProductListBean {
            private String fatherName;
            private String groupId;
            private String groupName;
            private String odds;
            /**
             * Whole numbers only: an int cannot hold a fraction, so 10.5 must be rounded before it
             * is set. The limit is 2,147,483,647.
             */
            private int betNum;
            /**
             * Also an int, so a payment of 12.50 cannot be stored as is.
             */
            private int payMoney;
            private String productContent;
            private String productName;
            private String productId;
            public void setFatherName(String fatherName) { this.fatherName = fatherName; }
            public void setGroupId(String groupId) { this.groupId = groupId; }
            public String getGroupName() { return groupName; }
            public void setGroupName(String groupName) { this.groupName = groupName; }
            public void setOdds(String odds) { this.odds = odds; }
            public int getBetNum() { return betNum; }
            public void setBetNum(int betNum) { this.betNum = betNum; }
            public int getPayMoney() { return payMoney; }
            public void setPayMoney(int payMoney) { this.payMoney = payMoney; }
            public String getProductContent() { return productContent; }
            public void setProductContent(String productContent) { this.productContent = productContent; }
            public String getProductName() { return productName; }
            public void setProductName(String productName) { this.productName = productName; }
            public void setProductId(String productId) { this.productId = productId; }
        }
    }
}
