/*
 * A plain holder, not a Room entity since it has no @Entity: a list of ListBean items, each
 * carrying one invite code string.
 */
package com.quavavel.ob2s2.data.db.entity;

import java.util.List;

public class LoadUserInviteCodeEntity {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {
        private String inviteCode;

        public String getInviteCode() { return inviteCode; }
        public void setInviteCode(String inviteCode) { this.inviteCode = inviteCode; }
    }
}
