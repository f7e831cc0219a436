/*
 * Renders a list of amount strings as selectable tiles that switch between a USDT layout with a
 * remotely loaded icon and a plain RMB text layout. A shared flag and icon URL set by the caller
 * apply to every row. Binding picks the layout from the flag, highlights the row matching the
 * stored selection, and loads the icon with Glide. A tap stores the position, passes it and the
 * formatted amount to the listener, and refreshes the whole list.
 */
package com.quavavel.ob2s2.ui.index.my.recharge.channel;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.BaseBindingViewHolder;
import com.quavavel.ob2s2.base.BaseQuickBindingAdapter;
import com.quavavel.ob2s2.databinding.ItemRecharge05Binding;
import com.example.obs.applibrary.util.FormatUtils;
import com.example.obs.applibrary.util.GlideApp;

public class RechargeAdapter05 extends BaseQuickBindingAdapter<String, ItemRecharge05Binding> {

    private onClickListener mOnClickListener;
    private int MoneyCheckPosition = -1;
    /**
     * Neither changeUsdt nor setIconUrl refreshes the list, so new values show only when rows are
     * bound again.
     */
    private boolean isUSDT = false;
    private String iconUrl = "";
    public RechargeAdapter05() {
        super(R.layout.item_recharge_05);
    }

    public void changeUsdt(boolean usdt) {
        isUSDT = usdt;
    }

    /**
     * Returns -1 while no tile has been tapped, otherwise the adapter position of the last tapped
     * tile.
     */
    public int getCheckPosition() {
        return MoneyCheckPosition;
    }

    @Override
    protected void onConvert(BaseBindingViewHolder<ItemRecharge05Binding> holder, String item, ItemRecharge05Binding binding) {
        // Both text views get the same formatted amount; only the visibility calls below decide
        // which one the user sees.
        binding.usdtTxt.setText(FormatUtils.formatMoney(item));
        binding.rmbTxt.setText(FormatUtils.formatMoney(item));
        holder.setVisible(R.id.usdtLay, isUSDT);
        holder.setVisible(R.id.rmb_txt, !isUSDT);
        int pos = holder.getAdapterPosition();
        if (MoneyCheckPosition == pos) {
            holder.setBackgroundRes(R.id.main_layout, R.drawable.bg_recharge_selected);
            holder.setTextColor(R.id.usdt_txt, Color.parseColor("#fffc4564"));
            holder.setTextColor(R.id.rmb_txt, Color.parseColor("#fffc4564"));
            holder.setVisible(R.id.selectImg, true);
        } else {
            holder.setBackgroundRes(R.id.main_layout, R.drawable.bg_ball15);
            holder.setTextColor(R.id.usdt_txt, Color.parseColor("#FF5F5F5F"));
            holder.setTextColor(R.id.rmb_txt, Color.parseColor("#FF5F5F5F"));
            holder.setVisible(R.id.selectImg, false);
        }

        // The icon is requested for every row from the same iconUrl, and the loaded bitmap is set
        // on this row's icon view once it is ready.
        GlideApp.with(binding.usdtIcon)
                .asBitmap()
                .load(iconUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        binding.usdtIcon.setImageBitmap(resource);
                    }
                });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoneyCheckPosition = pos;
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(pos, FormatUtils.formatMoney(item));
                }

                notifyDataSetChanged();
            }
        });

    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }



    public void setmOnClickListener(onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public interface onClickListener {
        void onClick(int position, String money);
    }
}
