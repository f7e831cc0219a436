package com.quavavel.ob2s2.data.dto;

import java.io.Serializable;
import java.util.List;

public class PlayerGameBeiJingSaiCheDto implements Serializable {
    private List<GroupListBean> groupList;
    public List<GroupListBean> getGroupList() { return groupList; }

    public static class GroupListBean implements Serializable {
        private List<ProductsBean> products;
        public List<ProductsBean> getProducts() { return products; }

        public static class ProductsBean implements Serializable {
            private boolean selected;
            public boolean isSelected() { return selected; }
            public void setSelected(boolean selected) { this.selected = selected; }
        }
    }
}
