package com.quavavel.ob2s2.bean;

/**
 * 红包活动结束: aid 活动id, id 红包id
 */
public class SalesBean {

    public String aid;
    public String id;
}
