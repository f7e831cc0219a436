package com.quavavel.ob2s2.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 充值方式的一格: n1 角标类型, n2 图标, n3 名称, n4 说明
 */
public class RechargeBean1 implements MultiItemEntity {

    public int n1;
    public String n2;
    public String n3;
    public String n4;

    @Override
    public int getItemType() {
        return 1;
    }
}
