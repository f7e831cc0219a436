/*
 * Wraps one hot-live row in an untyped item for a multi-type list adapter, always reporting view
 * type 1.
 */
package com.quavavel.ob2s2.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 热门直播列表的一项, item 为 HomeLiveListDto.RowsBean
 */
public class HotLiveBean implements MultiItemEntity {

    private Object item;

    public Object getItem() {
        return item;
    }

    public void setItem(Object item) {
        this.item = item;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
