package com.quavavel.ob2s2.bean;

/**
 * 用户名片: nn 昵称, hp 头像, vl 等级, fc 粉丝数, fo 是否已关注, ia 是否主播, ar 地区; 直播间菜单的字段见 UserInfoBean
 */
public class UserCardBean extends UserInfoBean {

    private String id;
    private String nn;
    private String hp;
    private String vl;
    private int fc;
    private String fo;
    private String ia;
    private String ar;

    public String getId() {
        return id;
    }

    public String getNn() {
        return nn;
    }

    public String getHp() {
        return hp;
    }

    public String getVl() {
        return vl;
    }

    public int getFc() {
        return fc;
    }

    public String getFo() {
        return fo;
    }

    public String getIa() {
        return ia;
    }

    public String getAr() {
        return ar;
    }
}
