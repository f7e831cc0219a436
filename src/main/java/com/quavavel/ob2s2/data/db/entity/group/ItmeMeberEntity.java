/*
 * Holds one member's nickname, head portrait, own and parent rebates, creation time and username.
 * Every field is a plain String, so any parsing of numbers or dates is left to the callers.
 */
package com.quavavel.ob2s2.data.db.entity.group;

public class ItmeMeberEntity {
    private String nickname;
    private String headPortrait;
    /**
     * The own rebate and the parent's rebate are separate fields, so reading one never yields the
     * other.
     */
    private String rebates;
    private String parentRebates;
    /**
     * Kept as text and never converted here.
     */
    private String createTime;
    private String username;

    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getHeadPortrait() { return headPortrait; }
    public void setHeadPortrait(String headPortrait) { this.headPortrait = headPortrait; }
    public String getRebates() { return rebates; }
    public void setRebates(String rebates) { this.rebates = rebates; }
    public String getParentRebates() { return parentRebates; }
    public void setParentRebates(String parentRebates) { this.parentRebates = parentRebates; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
}
