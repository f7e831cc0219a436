/*
 * Displays a list of amount strings as selectable tiles and tracks one chosen tile. Binding
 * highlights the row whose position matches the stored selection. A tap stores the new position,
 * reports it with the formatted amount to the registered listener, and refreshes the whole list so
 * the previously chosen tile redraws as unselected.
 */
package com.quavavel.ob2s2.ui.index.my.recharge.channel;

import android.graphics.Color;
import android.view.View;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.BaseBindingViewHolder;
import com.quavavel.ob2s2.base.BaseQuickBindingAdapter;
import com.quavavel.ob2s2.databinding.ItemRecharge03Binding;
import com.example.obs.applibrary.util.FormatUtils;

public class RechargeAdapter03 extends BaseQuickBindingAdapter<String, ItemRecharge03Binding> {

    private onClickListener mOnClickListener;
    /**
     * Starts at -1, so no tile is highlighted until the first tap.
     */
    private int MoneyCheckPosition = -1;

    public RechargeAdapter03() {
        super(R.layout.item_recharge_03);
    }

    @Override
    protected void onConvert(BaseBindingViewHolder<ItemRecharge03Binding> holder, String item, ItemRecharge03Binding binding) {
        binding.textView02.setText(FormatUtils.formatMoney(item));

        int pos = holder.getAdapterPosition();
        if (MoneyCheckPosition == pos) {
            holder.setBackgroundRes(R.id.main_layout, R.mipmap.zhongzhi08);
            holder.setTextColor(R.id.textView02, Color.parseColor("#fffe4564"));
        } else {
            holder.setBackgroundRes(R.id.main_layout, R.drawable.bg_ball15);
            holder.setTextColor(R.id.textView02, Color.parseColor("#FF606060"));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, if row 1 was chosen and row 3 is tapped, this becomes 3, and the
                // full refresh below repaints row 1 with bg_ball15 and grey text.
                MoneyCheckPosition = pos;
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(pos, FormatUtils.formatMoney(item));
                }

                notifyDataSetChanged();
            }
        });

    }



    public void setmOnClickListener(onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public interface onClickListener {
        void onClick(int position, String money);
    }
}
