/*
 * Holds a goods name and its rule text, both read-only.
 */
package com.quavavel.ob2s2.data.dto;

public class LoadGOoodDetailsByGoodsIdModel {
    private String goodsName;
    private String rule;
    public String getGoodsName() { return goodsName; }
    public String getRule() { return rule; }
}
