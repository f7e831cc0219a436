/*
 * Binds each audit entry to one list row. Each row shows three money amounts formatted by
 * FormatUtils.formatMoney and a status label chosen from the entry's ispa value. Its background
 * alternates between two colors by the entry's position in mData.
 */
package com.quavavel.ob2s2.ui.index.my.withdraw;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.BaseBindingViewHolder;
import com.quavavel.ob2s2.base.BaseQuickBindingAdapter;
import com.quavavel.ob2s2.bean.AuditBean;
import com.quavavel.ob2s2.databinding.ItemAuditListBinding;
import com.example.obs.applibrary.util.FormatUtils;
import com.example.obs.applibrary.util.ResourceUtils;

public class AuditAdapter extends BaseQuickBindingAdapter<AuditBean.ResBean, ItemAuditListBinding> {
    public AuditAdapter() {
        super(R.layout.item_audit_list);
    }

    @Override
    protected void onConvert(BaseBindingViewHolder<ItemAuditListBinding> helper, AuditBean.ResBean item, ItemAuditListBinding binding) {
        binding.tvRked.setText(FormatUtils.formatMoney(item.getAt()));
        binding.tvJhed.setText(FormatUtils.formatMoney(item.getAe()));
        binding.tvYjh.setText(FormatUtils.formatMoney(item.getCon()));
        // The two string resources are looked up through ResourceUtils rather than through the
        // row's own context.
        String text = null;
        // A value of 0 shows the did-not-pass string and 1 shows the pass string, each with its
        // own fixed text color. Any other value shows a dash in text_black, which resets a
        // recycled row's text and color.
        switch (item.getIspa()){
            case 0:
                text = ResourceUtils.getInstance().getString(R.string.did_not_pass);
                binding.tvZt.setText(text);
                binding.tvZt.setTextColor(Color.parseColor("#FC4449"));
                break;
            case 1:
                text =ResourceUtils.getInstance().getString(R.string.pass);
                binding.tvZt.setText(text);
                binding.tvZt.setTextColor(Color.parseColor("#02C924"));
                break;
            default:
                binding.tvZt.setText("-");
                binding.tvZt.setTextColor(ContextCompat.getColor(mContext,R.color.text_black));
        }

        // The position is the item's index in mData: indices 0, 2, 4 and so on get #F7F9FB, and
        // odd indices get #FFFFFF. Both branches set a color, so a recycled row never keeps the
        // previous row's background.
        if (mData.indexOf(item)%2==0){
            helper.itemView.setBackgroundColor(Color.parseColor("#F7F9FB"));
        }else {
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
    }
}
