/*
 * Fills the fixed row layout with each platform's name, formatted bet total and formatted
 * winnings. A tap on the row opens the orders for that platform id.
 */
package com.quavavel.ob2s2.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.obs.applibrary.util.FormatUtils;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.LoadOrderStatisticsBean;
import com.quavavel.ob2s2.ui.index.my.order.GameOrderActivity;

/**
 * The game report: per platform the bets and the winnings; a row opens that platform's orders.
 */
public class GameReportAdapter extends BaseQuickAdapter<LoadOrderStatisticsBean.DatasBean, BaseViewHolder> {

    public GameReportAdapter() {
        super(R.layout.view_item_row);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadOrderStatisticsBean.DatasBean item) {
        // The fourth text is a fixed arrow that marks the row as tappable.
        helper.setText(R.id.view_text1, item.getPlatformName())
                .setText(R.id.view_text2, FormatUtils.formatMoney2(item.getPayMoney()))
                .setText(R.id.view_text3, FormatUtils.formatMoney2(item.getPrize()))
                .setText(R.id.view_text4, ">");
        // The listener is set again on every bind, so a recycled row opens the platform of the
        // item it now shows.
        helper.itemView.setOnClickListener(v -> GameOrderActivity.start(mContext, item.getPlatformId()));
    }
}
