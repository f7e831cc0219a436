// Backend stand-in (the app's server can't be had): live rooms, follows, genius subscriptions, gifts, rewards, paid rooms and red packets.
package com.quavavel.ob2s2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.quavavel.ob2s2.server.Server.Fail;
import static com.quavavel.ob2s2.server.Server.o;

/** The rooms are the stand-in's own (no anchor signs in here); what users do in them is kept. */
public class Live {
    /** Room kinds, as the live tab's pages: 1 recommend, 2 newest, 3 face value, 4 chat fee, 5 game (0 = followed). */
    public static class Room {
        public String roomId, anchorId, anchorName, anchorWX, title, area, gameId, password = "";
        public int kind, feeType, online, gap = 5;
        /** The red packet bar in percent: each chat message fills it by ten (11019). */
        public int bar;
        /** The room fee and the gifts and rewards the anchor got, in hundredths. */
        public long price, received;
        public final Set<String> muted = new LinkedHashSet<>(), admins = new LinkedHashSet<>(), blocked = new LinkedHashSet<>();
        /** The red packet: when it opens (set when first asked), its amount in hundredths and who opened it. */
        public long packetAt, packet = 888;
        public final Set<String> opened = new LinkedHashSet<>();
        /** The rewards, the reports on users (the reporter's and the target's ids) and what each gift or reward gave (uid, am, time). */
        public final List<JsonObject> rewards = new ArrayList<>(), reports = new ArrayList<>(), given = new ArrayList<>();

        /** A user's role here, as UserInfoBean.type: 3 the anchor, 2 a manager, 1 a viewer. */
        public int role(String userId) {
            return anchorId.equals(userId) ? 3 : admins.contains(userId) ? 2 : 1;
        }

        /** A gift or reward to the anchor, kept for the room's rankings. */
        void gave(User u, long cost) {
            received += cost;
            given.add(o("uid", u.id, "am", cost, "time", System.currentTimeMillis()));
        }
    }

    public final List<Room> rooms = new ArrayList<>();
    private final Server s;

    Live(Server s) {
        this.s = s;
        String[] names = {"Lily", "Mia", "Coco", "Nana", "Yuki", "Ruby", "Ivy", "Luna", "Zoe", "Amy", "Kiki", "Bella"};
        String[] areas = {"Taipei", "Macau", "", "Hong Kong"};
        for (int i = 0; i < names.length; i++) {
            Room r = new Room();
            r.roomId = String.valueOf(100 + i);
            r.anchorId = String.valueOf(500 + i);
            r.anchorName = names[i];
            r.anchorWX = names[i].toLowerCase() + "_live";
            r.title = names[i] + "'s room";
            r.area = areas[i % areas.length];
            r.kind = 1 + i % 5;
            r.online = 120 + i * 997;
            r.gameId = Games.IDS[i % Games.IDS.length];
            if (r.kind == 4) {
                r.feeType = 2;
                r.price = 1000;
            }
            if (i == 11) r.password = "1234";
            rooms.add(r);
        }
    }

    public Room room(String anchorOrRoomId) {
        for (Room r : rooms) if (r.anchorId.equals(anchorOrRoomId) || r.roomId.equals(anchorOrRoomId)) return r;
        throw new Fail("1004", "The room is closed");
    }

    JsonObject row(Room r) {
        return o("aid", r.anchorId, "ri", r.roomId, "an", r.anchorName, "vn", r.title, "ar", r.area, "on", String.valueOf(r.online),
                "cu", s.img("cover" + r.roomId), "fe", r.feeType, "gn", s.games.name(r.gameId), "gi", r.gameId,
                "lk", r.password.isEmpty() ? "0" : "1");
    }

    private JsonObject list(List<Room> all, Server.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (Room room : all) rows.add(row(room));
        return Server.page(rows, r.i("pageNum", 1), r.i("pageSize", 20));
    }

