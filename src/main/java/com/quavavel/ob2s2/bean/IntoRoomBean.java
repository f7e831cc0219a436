/*
 * Carries the reply for entering a room: the video part in VmBean (stream, anchor, price and lock
 * state), game shortcuts in GoodsBean, and the chat address, send interval, follow flag, invite
 * code and balance. Every field is read-only. Most yes/no flags are strings holding "1", while the
 * fee type, gap and online count are ints.
 */
package com.quavavel.ob2s2.bean;

import java.util.List;

/**
 * 进入直播间
 */
public class IntoRoomBean {

    private VmBean vm;
    private List<GoodsBean> goods;
    private String url; //弹幕地址
    /**
     * This is an int, so an absent value reads as 0 rather than null.
     */
    private int gap; //发言间隔(秒)
    /**
     * The value is handed on as received and is not decoded here.
     */
    private String ci; //礼物配置 comId(加密)
    private String fo; //1 已关注
    private String ic; //邀请码
    private String am; //余额

    public VmBean getVm() {
        return vm;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public String getUrl() {
        return url;
    }

    public int getGap() {
        return gap;
    }

    public String getCi() {
        return ci;
    }

    public String getFo() {
        return fo;
    }

    public String getIc() {
        return ic;
    }

    public String getAm() {
        return am;
    }

    /**
     * Per-room video description. It has getters only, so its values come solely from parsing.
     */
    public static class VmBean {
        private String ri; //房间id
        private String vi; //视频id
        private String ai; //主播id
        private String an; //主播昵称
        private String ah; //主播头像
        private String vn; //标题
        private String su; //直播流地址
        private String gi; //游戏id
        private String gn; //游戏名
        /**
         * This is an int, unlike the string flags beside it, so compare it numerically. A missing
         * value reads as 0, not 2.
         */
        private int fe; //收费类型 2 付费
        private String pr; //价格
        /**
         * pd, ap and lk are strings where "1" means yes. They are null when absent, so compare
         * with "1".equals(...).
         */
        private String pd; //1 需付费
        private String ap; //1 自动付费
        private String lk; //1 有密码
        private String pw; //房间密码
        /**
         * This is a primitive int, so it reads 0 when absent and is never null.
         */
        private int on; //在线人数

        public String getRi() {
            return ri;
        }

        public String getVi() {
            return vi;
        }

        public String getAi() {
            return ai;
        }

        public String getAn() {
            return an;
        }

        public String getAh() {
            return ah;
        }

        public String getVn() {
            return vn;
        }

        public String getSu() {
            return su;
        }

        public String getGi() {
            return gi;
        }

        public String getGn() {
            return gn;
        }

        public int getFe() {
            return fe;
        }

        public String getPr() {
            return pr;
        }

        public String getPd() {
            return pd;
        }

        public String getAp() {
            return ap;
        }

        public String getLk() {
            return lk;
        }

        public String getPw() {
            return pw;
        }

        public int getOn() {
            return on;
        }
    }

    public static class GoodsBean {
        private String gi; //游戏id
        private String gn; //游戏名
        private String iu; //图标
        private String st; //显示类型

        public String getGi() {
            return gi;
        }

        public String getGn() {
            return gn;
        }

        public String getIu() {
            return iu;
        }

        public String getSt() {
            return st;
        }
    }
}
