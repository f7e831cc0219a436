package com.quavavel.ob2s2.ui.message;

import android.view.View;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.LoadMassageIndexBean;
import com.quavavel.ob2s2.bean.MessageMainBean;
import com.quavavel.ob2s2.databinding.ItemMessageMainBinding;
import com.quavavel.ob2s2.global.Constant;
import com.example.obs.applibrary.util.GlideApp;
import com.quavavel.ob2s2.base.BaseBindingViewHolder;
import com.quavavel.ob2s2.base.BaseQuickBindingAdapter;

public class MessageMainAdapter extends BaseQuickBindingAdapter<MessageMainBean, ItemMessageMainBinding> {

    public MessageMainAdapter() {
        super(R.layout.item_message_main);
    }

    @Override
    protected void onConvert(BaseBindingViewHolder<ItemMessageMainBinding> helper, MessageMainBean item, ItemMessageMainBinding binding) {
        // Position picks the data source, so this depends on the entry order built in
        // MessageMainActivity.
        int position = helper.getAdapterPosition();
        GlideApp.with(mContext).load(item.icon).into(binding.image);
        binding.tvName.setText(item.name);

        LoadMassageIndexBean loadMassageIndexBean = item.loadMassageIndexBean;
        // Without index data the row shows only icon and name, and no click listener is set.
        if (loadMassageIndexBean == null) {
            return;
        }
        LoadMassageIndexBean.AnBean summary = null;
        int unreadCount = 0;
        switch (position) {
            case 0:
                summary = loadMassageIndexBean.getPn();
                unreadCount = Constant.pnUnreadCount;
                break;
            case 1:
                summary = loadMassageIndexBean.getOn();
                unreadCount = Constant.onUnreadCount;
                break;
            case 2:
                summary = loadMassageIndexBean.getAn();
                unreadCount = Constant.anUnreadCount;
                break;
        }
        // Positions other than 0 to 2 also get no text and no listener.
        if (summary == null) return;
        binding.tvDesc.setText(summary.getContent());
        binding.time.setText(summary.getTime());
        // The shared count decides whether the badge shows, while the number shown comes from the
        // bean. For example, 150 displays "99+".
        if (unreadCount == 0) {
            binding.sum.setVisibility(View.GONE);
        } else {
            if(summary.getNum()>99)
                binding.sum.setText("99"+"+");
            else
                binding.sum.setText(summary.getNum() + "");
            binding.sum.setVisibility(View.VISIBLE);
        }

        helper.itemView.setOnClickListener(item.listener);
    }


}
