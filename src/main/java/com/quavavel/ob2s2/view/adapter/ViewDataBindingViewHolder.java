package com.quavavel.ob2s2.view.adapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder with the data binding of its item view; a tap on the item goes to the listener with
 * the item's position.
 */
public class ViewDataBindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public B binding;

    public ViewDataBindingViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        itemView.setOnClickListener(v -> {
            if (itemOnClickListener != null && getLayoutPosition() != RecyclerView.NO_POSITION) {
                itemOnClickListener.onItemOnClick(getLayoutPosition());
            }
        });
    }
}
