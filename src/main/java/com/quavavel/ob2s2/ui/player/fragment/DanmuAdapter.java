/*
 * Binds live-room chat entries to one shared row layout. The layout is registered under three item
 * types so the multi-type adapter accepts each of them. Each row shows "nickname: text", or just
 * the text when the nickname is null. The row's color depends on its item type. A tap calls back
 * into the owning PlayerBaseFragment, which opens either an image screen or a user card.
 */
package com.quavavel.ob2s2.ui.player.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.danmu.DanmuBean;
import com.quavavel.ob2s2.ui.chat.ChatImgActivity;

import java.util.ArrayList;

/**
 * The room's chat: the user's own messages (item type 0), other users' (1) and room notices (2).
 * A message of type 2 is an image: a tap opens it; a tap on another user's message opens their card.
 */
class DanmuAdapter extends BaseMultiItemQuickAdapter<DanmuBean, BaseViewHolder> {

    static final int NOTICE = 2;
    private final PlayerBaseFragment fragment;

    DanmuAdapter(PlayerBaseFragment fragment) {
        super(new ArrayList<>());
        this.fragment = fragment;
        addItemType(0, R.layout.item_player_chat);
        addItemType(1, R.layout.item_player_chat);
        addItemType(NOTICE, R.layout.item_player_chat);
    }

    @Override
    protected void convert(BaseViewHolder helper, DanmuBean item) {
        // getType() and getItemType() are separate values. getType() 2 marks an image whose
        // message field holds its address, shown as a placeholder string. The item type only picks
        // the color and decides whether a tap opens a user card.
        boolean image = item.getType() == 2;
        String text = image ? mContext.getString(R.string.player_image) : item.getMessage();
        helper.setText(R.id.tv_chat, item.getNickName() == null ? text : item.getNickName() + ": " + text);
        // Notices get the accent color, the user's own messages (item type 0) the select color,
        // and every other item type white.
        int color = item.getItemType() == NOTICE ? R.color.colorAccent : item.getItemType() == 0 ? R.color.gift_count_select : R.color.white;
        ((TextView) helper.getView(R.id.tv_chat)).setTextColor(mContext.getResources().getColor(color));
        helper.itemView.setOnClickListener(v -> {
            if (image) {
                Bundle bundle = new Bundle();
                bundle.putString("url", item.getMessage());
                fragment.toActivity(ChatImgActivity.class, bundle);
            } else if (item.getItemType() == 1) {
                fragment.showUserInfo(item.getUid());
            }
        });
    }
}
