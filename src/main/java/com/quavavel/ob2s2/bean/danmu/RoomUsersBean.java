/*
 * Carries the room's head count as an int, which reads 0 if absent.
 */
package com.quavavel.ob2s2.bean.danmu;

/**
 * 房间人数 11001
 */
public class RoomUsersBean {

    private int count;

    public int getCount() {
        return count;
    }
}
