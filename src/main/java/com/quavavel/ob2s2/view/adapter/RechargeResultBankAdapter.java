/*
 * Lists banks with name, holder name, shown card number and icon, and marks selectBank with a
 * tick. Selection is set by the caller, probably from the inherited tap listener, and takes effect
 * on the next bind.
 */
package com.quavavel.ob2s2.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavel.ob2s2.util.GlideUtils;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.RechargeOrderDto;

/**
 * The banks a transfer can go to; the tapped one is marked as chosen.
 */
public class RechargeResultBankAdapter extends BaseRecyclerAdapter<BaseViewHolder, RechargeOrderDto.BankListBean> {

    /**
     * Compared by reference, not by content.
     */
    private RechargeOrderDto.BankListBean selectBank;

    public RechargeResultBankAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRowHolder(parent, R.layout.view_item_row);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        RechargeOrderDto.BankListBean item = getDataList().get(position);
        // The tick relies on ==, so selectBank must be the same instance as an element of the
        // list; an equal copy stays unmarked.
        holder.setText(R.id.view_text1, item.getBankName())
                .setText(R.id.view_text2, item.getOptName())
                .setText(R.id.view_text3, item.getShowCardNumber())
                .setText(R.id.view_text4, item == selectBank ? "✓" : "")
                .setGone(R.id.view_icon, true);
        GlideUtils.load(item.getIcon(), (ImageView) holder.getView(R.id.view_icon));
    }

    public void setItemOnClickListener(BaseItemOnClickListener<RechargeOrderDto.BankListBean> itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    public RechargeOrderDto.BankListBean getSelectBank() {
        return selectBank;
    }

    /**
     * Stores only; the tick moves after the caller notifies.
     */
    public void setSelectBank(RechargeOrderDto.BankListBean selectBank) {
        this.selectBank = selectBank;
    }
}
