/*
 * Wraps a list of subscription rows. Each row holds a fan's user id, a focus flag, a head portrait
 * and a nickname.
 */
package com.quavavel.ob2s2.data.db.entity.niuren;

import java.util.List;

public class UserSubEntity {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() { return rows; }
    public void setRows(List<RowsBean> rows) { this.rows = rows; }

    public static class RowsBean {
        private String fansUserId;
        /**
         * A primitive boolean, so it reads false when never set, never null.
         */
        private boolean focus;
        private String headPortrait;
        private String nickname;

        public String getFansUserId() { return fansUserId; }
        public void setFansUserId(String fansUserId) { this.fansUserId = fansUserId; }
        public boolean isFocus() { return focus; }
        /**
         * The only state in a row that is not text.
         */
        public void setFocus(boolean focus) { this.focus = focus; }
        public String getHeadPortrait() { return headPortrait; }
        public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
    }
}
