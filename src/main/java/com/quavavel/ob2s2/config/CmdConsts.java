/*
 * Defines the integer command codes of a socket protocol, grouped by number range: 500s for errors
 * and closing, 10000s for common commands, 11000s for room events, 30000s for chat, 40000s for
 * gifts and 50000s for games. TOAST at 666 sits outside these ranges. Two factories build
 * SocketRequest objects. loginKey sets only the LOGIN_KEY command. login fills in the user, the
 * room, the key and an encrypted room-limit value.
 */
package com.quavavel.ob2s2.config;

import com.quavavel.ob2s2.bean.danmu.SocketRequest;
import com.example.obs.applibrary.jni.JniUtils;
import com.example.obs.applibrary.util.Security;

/**
 * Function:socket协议常量
 */
public class CmdConsts {
    //ua Start
    public static final int CLOSE_UAG = 500;
    public static final int ERROR = 501;
    //ua End

    //Common Start
    public static final int LOGIN_KEY = 10000;
    public static final int LOGIN = 10001;
    public static final int ROOM_INFO = 10002;
    public static final int FOCUS = 10003;
    public static final int IN_ROOM = 10004;
    public static final int EXIT_ROOM = 10005;
    public static final int REFRESH_AMOUNT = 10009;
    public static final int REFRESH_LEVEL = 10010;

    public static final int TOAST = 666;


    /**
     * The room limit is Security.encrypt applied to rom, with key, roomId and the JniUtils chat
     * key concatenated as the other argument. For example, key "k" and roomId "12" give "k12"
     * followed by the chat key.
     */
    public static SocketRequest login(String uid, String roomId, String key, String rom) {
        SocketRequest socketRequest = new SocketRequest();
        socketRequest.setCmd(LOGIN);
        socketRequest.setUid(uid);
        socketRequest.setRoomId(roomId);
        String romStr = Security.encrypt(key + roomId + JniUtils.getChatKey(), rom);
        // setKey returns the request itself, which lets setRoomLimit be chained on the same
        // object.
        socketRequest.setKey(key).setRoomLimit(romStr);
        return socketRequest;
    }

    /**
     * Sets no uid, room or key, only the command code.
     */
    public static SocketRequest loginKey(){
        SocketRequest socketRequest = new SocketRequest();
        socketRequest.setCmd(LOGIN_KEY);
        return  socketRequest;
    }
    //Common End

    //房间事件  11000
    public static final int LIST_USERS = 11001;
    public static final int LIST_ROOMS = 11002;
    public static final int LIST_ROOMS_USER = 11003;
    public static final int COUNT_KTV_USER = 11004;
    public static final int CHANGE_CODE = 11005;
    public static final int ANCHOR_OFFLINE = 11007;
    public static final int LOGOUT = 11006;
    public static final int SYSTEM = 11008;
    public static final int ANCHOR_CARD = 11009;
    public static final int SET_ADMIN = 11010;
    public static final int CANCEL_ADMIN = 11011;
    /**
     * These two are declared out of numeric order: CHANGE_TOY is 11013 and CHANGE_FEE is 11014.
     */
    public static final int CHANGE_FEE = 11014;
    public static final int CHANGE_TOY = 11013;
    public static final int PAY_VIDEO = 11015;
    public static final int My_WIN = 11016;
    //主播打赏打赏
    public static final int ANCHOR_REWARD = 11017;
    //活动进度
    public static final int ACT_PROGRESS_CHANGE = 11019;
    public static final int RE_LOAD_ACT = 11020;


    //聊天 30000
    public static final int CHAT = 30001;
    //禁言，踢出房间
    public static final int BANNED_USER = 30002;
    public static final int CANCEL_BANNED_USER = 30003;

    //礼物 40000
    public static final int GIFT = 40001;


    //游戏 50000
    public static final int GAME = 50001;
    //申请上庄/下庄
    public static final int LOTTERY = 50002;
    //中奖广播
    public static final int WINNING = 50003;
}
