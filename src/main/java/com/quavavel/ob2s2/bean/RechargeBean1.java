/*
 * One recharge-method cell for a multi-type list. Its badge, icon, name and description are public
 * fields, and it always reports view type 1.
 */
package com.quavavel.ob2s2.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 充值方式的一格
 */
public class RechargeBean1 implements MultiItemEntity {

    public int badgeType;
    public String icon;
    public String name;
    public String description;

    @Override
    public int getItemType() {
        return 1;
    }
}
