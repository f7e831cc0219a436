package com.quavavel.ob2s2.base;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A quick-adapter holder that carries the data binding of its item view.
 */
public class BaseBindingViewHolder<B extends ViewDataBinding> extends BaseViewHolder {

    B binding;

    public BaseBindingViewHolder(View view) {
        super(view);
        binding = DataBindingUtil.getBinding(view);
    }

    public B getBinding() {
        return binding;
    }
}
