/*
 * Binds each result string into the ImageView of an item_lottery_number3 cell by passing both to
 * LotteryUtil.showProductImage, leaving the choice of picture to that helper.
 */
package com.quavavel.ob2s2.ui.player;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.util.LotteryUtil;

import java.util.ArrayList;

public class YfksNumberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public YfksNumberAdapter() {
        super(R.layout.item_lottery_number3, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivNumber = helper.getView(R.id.tv_number);
        LotteryUtil.showProductImage(ivNumber, item);
    }

}
