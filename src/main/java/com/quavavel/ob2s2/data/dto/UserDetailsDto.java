/*
 * Holds seven string fields for a user, among them user name, nickname, phone and contact handles,
 * each read through a getter only; unset fields read as null.
 */
package com.quavavel.ob2s2.data.dto;

public class UserDetailsDto {
    private String userName;
    private String nickname;
    private String headPortrait;
    private String name;
    private String phone;
    private String wechat;
    private String qq;
    public String getUserName() { return userName; }
    public String getNickname() { return nickname; }
    public String getHeadPortrait() { return headPortrait; }
    public String getName() { return name; }
    public String getPhone() { return phone; }
    public String getWechat() { return wechat; }
    public String getQq() { return qq; }
}
