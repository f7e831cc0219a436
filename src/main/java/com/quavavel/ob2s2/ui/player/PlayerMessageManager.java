/*
 * Runs one shared socket connection for a live room's chat and events. getInstance stores the
 * user, room, URL and chat gap and builds the socket with its listener, and connect() opens it.
 * The login runs in this order: on connect the listener sends CmdConsts.loginKey(); the 10000
 * reply gives the limit used to send the room login; the 10001 reply starts a 6-second ping loop;
 * and 10002 resets the reconnect counter. Incoming frames are dispatched on their cmd number into
 * beans posted on EventBus. Outgoing actions are SocketRequests that are dropped while
 * connectState is 2, and closed() clears the singleton so the next getInstance builds a fresh one.
 */
package com.quavavel.ob2s2.ui.player;

import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.AnchorRewardBean;
import com.quavavel.ob2s2.bean.ChangeFeeBean;
import com.quavavel.ob2s2.bean.ErrorBean;
import com.quavavel.ob2s2.bean.VipBean;
import com.quavavel.ob2s2.bean.danmu.AmountBean;
import com.quavavel.ob2s2.bean.danmu.AnchorCardBean;
import com.quavavel.ob2s2.bean.danmu.CancelAdminBean;
import com.quavavel.ob2s2.bean.danmu.ChangeBean;
import com.quavavel.ob2s2.bean.danmu.ChangeToyBean;
import com.quavavel.ob2s2.bean.danmu.ChatUserBean;
import com.quavavel.ob2s2.bean.danmu.DanmuBean;
import com.quavavel.ob2s2.bean.danmu.DanmuLoginBean;
import com.quavavel.ob2s2.bean.danmu.FocusBean;
import com.quavavel.ob2s2.bean.danmu.GameOrderBean;
import com.quavavel.ob2s2.bean.danmu.GiftBean;
import com.quavavel.ob2s2.bean.danmu.MyWinBean;
import com.quavavel.ob2s2.bean.danmu.OpenLotteryBean;
import com.quavavel.ob2s2.bean.danmu.ProgressChangeBean;
import com.quavavel.ob2s2.bean.danmu.RefreshLevelBean;
import com.quavavel.ob2s2.bean.danmu.RoomInfoBean;
import com.quavavel.ob2s2.bean.danmu.RoomUsersBean;
import com.quavavel.ob2s2.bean.danmu.SetAdminBean;
import com.quavavel.ob2s2.bean.danmu.SocketRequest;
import com.quavavel.ob2s2.bean.danmu.SocketResponse;
import com.quavavel.ob2s2.bean.danmu.SystemBean;
import com.quavavel.ob2s2.bean.danmu.WinningBean;
import com.quavavel.ob2s2.config.CmdConsts;
import com.quavavel.ob2s2.data.db.entity.LoginInfoEntity;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.ui.login.LoginActivity;
import com.quavavel.ob2s2.ui.login.LoginActivity2;
import com.quavavel.ob2s2.util.ToastUtils;
import com.example.obs.applibrary.http.AndWebSocket;
import com.example.obs.applibrary.log.LogHelper;
import com.example.obs.applibrary.use.UserInfoManager;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.ActivityManager;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PlayerMessageManager implements LifecycleObserver {

    /**
     * Singleton, set to null by closed() and by the socket's onClosed callback, so the no-argument
     * getInstance() can return null.
     */
    private static PlayerMessageManager instance;
    private Gson gson = new Gson();
    /**
     * Chat messages are appended, so this list is oldest first; connect() and closed() clear it.
     * The getter hands out this same list, not a copy.
     */
    private ArrayList<DanmuBean> danmuList = new ArrayList<>();
    /**
     * Gifts and game orders are inserted at index 0, so these lists are newest first. Nothing here
     * clears them; they last as long as the instance.
     */
    private ArrayList<GiftBean> giftBeans = new ArrayList<>();
    private ArrayList<GameOrderBean> gameOrderBeans = new ArrayList<>();
    /**
     * Text of the 10000 reply's result, sent back inside the room login request.
     */
    private String limit;
    /**
     * Created without a Looper argument, so it runs on the looper of the thread that first calls
     * getInstance. Heartbeats, reconnects and toasts all go through it, and
     * removeCallbacksAndMessages(null) cancels all three kinds together.
     */
    private Handler handler = new Handler();
    /**
     * 6000 ms between pings.
     */
    private int heartbeatInterval = 1000 * 6;
    /**
     * Static so that init() can close a socket left open by an earlier instance before replacing
     * it.
     */
    private static AndWebSocket andWebSocket;
    private String url;
    /**
     * vipLevel and levelImg come from the 10001 login reply and stay null until it arrives; focus
     * and order requests send them.
     */
    private String vipLevel;
    public String levelImg;
    private String loginKey;
    private String userId;
    private String roomId;
    private LoginInfoEntity userBean;
    /**
     * 0 before any result, 1 after onConnectSuccess, 2 after onFail or onClosed. Pings and
     * sendMessage stop while it is 2.
     */
    private int connectState = 0;
    /**
     * Set on failure so that the next 10002 room info carries a reconnect-success notice; onClosed
     * resets it.
     */
    private boolean hasReConnected;


    /**
     * Only the first call uses its arguments. Later calls return the existing instance even if the
     * room or URL differ, until closed() clears it. gap is assigned after init(), which is fine
     * because init() does not read it.
     */
    public static PlayerMessageManager getInstance(LoginInfoEntity userBean,String url,int gap,String roomId) {
        if (instance == null) {
            instance = new PlayerMessageManager();
            instance.userBean = userBean;
            instance.userId = userBean.getId();
            instance.roomId = roomId;
            instance.loginKey = userBean.getLoginKey();
            instance.url = url;
            instance.init();
            instance.gap=gap;
        }
        return instance;
    }

    private PlayerMessageManager() {
    }

    /**
     * Returns null before the first getInstance with arguments and after closed().
     */
    public static PlayerMessageManager getInstance() {
        return instance;
    }

    /**
     * Sends {"cmd":999} and reschedules itself every 6 s. The 10001 reply starts it, and it stops
     * once connectState is 2 or the handler's callbacks are removed.
     */
    private Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (connectState == 2) {
                return;
            }
            sendPingMessage();
            handler.postDelayed(this, heartbeatInterval);
        }
    };
    /**
     * Counts failures since the last room sign-in (10002). At 30 or more, onFail stops scheduling
     * reconnects; case 500 jumps it to 31 for the same effect.
     */
    private int reconnectTimes;

    private long lastSendTime;
    private int gap;

    /**
     * Rate-limits chat to one message per gap seconds. With gap=5, a last send at t=10000 ms and
     * now=13000 ms, 3000 < 5000, so a toast shows the interval and nothing is sent. lastSendTime
     * starts at 0, so the first message always passes.
     */
    public void sendGroupMessage(String content) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis-lastSendTime<gap*1000) {
            //聊天间隔为X秒
            String s = ResourceUtils.getInstance().getString(R.string.sentence_speak_interval_1);
            String s1= ResourceUtils.getInstance().getString(R.string.sentence_speak_interval_2);
            showToast(s +gap+ s1);
            return;
        }
        // Updated only when the check passes, even if sendMessage then drops the request because
        // the socket is down.
        lastSendTime=currentTimeMillis;
        sendMessage(new SocketRequest()
                .setCmd(30001)
                .setContent(content)
                .setRoomId(roomId)
                .setType(1).setUid(userId));
    }

    /**
     * Cmd 10003 with the nickname and the VIP level and image saved from the login reply. No room
     * id is set.
     */
    public void sendFocus() {
        sendMessage(new SocketRequest().setCmd(10003)
                .setNickName(UserInfoManager.getNickName(ActivityManager.getCurrentActivity()))
                .setVipImg(levelImg)
                .setVipLevel(vipLevel)
        );
    }

    public void sendGift(String giftId, int num) {
        sendMessage(new SocketRequest()
                .setCmd(40001)
                .setRoomId(roomId).setGiftId(giftId)
                .setNum(num)
        );
    }

    /**
     * The order number goes into the time field and sendNum into followBet.
     */
    public void sendOrder(String gameName, int amount, String orderNo,String goodId,String sendNum) {
        sendMessage(new SocketRequest()
                .setCmd(50001)
                .setNickName(UserInfoManager.getNickName(ActivityManager.getCurrentActivity()))
                .setVipImg(levelImg)
                .setGameName(gameName)
                .setTime(orderNo)
                .setAmount(amount)
                .setGoodId(goodId)
                .setFollowBet(sendNum)
        );
    }

    /**
     * Builds the socket and its listener but does not open it; connect() does that. Any socket
     * from an earlier instance is closed first.
     */
    private void init() {
        LogHelper.e("socket", url);
        if (andWebSocket != null) {
            andWebSocket.closed();
        }
        andWebSocket = new AndWebSocket().url(url).callBack(new AndWebSocket.AndWebSocketListener() {
            @Override
            public void onClosed() {
                // Clearing the handler stops the heartbeat and any queued reconnect. Nulling
                // instance makes the next getInstance with arguments start over.
                connectState = 2;
                handler.removeCallbacksAndMessages(null);
                instance = null;
                hasReConnected=false;
            }

            @Override
            public void onConnectSuccess() {
                connectState = 1;
                LogHelper.e("socket", url);
                // First step of the login sequence; the 10000 reply continues it.
                sendMessage(CmdConsts.loginKey());
            }

            @Override
            public void onFail() {
                connectState = 2;
                hasReConnected=true;
                // Clears the heartbeat and any earlier reconnect so only one retry is ever queued.
                handler.removeCallbacksAndMessages(null);
                // Retries every 3000 ms, at most 30 times in a row, and never after closed() has
                // nulled the instance.
                if (reconnectTimes < 30&&instance!=null) {
                    handler.postDelayed(() -> {
                        //断开连接,正在重连
                        sendSysMsg(ResourceUtils.getInstance().getString(R.string.barrage_connection_disconnect_reconnect));
                            connect();
                            LogHelper.d("socket", "第" + reconnectTimes + "次重连");
                    }, 3000);
                } else {
                    //无法连接弹幕,请重新进入直播间
                    sendSysMsg(ResourceUtils.getInstance().getString(R.string.cannot_connect_barrage_reenter_live_room));
                }
                // Incremented after the check, so starting from 0, failures 1 to 30 (counter 0–29)
                // each schedule a retry and the 31st shows the cannot-connect message. The log in
                // the retry reads the counter after this increment, so the first retry logs 1.
                reconnectTimes++;
            }

            @Override
            public void onMessage(byte[] bytes) {

            }

            @Override
            public void onMessage(String message) {
                // Every frame is parsed as a SocketResponse and routed by cmd. Cmd numbers not
                // listed are ignored.
                SocketResponse response = gson.fromJson(message, SocketResponse.class);
                LogHelper.e("socket", message);
                switch (response.getCmd()) {
                    case 10003:
                        // The result is converted to the target bean by serializing it back to
                        // JSON and parsing that as the bean class; the other cases follow the same
                        // pattern.
                        FocusBean dto = gson.fromJson(gson.toJson(response.getResult()), FocusBean.class);
                        dto.setVipImg(Constant.getVipImg(dto.getVipLevel()));
                        EventBus.getDefault().post(dto);
                        break;
                    case 30001:
                        DanmuBean danmuBean = gson.fromJson(gson.toJson(response.getResult()), DanmuBean.class);
                        // The user's own messages get item type 0 and, after posting, a
                        // send-success toast.
                        if (userId.equals(danmuBean.getUid())) {
                            danmuBean.setItemType(0);
                        }
                        if (!TextUtils.isEmpty(danmuBean.getMessage())) {
                            // Newlines are stripped so each chat message shows on one line.
                            danmuBean.setMessage(danmuBean.getMessage().replace("\n", ""));
                        }
                        danmuList.add(danmuBean);
                        EventBus.getDefault().post(danmuBean);
                        if (userId.equals(danmuBean.getUid())) {
                            showToast(ActivityManager.getCurrentActivity().getString(R.string.send_success));
                        }
                        break;
                    case 11001:
                        RoomUsersBean roomUsersBean = gson.fromJson(gson.toJson(response.getResult()), RoomUsersBean.class);
                        EventBus.getDefault().post(roomUsersBean);
                        break;
                    case 10002:
                        RoomInfoBean roomInfoBean = gson.fromJson(gson.toJson(response.getResult()), RoomInfoBean.class);
                        // Successful room sign-in, so the retry budget starts again at 30.
                        reconnectTimes = 0;
                        if (hasReConnected) {
                            roomInfoBean.setNotice(ResourceUtils.getInstance().getString(R.string.barrage_reconnect_success));
                        }
                        EventBus.getDefault().post(roomInfoBean);
                        break;
                    case 10004:
                        ChatUserBean chatUserBean = gson.fromJson(gson.toJson(response.getResult()), ChatUserBean.class);
                        VipBean vipBean = Constant.vipMap.get(chatUserBean.getVipLevel());
                        if (vipBean != null) {
                            chatUserBean.setImgUrl(vipBean.getI());
                        }
                        EventBus.getDefault().post(chatUserBean);
                        break;
                    case 10000:
                        // Second step of the login: the result text becomes limit and goes into
                        // the room login request.
                        limit = response.getResult().toString();
                        sendMessage(CmdConsts.login(userId, roomId, loginKey, limit));
                        break;
                    case 10001:
                        DanmuLoginBean loginBean = gson.fromJson(gson.toJson(response.getResult()), DanmuLoginBean.class);
                        vipLevel = loginBean.vipLevel;
                        VipBean vipBean1 = Constant.vipMap.get(vipLevel);
                        if (vipBean1 != null) {
                            levelImg = vipBean1.getI();
                        }
                        // start the heartbeat once logged in
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(heartbeatRunnable, heartbeatInterval);
                        break;
                    case 666:
                        showToast(response.getResult().toString());
                        break;
                    case 501:
                        // A result equal to the localized insufficient-balance text posts an
                        // ErrorBean. Any other text is shown as a toast on the handler's thread.
                        if (ResourceUtils.getInstance().getString(R.string.prompt_insufficient_balance_add_credit).equals(response.getResult().toString())) {
                            ErrorBean errorBean = new ErrorBean();
                            EventBus.getDefault().post(errorBean);
                        } else {
                            handler.post(() -> {
                                ToastUtils.s(response.getResult().toString());
                            });
                        }
                        break;
                    case 40001:
                        GiftBean giftBean = gson.fromJson(gson.toJson(response.getResult()), GiftBean.class);
                        giftBeans.add(0, giftBean);
                        EventBus.getDefault().post(giftBean);
                        break;
                    case 10010:
                        RefreshLevelBean bean = gson.fromJson(gson.toJson(response.getResult()), RefreshLevelBean.class);
                        EventBus.getDefault().post(bean);
                        break;
                    case 10009:
                        AmountBean amountBean = gson.fromJson(gson.toJson(response.getResult()), AmountBean.class);
                        EventBus.getDefault().post(amountBean);
                        break;
                    case 500:
                        // stop any further reconnect attempts
                        reconnectTimes = 31;
                        break;
                    case 11005:
                        ChangeBean changeBean = gson.fromJson(gson.toJson(response.getResult()), ChangeBean.class);
                        EventBus.getDefault().post(changeBean);
                        break;
                    case 11006:
                        // Logs the user out locally and opens the login screen chosen by
                        // toLoginActivity().
                        UserInfoManager.quitLogin(ActivityManager.getCurrentActivity());
                        toLoginActivity();
                        break;
                    case 11008://系统公告
                        SystemBean systemBean = gson.fromJson(gson.toJson(response.getResult()), SystemBean.class);
                        EventBus.getDefault().post(systemBean);
                        break;
                    case 11009:
                        AnchorCardBean anchorCardBean = gson.fromJson(gson.toJson(response.getResult()), AnchorCardBean.class);
                        EventBus.getDefault().post(anchorCardBean);
                        break;
                    case 11010:
                        SetAdminBean setAdminBean = gson.fromJson(gson.toJson(response.getResult()), SetAdminBean.class);
                        EventBus.getDefault().post(setAdminBean);
                        break;
                    case 11011:
                        CancelAdminBean cancelAdminBean = gson.fromJson(gson.toJson(response.getResult()), CancelAdminBean.class);
                        EventBus.getDefault().post(cancelAdminBean);
                        break;
                    case 11019:
                        ProgressChangeBean progressChangeBean = gson.fromJson(gson.toJson(response.getResult()), ProgressChangeBean.class);
                        EventBus.getDefault().post(progressChangeBean);
                        break;
                    case 11013:
                        ChangeToyBean changeToyBean = gson.fromJson(gson.toJson(response.getResult()), ChangeToyBean.class);
                        EventBus.getDefault().post(changeToyBean);
                        break;
                    case 11014:
                        ChangeFeeBean changeFeeBean = gson.fromJson(gson.toJson(response.getResult()), ChangeFeeBean.class);
                        EventBus.getDefault().post(changeFeeBean);
                        break;
                    case 11007:
                    case 11015:
                    case 11020:
                        // These commands carry no payload that is read here; subscribers receive
                        // the cmd number as a String, for example "11015".
                        EventBus.getDefault().post(response.getCmd()+"");
                        break;
                    case 11016:
                        MyWinBean myWinBean = gson.fromJson(gson.toJson(response.getResult()), MyWinBean.class);
                        EventBus.getDefault().post(myWinBean);
                        break;
                    case 11017://主播设置奖励
                        AnchorRewardBean anchorRewardBean = gson.fromJson(gson.toJson(response.getResult()), AnchorRewardBean.class);
                        EventBus.getDefault().post(anchorRewardBean);
                        break;
                    case 50001:
                        GameOrderBean gameOrderBean = gson.fromJson(gson.toJson(response.getResult()), GameOrderBean.class);
                        gameOrderBeans.add(0,gameOrderBean);
                        EventBus.getDefault().post(gameOrderBean);
                        break;
                    case 50002:
                        OpenLotteryBean openLotteryBean = gson.fromJson(gson.toJson(response.getResult()), OpenLotteryBean.class);
                        EventBus.getDefault().post(openLotteryBean);
                        break;
                    case 50003:
                        WinningBean winningBean = gson.fromJson(gson.toJson(response.getResult()), WinningBean.class);
                        EventBus.getDefault().post(winningBean);
                        break;
                }
            }
        });
    }

    /**
     * Posts a local notice as a SystemBean, the same type that cmd 11008 announcements use.
     */
    private void sendSysMsg(String str) {
        SystemBean bean = new SystemBean();
        bean.msg = str;
        EventBus.getDefault().post(bean);
    }

    /**
     * Drops the request silently in state 2. State 0 is not blocked, so requests can be sent
     * before onConnectSuccess.
     */
    private void sendMessage(SocketRequest request) {
        if (connectState == 2) {
            return;
        }
        LogHelper.e("socket", gson.toJson(request));
        andWebSocket.send(gson.toJson(request));
    }

    /**
     * Sends without checking connectState; heartbeatRunnable performs that check before calling
     * this.
     */
    private void sendPingMessage() {
        LogHelper.e("socket", "{\"cmd\":999}");
        andWebSocket.send("{\"cmd\":999}");

    }

    /**
     * Posted to the handler so that toasts triggered from socket callbacks run on the handler's
     * looper thread.
     */
    private void showToast(String msg) {
        handler.post(() -> ToastUtils.s(msg));
    }

    /**
     * Closes the socket, empties the chat list and clears the singleton. Pending handler callbacks
     * are removed only in the onClosed listener.
     */
    public void closed() {
        andWebSocket.closed();
        danmuList.clear();
        instance = null;
    }

    public void setOnConnectionFailListener(OnConnectionFailListener onConnectionFailListener) {
        this.onConnectionFailListener = onConnectionFailListener;
    }

    public void toActivity(Class clazz) {
        ActivityManager.toActivity(ActivityManager.getCurrentActivity(), clazz);
    }

    private OnConnectionFailListener onConnectionFailListener;

    public interface OnConnectionFailListener {
        void onConnectionFail();
    }

    /**
     * Cmd 30002 bans the given user and 30003 lifts the ban; both send only the target uid.
     */
    public void bannedUser(String userId) {
        sendMessage(new SocketRequest().setCmd(30002).setFobbidUid(userId));
    }

    public void cancelBanned(String userId) {
        sendMessage(new SocketRequest().setCmd(30003).setFobbidUid(userId));
    }

    /**
     * Uses LoginActivity when there is no web config, no lm section, or set is "2"; any other set
     * value opens LoginActivity2.
     */
    protected void toLoginActivity() {
        if (Constant.webConfig == null) {
            toActivity(LoginActivity.class);
        } else {
            if (Constant.webConfig.getLm() == null) {
                toActivity(LoginActivity.class);
                return;
            }
            String set = Constant.webConfig.getLm().getSet();
            switch (set) {
                case "2":
                    toActivity(LoginActivity.class);
                    break;
                default:
                    toActivity(LoginActivity2.class);
                    break;
            }
        }
    }

    /**
     * Once this object is registered as an observer of a lifecycle, that owner's ON_DESTROY tears
     * the connection down.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onUiDestroy() {
        closed();
    }

    /**
     * True only in state 1; state 0 (never connected) also returns false.
     */
    public boolean isConnect() {
        return connectState == 1;
    }

    public ArrayList<DanmuBean> getDanmuList() {
        return danmuList;
    }

    public ArrayList<GiftBean> getGiftBeans() {
        return giftBeans;
    }

    public ArrayList<GameOrderBean> getGameOrderBeans() {
        return gameOrderBeans;
    }

    /**
     * Reopens the same socket object: it is closed first, then the chat list is cleared so
     * messages from before the reconnect are not kept.
     */
    public void connect() {
        if (andWebSocket != null) {
            andWebSocket.closed();
        }
        if (!danmuList.isEmpty()) {
            danmuList.clear();
        }
        andWebSocket.connect();
    }
}