    JsonArray gifts() {
        JsonArray list = new JsonArray();
        int[] prices = {100, 500, 1000, 2000, 5200, 9900, 18800, 52000};
        String[] names = {"Rose", "Heart", "Kiss", "Cake", "Ring", "Car", "Yacht", "Castle"};
        for (int i = 0; i < prices.length; i++) {
            list.add(o("id", String.valueOf(i + 1), "name", names[i], "price", prices[i], "img", s.img("gift" + (i + 1))));
        }
        return list;
    }

    JsonObject gift(String id) {
        for (int i = 0; i < gifts().size(); i++) {
            JsonObject g = gifts().get(i).getAsJsonObject();
            if (Server.str(g, "id").equals(id)) return g;
        }
        throw new Fail("1001", "No such gift");
    }

    /** A user's card (UserCardBean): an anchor of a room or an app user, with the viewer's role in the room (3 anchor, 2 manager) and the user's state there. */
    private JsonObject card(String id, Server.Req r) {
        Room in = room(r.s("anchorId"));
        String me = r.user == null ? "" : r.user.id;
        JsonObject card = null;
        for (Room room : rooms) {
            if (room.anchorId.equals(id)) {
                card = o("id", id, "nn", room.anchorName, "hp", s.img("anchor" + id), "vl", "5", "fc", fans(id),
                        "fo", r.user != null && r.user.follows.contains(id) ? "1" : "0", "ia", "1", "ar", room.area);
            }
        }
        User u = s.users.get(id);
        if (card == null && u == null) throw new Fail("1004", "No such user");
        if (card == null) card = o("id", u.id, "nn", u.nickname, "hp", u.head, "vl", "1", "fc", 0, "fo", "0", "ia", "0", "ar", "");
        card.addProperty("type", in.role(me));
        card.addProperty("isf", in.muted.contains(id) ? "1" : "0");
        card.addProperty("uism", in.admins.contains(id) ? "1" : "0");
        card.addProperty("isDisable", in.blocked.contains(id) ? "0" : "1");
        card.addProperty("anchorWX", in.anchorWX);
        return card;
    }

    /** The room of anchorId, if the signed-in user is its anchor. */
    private Room ownRoom(Server.Req r) {
        Room room = room(r.s("anchorId"));
        if (room.role(r.u().id) != 3) throw new Fail("1004", "Only the anchor may do this");
        return room;
    }

    private User target(Server.Req r) {
        User t = s.users.get(r.s("targetId"));
        if (t == null) throw new Fail("1004", "No such user");
        return t;
    }

    private int fans(String anchorId) {
        int n = 0;
        for (User u : s.users.values()) if (u.follows.contains(anchorId)) n++;
        return n;
    }

