/*
 * One chat message in a multi-type list, holding the sender, text, level and an int type code. The
 * text is settable so it can be rewritten before display.
 */
package com.quavavel.ob2s2.bean.danmu;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 聊天消息 30001; itemType 0 为自己发的
 */
public class DanmuBean implements MultiItemEntity {

    private String uid;
    private String nickName;
    private String message;
    private String vipLevel;
    private int type;
    /**
     * This starts at 1 for messages from others. setItemType(0) marks the user's own message, and
     * getItemType returns whatever value was last set.
     */
    private int itemType = 1;

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public int getType() {
        return type;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
