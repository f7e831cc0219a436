/*
 * Names the user, by id and nickname, who was made a room admin.
 */
package com.quavavel.ob2s2.bean.danmu;

/**
 * 设为房管 11010
 */
public class SetAdminBean {

    private String uid;
    private String nickName;

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }
}
