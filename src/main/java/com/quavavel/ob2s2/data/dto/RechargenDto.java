/*
 * Recharge options: top-level fields plus a list of ChsBean entries. Each ChsBean may hold a list
 * of bvosBean entries. The top-level class is not Serializable, but ChsBean and bvosBean are, so a
 * single ChsBean with its bvos list can be serialized without its parent. All members are
 * read-only.
 */
package com.quavavel.ob2s2.data.dto;

import java.io.Serializable;
import java.util.List;

public class RechargenDto {
    /**
     * A primitive int, so it reads 0 when absent.
     */
    private int mt;
    private String icon;
    private String sn;
    private String re;
    /**
     * Null when absent, so callers must check it before iterating.
     */
    private List<ChsBean> chs;
    public int getMt() { return mt; }
    public String getIcon() { return icon; }
    public String getSn() { return sn; }
    public String getRe() { return re; }
    public List<ChsBean> getChs() { return chs; }

    /**
     * Serializing an entry also writes its users and bvos lists, so those must be serializable
     * lists too.
     */
    public static class ChsBean implements Serializable {
        private String sel;
        /**
         * ish and dit are ints and default to 0 when absent; the other scalar fields are strings
         * and default to null.
         */
        private int ish;
        /**
         * min and max are strings, so comparing an amount against them needs a conversion first.
         */
        private String min;
        private String max;
        private int dit;
        private String din;
        private String die;
        private String dim;
        private String slo;
        private String cot;
        private String qrc;
        private String sid;
        private String set;
        private String ret;
        private String user;
        /**
         * Sits alongside the single user string; the two are separate fields.
         */
        private List<String> users;
        private String rat;
        private String ciu;
        private String tips;
        private String wqu;
        private String erd;
        private String cn;
        private String wu;
        private String er;
        /**
         * Null when absent; each element is a serializable bvosBean.
         */
        private List<bvosBean> bvos;
        public String getSel() { return sel; }
        public int getIsh() { return ish; }
        public String getMin() { return min; }
        public String getMax() { return max; }
        public int getDit() { return dit; }
        public String getDin() { return din; }
        public String getDie() { return die; }
        public String getDim() { return dim; }
        public String getSlo() { return slo; }
        public String getCot() { return cot; }
        public String getQrc() { return qrc; }
        public String getSid() { return sid; }
        public String getSet() { return set; }
        public String getRet() { return ret; }
        public String getUser() { return user; }
        public List<String> getUsers() { return users; }
        public String getRat() { return rat; }
        public String getCiu() { return ciu; }
        public String getTips() { return tips; }
        public String getWqu() { return wqu; }
        public String getErd() { return erd; }
        public String getCn() { return cn; }
        public String getWu() { return wu; }
        public String getEr() { return er; }
        public List<bvosBean> getBvos() { return bvos; }

        /**
         * Nested inside ChsBean, so its full name is RechargenDto.ChsBean.bvosBean. It exposes
         * four read-only strings.
         */
        public static class bvosBean implements Serializable {
            private String scn;
            private String srn;
            private String sbn;
            private String ao;
            public String getScn() { return scn; }
            public String getSrn() { return srn; }
            public String getSbn() { return sbn; }
            public String getAo() { return ao; }
        }
    }
}
