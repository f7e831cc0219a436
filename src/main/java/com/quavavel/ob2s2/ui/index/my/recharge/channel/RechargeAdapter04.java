/*
 * Shows bank card details as selectable cards, with one card marked as chosen and copy buttons for
 * three of the fields. Each bind prefixes the card number, collection name, bank and branch values
 * with localized labels. It then styles the row by comparing its position with the stored
 * selection, and wires a row tap that reports the position to a listener and redraws all rows.
 */
package com.quavavel.ob2s2.ui.index.my.recharge.channel;

import android.view.View;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.BaseBindingViewHolder;
import com.quavavel.ob2s2.base.BaseQuickBindingAdapter;
import com.quavavel.ob2s2.data.dto.RechargenDto;
import com.quavavel.ob2s2.databinding.ItemRecharge04Binding;
import com.quavavel.ob2s2.util.ToastUtils;
import com.example.obs.applibrary.util.AppUtil;
import com.example.obs.applibrary.util.ResourceUtils;

public class RechargeAdapter04 extends BaseQuickBindingAdapter<RechargenDto.ChsBean.bvosBean, ItemRecharge04Binding> {

    private onClickListener mOnClickListener;
    /**
     * Starts at 0, so the first card shows as chosen before any tap.
     */
    private int mCardPosition = 0;

    public RechargeAdapter04() {
        super(R.layout.item_recharge_04);
    }

    @Override
    protected void onConvert(BaseBindingViewHolder<ItemRecharge04Binding> holder, RechargenDto.ChsBean.bvosBean item, ItemRecharge04Binding binding) {

        // Label strings are looked up on every bind and joined directly in front of each value, so
        // any separator must be part of the resource text.
        String format_bank_card_number = ResourceUtils.getInstance().getString(R.string.format_bank_card_number);
        String format_collection_name = ResourceUtils.getInstance().getString(R.string.format_collection_name);
        String format_account_bank = ResourceUtils.getInstance().getString(R.string.format_account_bank);
        String format_account_opening_outlets = ResourceUtils.getInstance().getString(R.string.format_account_opening_outlets);

        binding.textView01.setText(format_bank_card_number + item.getScn());
        binding.textView02.setText(format_collection_name + item.getSrn());
        binding.textView03.setText(format_account_bank + item.getSbn());
        binding.textView04.setText(format_account_opening_outlets + item.getAo());

        int pos = holder.getAdapterPosition();
        if (mCardPosition == pos) {
            holder.setBackgroundRes(R.id.main_layout, R.drawable.shape_01);
            binding.image01.setVisibility(View.VISIBLE);
        } else {
            holder.setBackgroundRes(R.id.main_layout, R.drawable.bg_ball15);
            binding.image01.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored selection changes only when a listener is registered; without one,
                // the tap still refreshes the list but the highlight stays where it was.
                if (mOnClickListener != null) {
                    mCardPosition = pos;
                    mOnClickListener.onClick(pos);
                }

                notifyDataSetChanged();
            }
        });

        // The three copy buttons put the raw card number, collection name and bank name on the
        // clipboard without the label prefix, then show the same confirmation toast.
        String copy_success = ResourceUtils.getInstance().getString(R.string.copy_success);

        binding.textView05.setOnClickListener(view -> {
            AppUtil.copyText(mContext, item.getScn());
            ToastUtils.l(copy_success);
        });

        binding.textView06.setOnClickListener(view -> {
            AppUtil.copyText(mContext, item.getSrn());
            ToastUtils.l(copy_success);
        });

        binding.textView07.setOnClickListener(view -> {
            AppUtil.copyText(mContext, item.getSbn());
            ToastUtils.l(copy_success);
        });
    }



    public void setmOnClickListener(onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public interface onClickListener {
        void onClick(int position);
    }
}