    void register() {
        s.on("loadHomeLiveList", r -> list(rooms, r));
        s.on("loadLiveList", r -> {
            int type = r.i("type", 1);
            List<Room> all = new ArrayList<>();
            for (Room room : rooms) {
                if (type == 0 ? r.u().follows.contains(room.anchorId) : room.kind == type || type == 2) all.add(room);
            }
            if (type == 2) java.util.Collections.reverse(all);
            return list(all, r);
        });
        s.on("loadVideoLikeList", r -> {
            String text = r.s("text").toLowerCase();
            List<Room> all = new ArrayList<>();
            for (Room room : rooms) {
                if (!text.isEmpty() && (room.anchorName.toLowerCase().contains(text) || room.title.toLowerCase().contains(text))) all.add(room);
            }
            return list(all, r);
        });
        s.on("userIntoRoom", r -> {
            User u = r.u();
            Room room = room(r.s("anchorId"));
            if (room.blocked.contains(u.id)) throw new Fail("1004", "The anchor has blocked you from this room");
            JsonArray goods = new JsonArray();
            for (String id : Games.IDS) goods.add(s.games.goodsBean(id));
            JsonObject vm = o("ri", room.roomId, "vi", room.roomId, "ai", room.anchorId, "an", room.anchorName,
                    "ah", s.img("anchor" + room.anchorId), "vn", room.title, "su", "rtmp://127.0.0.1/live/" + room.roomId,
                    "gi", room.gameId, "gn", s.games.name(room.gameId), "fe", room.feeType, "pr", room.price,
                    "pd", room.feeType == 2 && !u.paidRooms.contains(room.roomId) ? "1" : "0", "ap", u.autoPay.contains(room.roomId) ? "1" : "0",
                    "lk", room.password.isEmpty() ? "0" : "1", "pw", room.password, "on", room.online);
            return o("vm", vm, "goods", goods, "url", s.chatUrl(), "gap", room.gap, "ci", s.enc(s.base() + "a/gift/gift_1.json"),
                    "fo", u.follows.contains(room.anchorId) ? "1" : "0", "ic", u.inviteCode, "am", Server.money(u.balance));
        });
        s.on("getNextIssue", r -> s.games.nextIssue(r.s("gi"), true));
        s.on("addFocusOnAnchor", r -> {
            User u = r.u();
            String id = r.s("anchorId");
            room(id);
            u.follows.add(id);
            return "";
        });
        s.on("cancelFocusOnAnchor", r -> {
            r.u().follows.remove(r.s("anchorId"));
            return "";
        });
        s.on("loadUserFocusList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String id : r.u().follows) {
                Room room = room(id);
                JsonObject row = row(room);
                row.addProperty("anchorId", id);
                row.addProperty("nickname", room.anchorName);
                row.addProperty("headPortrait", s.img("anchor" + id));
                row.addProperty("focus", true);
                row.addProperty("live", "1");
                rows.add(row);
            }
            return Server.page(rows, r.i("pageNum", 1), r.i("pageSize", 20));
        });
        s.on("loadGiftList", r -> o("rows", gifts()));
        s.on("showUserInfo", r -> card(Accounts.any(r, "targetId", "anchorId"), r));
        s.on("modifyRoomAdmin", r -> {
            Room room = ownRoom(r);
            User t = target(r);
            boolean admin = "1".equals(r.s("admin"));
            if (admin) room.admins.add(t.id);
            else room.admins.remove(t.id);
            s.chatBroadcast(room.roomId, admin ? 11010 : 11011, o("uid", t.id, "nickName", t.nickname));
            return "";
        });
        s.on("modifyUserBlack", r -> {
            Room room = ownRoom(r);
            User t = target(r);
            if ("1".equals(r.s("black"))) room.blocked.add(t.id);
            else room.blocked.remove(t.id);
            return "";
        });
        s.on("reportUser", r -> {
            User u = r.u();
            Room room = room(r.s("anchorId"));
            String target = room.anchorId.equals(r.s("targetId")) ? room.anchorId : target(r).id;
            room.reports.add(o("reporter", u.id, "target", target));
            return "";
        });
        s.on("userShareInfo", r -> {
            User u = r.u();
            JsonArray codes = new JsonArray();
            codes.add(o("ivo", u.inviteCode, "ivu", s.base() + "page/register?code=" + u.inviteCode, "qu", s.img("qr" + u.inviteCode)));
            for (JsonObject c : u.inviteCodes) {
                String code = Server.str(c, "inviteCode");
                codes.add(o("ivo", code, "ivu", s.base() + "page/register?code=" + code, "qu", s.img("qr" + code)));
            }
            return o("con", "Join me in the live rooms", "cover", s.img("share"), "vList", codes);
        });
        s.on("addRewardInfo", r -> {
            User u = r.u();
            Room room = room(r.s("anchorId"));
            // a money reward (no giftId) sends its amount in hundredths as num
            int num = Math.max(1, r.i("num", 1));
            String giftId = r.s("giftId");
            JsonObject g = giftId.isEmpty() ? o("name", "money", "price", 1) : gift(giftId);
            long cost = g.get("price").getAsLong() * num;
            u.pay(cost);
            u.record("2", -cost, "Reward " + room.anchorName, r.s("rewardText"));
            room.gave(u, cost);
            JsonObject reward = o("msg", u.nickname + ": " + r.s("rewardText"), "nn", u.nickname,
                    "gn", Server.str(g, "name"), "num", num, "time", System.currentTimeMillis(), "needAnimation", true);
            room.rewards.add(reward);
            s.chatBroadcast(room.roomId, 11017, reward);
            return o("am", Server.money(u.balance), "balance", Server.money(u.balance));
        });
        s.on("addOrdercourse", r -> {
            User u = r.u();
            Room room = room(r.s("videoId"));
            if (room.feeType != 2) return o("st", "1", "oc", room.roomId, "am", Server.money(u.balance));
            if (!u.paidRooms.contains(room.roomId)) {
                u.pay(room.price);
                u.record("1", -room.price, "Paid room " + room.title, "");
                room.received += room.price;
                u.paidRooms.add(room.roomId);
            }
            if ("1".equals(r.s("autoPay"))) u.autoPay.add(room.roomId);
            return o("st", "1", "oc", room.roomId, "am", Server.money(u.balance), "balance", Server.money(u.balance));
        });
        s.on("modifyAutoPay", r -> {
            User u = r.u();
            String code = r.s("orderCode");
            room(code);
            if ("1".equals(r.s("autoPay"))) u.autoPay.add(code);
            else u.autoPay.remove(code);
            return "";
        });
        s.on("loadRedPacketStatus", r -> {
            r.u();
            Room room = room(r.s("roomId"));
            long now = System.currentTimeMillis();
            // opens 5 s after it is first asked for, on a whole second (the times go out in seconds)
            if (room.packetAt == 0) room.packetAt = (now / 1000 + 5) * 1000;
            return o("nt", Server.time(now), "ti", Server.time(room.packetAt), "ty", "4", "bti", "Red packet rain",
                    "sti", "Chat to fill the bar", "ra", room.bar, "at", 1);
        });
        s.on("getRedPackets", r -> {
            User u = r.u();
            Room room = room(r.s("roomId"));
            if (room.packetAt == 0 || System.currentTimeMillis() < room.packetAt) throw new Fail("1005", "The red packet is not open yet");
            if (!room.opened.add(u.id)) throw new Fail("1005", "You have opened this red packet already");
            u.balance += room.packet;
            u.record("13", room.packet, "Red packet " + room.title, "");
            r.msg = "You got a red packet of " + String.format(java.util.Locale.US, "%.2f", room.packet / 100.0);
            return o();
        });
        s.on("loadRankingListByRoomId", r -> {
            User me = r.u();
            Room room = room(r.s("roomId"));
            // timeFrame 1, 2, 3: the daily, weekly and monthly lists, of the last 1, 7 and 30 days
            String frame = r.s("timeFrame");
            long from = System.currentTimeMillis() - ("3".equals(frame) ? 30 : "2".equals(frame) ? 7 : 1) * 86_400_000L;
            java.util.Map<String, Long> score = new java.util.HashMap<>();
            for (JsonObject g : room.given) {
                if (g.get("time").getAsLong() >= from) score.merge(Server.str(g, "uid"), g.get("am").getAsLong(), Long::sum);
            }
            List<String> ids = new ArrayList<>(score.keySet());
            ids.sort((a, b) -> Long.compare(score.get(b), score.get(a)));
            JsonArray list = new JsonArray();
            for (String id : ids) {
                User u = s.users.get(id);
                list.add(o("n", u.nickname, "sc", Server.money(score.get(id)), "l", "1", "hi", u.head));
            }
            return o("list", list, "oneself", o("n", me.nickname, "sc", Server.money(score.getOrDefault(me.id, 0L)), "l", "1",
                    "hi", me.head, "st", ids.contains(me.id) ? ids.indexOf(me.id) + 1 : -1));
        });

        // genius plans and subscriptions: the geniuses are users with bets
        s.on("getUserSubList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String id : r.u().subscribes) {
                User g = s.users.get(id);
                if (g != null) rows.add(o("fansUserId", g.id, "nickname", g.nickname, "headPortrait", g.head, "focus", true));
            }
            return Server.page(rows, r.i("pageNum", 1), r.i("pageSize", 20));
        });
        s.on("addUserSubscribe", r -> {
            User u = r.u();
            String id = r.s("followUserId");
            if (!s.users.containsKey(id) || id.equals(u.id)) throw new Fail("1004", "No such user");
            u.subscribes.add(id);
            return "";
        });
        s.on("delUserSubscribe", r -> {
            r.u().subscribes.remove(r.s("followUserId"));
            return "";
        });
    }
}
