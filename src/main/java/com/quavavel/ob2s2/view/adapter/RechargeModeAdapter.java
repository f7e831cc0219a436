/*
 * Lists account labels as strings, each shown with the same amount: the stored money times the
 * channel rate times 100. The pay button on every row calls mTipOnClickListener without saying
 * which row was tapped. showTipDialog stands alone; callers show it once the order exists.
 */
package com.quavavel.ob2s2.view.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.obs.applibrary.util.FormatUtils;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.view.dialog.TipDialog;

/**
 * The accounts a recharge can be paid to, each with the amount to pay at the channel's rate and
 * a pay button; after the order is made, a tip says to pay it.
 */
public class RechargeModeAdapter extends BaseRecyclerAdapter<BaseViewHolder, String> {

    /**
     * Supplied by the caller and used instead of inflating from the context.
     */
    private final LayoutInflater inflater;
    /**
     * Parsed again on every bind by rate().
     */
    private final String rateText;
    private double money;
    private TipOnClickListener mTipOnClickListener;

    public interface TipOnClickListener {
        void onClick();
    }

    public RechargeModeAdapter(Context context, LayoutInflater inflater, String rateText) {
        super(context);
        this.inflater = inflater;
        this.rateText = rateText;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(inflater.inflate(R.layout.view_item_row, parent, false));
        // Same label on every row, so it is set once at creation rather than on each bind.
        holder.setText(R.id.view_text4, getContext().getString(R.string.view_pay));
        // The callback takes no position, so the listener cannot tell which row was tapped.
        holder.getView(R.id.view_text4).setOnClickListener(v -> {
            if (mTipOnClickListener != null) {
                mTipOnClickListener.onClick();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Every row shows the same amount: money 10 with rateText "0.5" gives 10 × 0.5 × 100 = 500
        // before formatMoney.
        holder.setText(R.id.view_text1, getDataList().get(position))
                .setText(R.id.view_text2, FormatUtils.formatMoney(money * rate() * 100));
    }

    /** The channel's rate; 1 when it has none. */
    private double rate() {
        // A null rateText throws NullPointerException in parseDouble and text such as "abc" throws
        // NumberFormatException; both give a rate of 1.
        try {
            return Double.parseDouble(rateText);
        } catch (NullPointerException | NumberFormatException e) {
            return 1;
        }
    }

    /**
     * Stores only; rows show the new amount after the caller notifies.
     */
    public void setMoney(double money) {
        this.money = money;
    }

    public void setmTipOnClickListener(TipOnClickListener mTipOnClickListener) {
        this.mTipOnClickListener = mTipOnClickListener;
    }

    public void showTipDialog() {
        // Shows only the right button; both the cancel and the confirm callbacks simply dismiss
        // the dialog.
        new TipDialog(getContext())
                .setTitle(getContext().getString(R.string.view_recharge_order_made))
                .hideLeftBt()
                .setRightBtText(getContext().getString(R.string.view_ok))
                .setTipOnClickListener(new TipDialog.TipOnClickListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onYes(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
