package com.quavavel.ob2s2.bean;

/**
 * 渠道配置: 底部导航图标, d 选中 n 未选中 (h 首页 g 游戏 m 我的 k 直播)
 */
public class LoadDistrbutorConfigBean {

    private String hd;
    private String hn;
    private String gd;
    private String gn;
    private String md;
    private String mn;
    private String kd;
    private String kn;

    public String getHd() {
        return hd;
    }

    public String getHn() {
        return hn;
    }

    public String getGd() {
        return gd;
    }

    public String getGn() {
        return gn;
    }

    public String getMd() {
        return md;
    }

    public String getMn() {
        return mn;
    }

    public String getKd() {
        return kd;
    }

    public String getKn() {
        return kn;
    }
}
