/*
 * Holds share text, a cover image and a list of invite entries, each with a QR image, a code and a
 * link. Only the cover is settable, so it can be replaced after loading.
 */
package com.quavavel.ob2s2.bean;

import java.util.List;

/**
 * 分享: con 文案, cover 封面, vList 邀请码
 */
public class LiveShareBean {

    private String con;
    private String cover;
    private List<VListBean> vList;

    public String getCon() {
        return con;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * The list can be null or empty, so check its size before taking an entry.
     */
    public List<VListBean> getVList() {
        return vList;
    }

    /**
     * qu 二维码图片, ivo 邀请码, ivu 邀请链接
     */
    public static class VListBean {
        private String qu;
        private String ivo;
        private String ivu;

        public String getQu() {
            return qu;
        }

        public String getIvo() {
            return ivo;
        }

        public String getIvu() {
            return ivu;
        }
    }
}
