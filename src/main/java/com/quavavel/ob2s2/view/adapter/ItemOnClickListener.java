package com.quavavel.ob2s2.view.adapter;

/**
 * A tap on the item at this position.
 */
public interface ItemOnClickListener {
    void onItemOnClick(int position);
}
