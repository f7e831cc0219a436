/*
 * Holds a list of code rows. Each row carries an invite code, id, url, image, rebate and register
 * count, all as strings.
 */
package com.quavavel.ob2s2.data.db.entity.group;

import java.io.Serializable;
import java.util.List;

public class CodeEntity {
    /**
     * Null until setRows is called.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() { return rows; }
    public void setRows(List<RowsBean> rows) { this.rows = rows; }

    /** Serializable: handed to GeneralizeActivity in a Bundle and back from AddCodeActivity. */
    public static class RowsBean implements Serializable {
        /**
         * Every field is a String, so serializing a row also serializes its fields. No
         * serialVersionUID is declared, so one is computed from the class shape.
         */
        private String inviteCode;
        private String id;
        private String url;
        private String img;
        private String cRebate;
        private String registerNum;

        public String getInviteCode() { return inviteCode; }
        public String getId() { return id; }
        public String getUrl() { return url; }
        public String getImg() { return img; }
        public String getCRebate() { return cRebate; }
        public String getRegisterNum() { return registerNum; }
        /**
         * The only setter in the row: inviteCode is the one field these methods can change.
         */
        public void setInviteCode(String inviteCode) { this.inviteCode = inviteCode; }
    }
}
