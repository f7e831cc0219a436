/*
 * Read-only audit holder with two amounts kept as strings and a list of entries, each entry having
 * string amounts and an int pass flag.
 */
package com.quavavel.ob2s2.bean;

import java.util.List;

public class AuditBean {

    /**
     * The amounts stay strings and are never parsed in this class.
     */
    private String txe; //可提现额度
    private String btx; //不可提现额度
    private List<ResBean> res;

    public String getTxe() {
        return txe;
    }

    public String getBtx() {
        return btx;
    }

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private String at; //入款金额
        private String ae; //稽核金额
        private String con; //已稽核
        /**
         * The comment gives a meaning only to 0 and 1.
         */
        private int ispa; //0 未通过 1 通过

        public String getAt() {
            return at;
        }

        public String getAe() {
            return ae;
        }

        public String getCon() {
            return con;
        }

        public int getIspa() {
            return ispa;
        }
    }
}
