/*
 * Names the user, by id and nickname, whose room-admin role was removed.
 */
package com.quavavel.ob2s2.bean.danmu;

/**
 * 取消房管 11011
 */
public class CancelAdminBean {

    private String uid;
    private String nickName;

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }
}
