/*
 * Binds each SettingItemBean to an item_user_setting row by setting its icon, its name and a click
 * handler for the whole row.
 */
package com.quavavel.ob2s2.ui.index.my;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.BaseBindingViewHolder;
import com.quavavel.ob2s2.base.BaseQuickBindingAdapter;
import com.quavavel.ob2s2.bean.customize.SettingItemBean;
import com.quavavel.ob2s2.databinding.ItemUserSettingBinding;

public class UserCenterAdapter extends BaseQuickBindingAdapter<SettingItemBean, ItemUserSettingBinding> {
    public UserCenterAdapter() {
        super(R.layout.item_user_setting);
    }

    @Override
    protected void onConvert(BaseBindingViewHolder<ItemUserSettingBinding> holder, SettingItemBean bean, ItemUserSettingBinding binding) {
        binding.imgIcon.setImageResource(bean.icon);
        binding.tvName.setText(bean.name);
        // The listener is reassigned on every bind, so a recycled row always runs the handler of
        // the bean it currently shows.
        holder.itemView.setOnClickListener(bean.listener);
    }
}
