/*
 * A ranking: a list of entries plus the caller's own entry, oneself. The two are separate classes.
 * Both share four string fields, and only OneselfBean adds the int st.
 */
package com.quavavel.ob2s2.data.dto;

import java.util.List;

public class LoadRankingDto {
    private List<ListBean> list;
    /**
     * Null when absent, even when the list has entries.
     */
    private OneselfBean oneself;
    public List<ListBean> getList() { return list; }
    public OneselfBean getOneself() { return oneself; }

    public static class ListBean {
        private String n;
        private String sc;
        private String l;
        private String hi;
        public String getN() { return n; }
        public String getSc() { return sc; }
        public String getL() { return l; }
        public String getHi() { return hi; }
    }

    public static class OneselfBean {
        private String n;
        private String sc;
        private String l;
        private String hi;
        /**
         * A primitive int, so it is 0 when absent; ListBean has no such field.
         */
        private int st;
        public String getN() { return n; }
        public String getSc() { return sc; }
        public String getL() { return l; }
        public String getHi() { return hi; }
        public int getSt() { return st; }
    }
}
