/*
 * Holds one chat push message as six plain strings: receiver id, picture path, text, message type,
 * return id and time. They are exposed through getters and setters with no checking or conversion.
 * Nothing is set at construction, so each getter returns null until its setter has been called.
 */
package com.quavavel.ob2s2.bean.push;

public class ChatPushBean {

    private String receiveId; //接收人id

    private String sendRul; //图片路径

    private String content; //文字内容

    private String type;   //消息类型

    private String returnId; //返回方的id

    /**
     * The time is stored as text exactly as passed in and is never parsed here.
     */
    private String dateString; //消息时间


    public String getContent() {
        return content;
    }

    public String getDateString() {
        return dateString;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public String getReturnId() {
        return returnId;
    }

    public String getSendRul() {
        return sendRul;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public void setReturnId(String returnId) {
        this.returnId = returnId;
    }

    public void setSendRul(String sendRul) {
        this.sendRul = sendRul;
    }

    public void setType(String type) {
        this.type = type;
    }
}
