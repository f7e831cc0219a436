/*
 * Binds one game-platform row: formatted balance, transfer-in and transfer-out buttons, a refresh
 * button and a background image loaded with Glide. Two flags held by the adapter control both the
 * button backgrounds and whether taps are forwarded. The activity sets those flags and must redraw
 * rows afterwards, because the setters do not notify.
 */
package com.quavavel.ob2s2.ui.index.my.conversion;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.BaseBindingViewHolder;
import com.quavavel.ob2s2.base.BaseQuickBindingAdapter;
import com.quavavel.ob2s2.bean.ExchangeBean;
import com.quavavel.ob2s2.databinding.ItemExchangeGameBinding;
import com.example.obs.applibrary.util.FormatUtils;
import com.example.obs.applibrary.util.GlideApp;

import java.util.List;

public class ConversionAdapter extends BaseQuickBindingAdapter<ExchangeBean.PlatformsBean, ItemExchangeGameBinding> {
    private OnExchangeClickListener listener;
    /**
     * True when the player's total balance is at least 100; it gates the transfer-in button on
     * every row.
     */
    private boolean isEnough;
    /**
     * When true, both transfer buttons show the closed background and ignore taps.
     */
    private boolean isAutoExchange;

    public ConversionAdapter(OnExchangeClickListener listener) {
        super(R.layout.item_exchange_game);
        this.listener = listener;
    }

    @Override
    protected void onConvert(BaseBindingViewHolder<ItemExchangeGameBinding> helper,
                             ExchangeBean.PlatformsBean item,
                             ItemExchangeGameBinding binding) {
        binding.tvMoney.setText(FormatUtils.formatMoney2(item.getExcess()));
        // Transfer out needs this platform's own balance to be at least 100 and auto-transfer off.
        // For example, "120" with auto off gives bg_exchange_out and a forwarded tap, while "80"
        // gives the closed background and the tap is ignored. The click lambdas re-check the same
        // conditions, so the look and the behaviour agree.
        double money = Double.valueOf(item.getExcess());
        binding.btnOut.setBackgroundResource((money >= 100 && !isAutoExchange) ?
                R.drawable.bg_exchange_out : R.drawable.bg_btn_exchange_close);
        binding.btnIn.setBackgroundResource((isEnough && !isAutoExchange) ?
                R.drawable.bg_exchange_in : R.drawable.bg_btn_exchange_close);
        binding.btnIn.setOnClickListener(v -> {
            if (isEnough && !isAutoExchange)
                listener.onClickIn(item);
        });
        binding.btnOut.setOnClickListener(v -> {
            if ((money >= 100 && !isAutoExchange))
                listener.onClickOut(item);
        });
        // Refresh is always forwarded, whatever the flags.
        binding.btnRefresh.setOnClickListener(v -> listener.onClickRefresh(item));
        // The target is tied to the row view, so binding the view again cancels the old image.
        GlideApp.with(mContext)
                .asBitmap()
                .load(item.getBackgroundImg())
                .into(new CustomViewTarget<View, Bitmap>(helper.itemView){
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                        helper.itemView.setBackground(bitmapDrawable);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                    }

                    @Override
                    protected void onResourceCleared(Drawable placeholder) {
                        // Clearing the request resets the row background so a recycled row does
                        // not keep another platform's image.
                        helper.itemView.setBackground(null);
                    }
                });
    }

    /**
     * Does not redraw; the caller calls notifyDataSetChanged, as ConversionActivity does.
     */
    public void setAutoExchange(boolean autoExchange) {
        isAutoExchange = autoExchange;
    }

    public void setEnough(boolean enough) {
        isEnough = enough;
    }

    public void setListener(OnExchangeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows and the total-balance flag in one call; in loadData it follows
     * setAutoExchange, so both flags are current for the new list.
     */
    public void setNewData(List<ExchangeBean.PlatformsBean> data, boolean isEnough) {
        super.setNewData(data);
        this.isEnough = isEnough;
    }

    /**
     * Implemented by ConversionActivity. Each callback gets the row's own bean, so the activity
     * can update its balance in place and redraw.
     */
    interface OnExchangeClickListener {
        /**
         * 转入
         */
        void onClickIn(ExchangeBean.PlatformsBean item);

        /**
         * 转出
         */
        void onClickOut(ExchangeBean.PlatformsBean item);

        /**
         * 刷新
         */
        void onClickRefresh(ExchangeBean.PlatformsBean item);
    }
}
