package com.quavavel.ob2s2.bean;

/**
 * 服务器状态: isUpdate "1" 维护中, remark 维护说明, key 客服 key, url 客服网页
 */
public class ServerStatusBean {

    public String isUpdate;
    public String remark;
    public String key;
    public String url;
}
