package com.quavavel.ob2s2.view.adapter;

/**
 * A tap on an item, with the item and its position.
 */
public interface BaseItemOnClickListener<T> {
    void onItemOnClick(T data, int position);
}
