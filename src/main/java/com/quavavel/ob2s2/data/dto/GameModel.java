/*
 * Describes a game as its goods info plus a tree of groups. Each father group holds product
 * groups, and each product group holds ProductsModel items. Every class in the tree implements
 * Serializable, so the whole model can be written out in one piece as long as the ProductsModel
 * items are serializable too.
 */
package com.quavavel.ob2s2.data.dto;

import com.quavavel.ob2s2.view.adapter.game.ProductsModel;
import java.io.Serializable;
import java.util.List;

/**
 * Serializing this writes goodsModel and groupList and everything reachable from them.
 */
public class GameModel implements Serializable {
    private GoodsModelBean goodsModel;
    private List<GroupListBean> groupList;
    public GoodsModelBean getGoodsModel() { return goodsModel; }
    public List<GroupListBean> getGroupList() { return groupList; }

    public static class GoodsModelBean implements Serializable {
        private String goodsId;
        private String goodsName;
        public String getGoodsId() { return goodsId; }
        public String getGoodsName() { return goodsName; }
    }

    /**
     * A father group: its id and name, then its product groups.
     */
    public static class GroupListBean implements Serializable {
        private String fatherId;
        private String fatherName;
        private List<ProductGroupsBean> productGroups;
        public String getFatherId() { return fatherId; }
        public String getFatherName() { return fatherName; }
        public List<ProductGroupsBean> getProductGroups() { return productGroups; }

        /**
         * Nested inside the father group, so its full name is
         * GameModel.GroupListBean.ProductGroupsBean.
         */
        public static class ProductGroupsBean implements Serializable {
            private String groupId;
            private String groupName;
            /**
             * Serializing a non-empty list throws NotSerializableException unless ProductsModel
             * implements Serializable.
             */
            private List<ProductsModel> products;
            public String getGroupId() { return groupId; }
            public String getGroupName() { return groupName; }
            public List<ProductsModel> getProducts() { return products; }
        }
    }
}
