/*
 * Binds each lottery number string as plain text into an item_lottery_number cell, starting from
 * an empty list filled later through the base adapter's data methods.
 */
package com.quavavel.ob2s2.ui.player;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavel.ob2s2.R;

import java.util.ArrayList;

public class SscNumberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SscNumberAdapter() {
        super(R.layout.item_lottery_number, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvNumber = helper.getView(R.id.tv_number);
        tvNumber.setText(item);
    }
}
