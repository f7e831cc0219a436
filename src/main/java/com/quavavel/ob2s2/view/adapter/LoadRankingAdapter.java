/*
 * Fills each ranking row through BaseQuickAdapter's convert with place, name, score and a circular
 * image.
 */
package com.quavavel.ob2s2.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.obs.applibrary.util.FormatUtils;
import com.quavavel.ob2s2.util.GlideUtils;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.LoadRankingDto;

/**
 * The room ranking: place, avatar, name and score.
 */
public class LoadRankingAdapter extends BaseQuickAdapter<LoadRankingDto.ListBean, BaseViewHolder> {

    public LoadRankingAdapter() {
        super(R.layout.view_item_row);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadRankingDto.ListBean item) {
        // Place is layout position plus one, so the first row shows 1. With this library's
        // setGone, true makes the icon visible.
        helper.setText(R.id.view_text1, String.valueOf(helper.getLayoutPosition() + 1))
                .setText(R.id.view_text2, item.getN())
                .setText(R.id.view_text3, FormatUtils.formatMoney2(item.getSc()))
                .setGone(R.id.view_icon, true);
        // Loaded as a circle crop on every convert, replacing whatever a recycled row showed.
        GlideUtils.loadCircle(item.getHi(), (ImageView) helper.getView(R.id.view_icon));
    }
}
