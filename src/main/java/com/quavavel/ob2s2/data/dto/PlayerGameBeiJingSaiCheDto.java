/*
 * A serializable tree of groups. Each group holds products with id, name, content, odds and a
 * selected flag. Every class here implements Serializable, so the tree can be written out whole.
 */
package com.quavavel.ob2s2.data.dto;

import java.io.Serializable;
import java.util.List;

public class PlayerGameBeiJingSaiCheDto implements Serializable {
    /**
     * Null when absent, so callers must check it before iterating.
     */
    private List<GroupListBean> groupList;
    public List<GroupListBean> getGroupList() { return groupList; }

    public static class GroupListBean implements Serializable {
        private String groupId;
        private String groupName;
        private List<ProductsBean> products;
        public String getGroupId() { return groupId; }
        public String getGroupName() { return groupName; }
        public List<ProductsBean> getProducts() { return products; }

        public static class ProductsBean implements Serializable {
            private String productId;
            private String productName;
            private String productContent;
            /**
             * Odds are kept as text, so no number format is imposed here.
             */
            private String odds;
            /**
             * The only mutable field in the tree: it starts false and is changed through
             * setSelected.
             */
            private boolean selected;
            public String getProductId() { return productId; }
            public String getProductName() { return productName; }
            public String getProductContent() { return productContent; }
            public String getOdds() { return odds; }
            public boolean isSelected() { return selected; }
            /**
             * Changes only this product; no other product's flag is touched, so single choice has
             * to be enforced by the caller.
             */
            public void setSelected(boolean selected) { this.selected = selected; }
        }
    }
}
