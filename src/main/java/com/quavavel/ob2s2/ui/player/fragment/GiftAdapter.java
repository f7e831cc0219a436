/*
 * Binds one page's gifts to grid cells showing name, formatted price and image. The selection is
 * held in the fragment's selectedGift field, not here. A tap calls selectGift, which refreshes
 * every page, so the previously chosen cell loses its selected look.
 */
package com.quavavel.ob2s2.ui.player.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.obs.applibrary.util.FormatUtils;
import com.quavavel.ob2s2.util.GlideUtils;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.GiftListDto;

import java.util.List;

/**
 * One page of the gift panel; the gift chosen in the room is shown selected.
 */
class GiftAdapter extends BaseQuickAdapter<GiftListDto.RowsBean, BaseViewHolder> {

    private final PlayerBaseFragment fragment;

    GiftAdapter(PlayerBaseFragment fragment, List<GiftListDto.RowsBean> gifts) {
        super(R.layout.item_player_gift, gifts);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftListDto.RowsBean item) {
        helper.setText(R.id.gift_name, item.getName()).setText(R.id.gift_price, FormatUtils.formatMoney(item.getPrice()));
        GlideUtils.load(item.getImg(), helper.getView(R.id.gift_img));
        // This is a reference comparison, so selectedGift must be one of the very objects handed
        // to the page, not an equal copy.
        helper.itemView.setSelected(item == fragment.selectedGift);
        helper.itemView.setOnClickListener(v -> fragment.selectGift(item));
    }
}
