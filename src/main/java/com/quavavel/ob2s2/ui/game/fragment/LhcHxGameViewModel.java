/*
 * Counts bets for the grouped play as the number of distinct kinds of group that have a selection:
 * the first group counts as one kind and all later groups together as a second.
 */
package com.quavavel.ob2s2.ui.game.fragment;

import com.quavavel.ob2s2.data.dto.GameModel;
import com.quavavel.ob2s2.view.adapter.game.ProductsModel;

/**
 * 六合图--合肖
 */
public class LhcHxGameViewModel extends GameDefaultVieModel {

    @Override
    public int getOrderQuantity() {
        if (groupListBean == null) {
            return 0;
        }

        boolean isFirstGroup = false;
        boolean isOtherGroup = false;

        for (int j = 0; j < groupListBean.getValue().getProductGroups().size(); j++) {

            GameModel.GroupListBean.ProductGroupsBean group = groupListBean.getValue().getProductGroups().get(j);

            //确定投注
            for (ProductsModel bean : group.getProducts()) {
                //是否选中
                if (bean.isSelect()) {
                    if (j == 0) {
                        isFirstGroup = true;
                    } else {
                        isOtherGroup = true;
                    }
                }
            }
        }

        return (isFirstGroup ? 1 : 0)
                + (isOtherGroup ? 1 : 0);
    }

}
