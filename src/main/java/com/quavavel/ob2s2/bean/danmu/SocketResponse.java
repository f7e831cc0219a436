package com.quavavel.ob2s2.bean.danmu;

/**
 * 弹幕 socket 回复: cmd 指令, result 内容(对象或文本)
 */
public class SocketResponse {

    private int cmd;
    private Object result;

    public int getCmd() {
        return cmd;
    }

    public Object getResult() {
        return result;
    }
}
