/*
 * Read-only list of member rows, each with user id, username, nickname, creation time and money,
 * all strings.
 */
package com.quavavel.ob2s2.data.db.entity.group;

import java.util.List;

public class MemberEntity {
    /**
     * No setter exists, so this stays null unless filled without going through these methods.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() { return rows; }

    /**
     * Exposes only getters, so callers cannot change a row through this class.
     */
    public static class RowsBean {
        private String userId;
        private String username;
        private String nickname;
        private String createTime;
        private String money;

        public String getUserId() { return userId; }
        public String getUsername() { return username; }
        public String getNickname() { return nickname; }
        public String getCreateTime() { return createTime; }
        public String getMoney() { return money; }
    }
}
