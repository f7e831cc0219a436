/*
 * Counts how many combinations the current selections make for the connected-number play. All
 * selected product contents from every group are pooled, the name of the group holding the last
 * selected product chooses a combination size of 4, 3 or 2, and the size of the list filled by
 * MathUtil.combinationStr is the result.
 */
package com.quavavel.ob2s2.ui.game.fragment;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.GameModel;
import com.quavavel.ob2s2.util.MathUtil;
import com.quavavel.ob2s2.view.adapter.game.ProductsModel;
import com.example.obs.applibrary.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class LhcLMGameViewModel extends GameDefaultVieModel {

    @Override
    public int getOrderQuantity() {
        if (groupListBean == null) {
            return 0;
        }

        List<String> results = new ArrayList<>();

        // Group names are compared by equality with these localized strings, so a group only
        // matches a play when its name is exactly the resource text.
        String four = ResourceUtils.getInstance().getString(R.string.four_all_winning);
        String three = ResourceUtils.getInstance().getString(R.string.three_all_winning);
        String two = ResourceUtils.getInstance().getString(R.string.two_out_of_three_winning);
        String single = ResourceUtils.getInstance().getString(R.string.three_out_of_three_winning);
        String title1 = ResourceUtils.getInstance().getString(R.string.two_all_winning);
        String title2 = ResourceUtils.getInstance().getString(R.string.special_string);
        String title3 = ResourceUtils.getInstance().getString(R.string.two_out_two_special_win_special);
        String title4 = ResourceUtils.getInstance().getString(R.string.two_out_two_special_win_two_special);

        // Starts as the four-number play, so with no selection the four-number branch runs on an
        // empty array.
        String chooseType = four;

        for (GameModel.GroupListBean.ProductGroupsBean group : groupListBean.getValue().getProductGroups()) {
            //确定投注
            for (ProductsModel bean : group.getProducts()) {
                //是否选中
                if (bean.isSelect()) {
                    // Each selected product overwrites chooseType, so the last selected product's
                    // group decides the play.
                    chooseType = group.getGroupName();
                    results.add(bean.getProductContent());
                }
            }
        }

        String[] strings = new String[results.size()];
        results.toArray(strings);
        final List<String> retList = new ArrayList<>();

        if (chooseType.equals(four)) {
            // The temporary array has one slot per element of a combination, and the start and end
            // bounds cover the whole pooled selection.
            MathUtil.combinationStr(strings, new String[4], 0, strings.length, 0, 4, retList);
        } else if (chooseType.equals(three) || chooseType.equals(two) || chooseType.equals(single)) {
            MathUtil.combinationStr(strings, new String[3], 0, strings.length, 0, 3, retList);
        } else if (chooseType.equals(title1) || chooseType.equals(title2) || chooseType.equals(title3) || chooseType.equals(title4)) {
            // Four different play names share the two-number combination size.
            MathUtil.combinationStr(strings, new String[2], 0, strings.length, 0, 2, retList);
        }

        // A group name matching none of the strings leaves retList empty, giving 0.
        return retList.size();
    }
}
