package com.quavavel.ob2s2.bean;

/**
 * 直播间用户菜单: isDisable "0" 已拉黑, isf "1" 禁言中, uism "1" 房管, anchorWX 主播联系方式, type 操作者权限(2 房管 3 主播)
 */
public class UserInfoBean {

    public String isDisable;
    public String isf;
    public String uism;
    public String anchorWX;
    public int type;
}
