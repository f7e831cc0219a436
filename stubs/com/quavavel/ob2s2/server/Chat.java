// Backend stand-in (the app's server can't be had): the live room's chat socket, speaking PlayerMessageManager's protocol (CmdConsts).
package com.quavavel.ob2s2.server;

import com.example.obs.applibrary.util.Security;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.quavavel.ob2s2.server.Server.o;

/**
 * Text frames of JSON: requests {cmd, ...} as SocketRequest, replies {cmd, result} as SocketResponse.
 * Handshake: 10000 -> a limit; 10001 with roomLimit = Security.encrypt(loginKey + roomId + chat key, limit).
 */
class Chat extends WebSocketServer {
    /** The same words as the app's R.string.prompt_insufficient_balance_add_credit (PlayerMessageManager compares them). */
    static final String NO_BALANCE = "Insufficient balance, please add credit";

    /** One connection: its handshake limit, then its user and room. */
    static class Peer {
        String limit, roomId;
        User user;
        long lastBeat;
    }

    private final Server s;
    private final CountDownLatch started = new CountDownLatch(1);
    private final Random random = new Random();

    Chat(Server s, int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.s = s;
    }

    void awaitStart() throws InterruptedException {
        if (!started.await(5, TimeUnit.SECONDS)) throw new IllegalStateException("chat socket did not start");
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(new Peer());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Peer p = conn.getAttachment();
        if (p != null && p.user != null) {
            synchronized (s) {
                room(p.roomId, 10005, o("uid", p.user.id, "nickName", p.user.nickname));
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
    }

    static void send(WebSocket conn, int cmd, Object result) {
        if (conn.isOpen()) conn.send(o("cmd", cmd, "result", result).toString());
    }

    /** Sends to everyone signed in to the room. */
    void room(String roomId, int cmd, Object result) {
        for (WebSocket c : getConnections()) {
            Peer p = c.getAttachment();
            if (p != null && p.user != null && p.roomId.equals(roomId)) send(c, cmd, result);
        }
    }

    /** Sends to the user's own connections; close: ends them. */
    void user(User u, int cmd, Object result, boolean close) {
        for (WebSocket c : getConnections()) {
            Peer p = c.getAttachment();
            if (p != null && p.user == u) {
                send(c, cmd, result);
                if (close) c.close();
            }
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Peer p = conn.getAttachment();
        JsonObject m;
        try {
            m = JsonParser.parseString(message).getAsJsonObject();
        } catch (RuntimeException e) {
            send(conn, 501, "Bad message");
            return;
        }
        int cmd = m.has("cmd") ? m.get("cmd").getAsInt() : 0;
        synchronized (s) {
            if (cmd == 999) {
                p.lastBeat = System.currentTimeMillis();
            } else if (cmd == 10000) {
                p.limit = Long.toHexString(random.nextLong());
                send(conn, 10000, p.limit);
            } else if (cmd == 10001) {
                login(conn, p, m);
            } else if (p.user == null) {
                send(conn, 501, "Please sign in to the room first");
            } else {
                command(conn, p, cmd, m);
            }
        }
    }

    private void login(WebSocket conn, Peer p, JsonObject m) {
        String key = Server.str(m, "key"), roomId = Server.str(m, "roomId");
        User u = s.sessions.get(key);
        String expected = key + roomId + s.chatKey();
        String sent = p.limit == null ? "" : Security.decrypt(Server.str(m, "roomLimit"), p.limit);
        if (u == null || !u.id.equals(Server.str(m, "uid")) || !expected.equals(sent)) {
            send(conn, 500, "Room sign-in refused");
            conn.close();
            return;
        }
        Live.Room room = s.live.room(roomId);
        p.user = u;
        p.roomId = roomId;
        send(conn, 10001, o("vipLevel", "1", "uid", u.id));
        send(conn, 10002, o("roomId", roomId, "anchorId", room.anchorId, "notice", "Welcome to " + room.title, "online", count(roomId),
                "fee", room.price, "gap", room.gap));
        room(roomId, 10004, o("uid", u.id, "nickName", u.nickname, "vipLevel", "1", "headPortrait", u.head));
        room(roomId, 11001, o("count", count(roomId)));
    }

    private int count(String roomId) {
        int n = 0;
        for (WebSocket c : getConnections()) {
            Peer p = c.getAttachment();
            if (p != null && p.user != null && roomId.equals(p.roomId)) n++;
        }
        return n;
    }

    private void command(WebSocket conn, Peer p, int cmd, JsonObject m) {
        User u = p.user;
        Live.Room room = s.live.room(p.roomId);
        switch (cmd) {
            case 30001:
                if (room.muted.contains(u.id)) {
                    send(conn, 501, "You are muted in this room");
                    return;
                }
                room(p.roomId, 30001, o("uid", u.id, "nickName", u.nickname, "message", Server.str(m, "content"),
                        "vipLevel", "1", "type", m.has("type") ? m.get("type").getAsInt() : 1, "itemType", 1));
                room.bar = Math.min(100, room.bar + 10);
                room(p.roomId, 11019, o("actId", p.roomId, "bar", String.valueOf(room.bar)));
                break;
            case 10003:
                room(p.roomId, 10003, o("uid", u.id, "nickName", u.nickname, "vipLevel", Server.str(m, "vipLevel"),
                        "anchorId", room.anchorId));
                break;
            case 40001:
                JsonObject g = s.live.gift(Server.str(m, "giftId"));
                int num = m.has("num") ? m.get("num").getAsInt() : 1;
                long cost = g.get("price").getAsLong() * num;
                if (num < 1) {
                    send(conn, 501, "Please choose a count");
                } else if (u.balance < cost) {
                    send(conn, 501, NO_BALANCE);
                } else {
                    u.balance -= cost;
                    u.record("2", -cost, "Gift " + Server.str(g, "name") + " x" + num + " to " + room.anchorName, "");
                    room.gave(u, cost);
                    room(p.roomId, 40001, o("uid", u.id, "nickName", u.nickname, "giftId", Server.str(g, "id"),
                            "giftName", Server.str(g, "name"), "giftImg", Server.str(g, "img"), "num", num, "vipLevel", "1"));
                    send(conn, 10009, o("amount", Server.money(u.balance)));
                }
                break;
            case 50001:
                JsonObject share = o("uid", u.id, "nickName", u.nickname);
                for (String k : new String[]{"vipImg", "gameName", "time", "amount", "goodId", "followBet"}) {
                    JsonElement v = m.get(k);
                    if (v != null) share.add(k, v);
                }
                room(p.roomId, 50001, share);
                break;
            case 30002:
            case 30003:
                if (room.role(u.id) < 2) {
                    send(conn, 501, "Only the room's managers may mute");
                    return;
                }
                String target = Server.str(m, "fobbidUid");
                User t = s.users.get(target);
                if (t == null) {
                    send(conn, 501, "No such user");
                    return;
                }
                if (cmd == 30002) room.muted.add(target);
                else room.muted.remove(target);
                room(p.roomId, cmd, o("uid", target, "nickName", t.nickname, "operator", u.nickname));
                room(p.roomId, 11008, o("msg", t.nickname + (cmd == 30002 ? " was muted" : " may speak again")));
                break;
            default:
                send(conn, 501, "Unknown command " + cmd);
        }
    }
}
