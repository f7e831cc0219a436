/*
 * Base list adapter for the quick-adapter library whose rows are data-binding layouts. Each holder
 * is made by inflating the layout through data binding and keeps that binding. Every bind call
 * passes the binding on to the subclass's onConvert.
 */
package com.quavavel.ob2s2.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * A quick adapter whose items are data-binding layouts: each item is bound through onConvert with
 * its binding.
 */
public abstract class BaseQuickBindingAdapter<T, B extends ViewDataBinding> extends BaseQuickAdapter<T, BaseBindingViewHolder<B>> {

    public BaseQuickBindingAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseQuickBindingAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseBindingViewHolder<B> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflated through DataBindingUtil, so the layout must be a data-binding layout; the view
        // is not attached to the parent, because RecyclerView adds it itself.
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutResId, parent, false);
        BaseBindingViewHolder<B> holder = new BaseBindingViewHolder<>(binding.getRoot());
        // Takes the binding straight from the inflate result instead of relying on the
        // constructor's lookup from the root view.
        holder.binding = binding;
        return holder;
    }

    @Override
    protected void convert(BaseBindingViewHolder<B> helper, T item) {
        // Connects the library's bind hook to onConvert, passing the holder's binding.
        onConvert(helper, item, helper.getBinding());
    }

    /**
     * Fills one row for item, given its holder and that row's binding.
     */
    protected abstract void onConvert(BaseBindingViewHolder<B> helper, T item, B binding);
}
