// Backend stand-in (the app's server can't be had): messages, rankings, the promotion activity, invite codes and the agency's members and reports.
package com.quavavel.ob2s2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.quavavel.ob2s2.server.Accounts.any;
import static com.quavavel.ob2s2.server.Server.Fail;
import static com.quavavel.ob2s2.server.Server.o;

class Agency {
    /** The account's rebate in percent of bets, as AddCodeActivity reads it (below 0.5, steps of 0.1). */
    static final double REBATE = 0.3;

    /** Unread trade messages (one per account-details record not yet listed). */
    static int unread(User u) {
        int n = 0;
        for (JsonObject j : u.income) if (!j.has("read")) n++;
        return n;
    }

    static List<User> members(Server s, User u) {
        List<User> list = new ArrayList<>();
        for (User m : s.users.values()) if (m.parentId.equals(u.id)) list.add(m);
        return list;
    }

    /** What the user bet since that time, in hundredths. */
    static long bets(User u, String since) {
        long sum = 0;
        for (JsonObject b : u.bets) if (Server.str(b, "nowTime").compareTo(since) >= 0) sum += b.get("payMoney").getAsLong();
        return sum;
    }

    private static String since(String day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        int back = "2".equals(day) ? 1 : "3".equals(day) ? 6 : "4".equals(day) ? 29 : 0;
        c.add(Calendar.DAY_OF_MONTH, -back);
        return Server.time(c.getTimeInMillis());
    }

    private static JsonObject member(User m) {
        return o("userId", m.id, "id", m.id, "username", m.account, "nickname", m.nickname, "headPortrait", m.head,
                "createTime", m.createTime, "rebates", String.format(java.util.Locale.US, "%.2f", REBATE - 0.1), "parentRebates", REBATE, "money", Server.money(bets(m, "")));
    }

    static void register(Server s) {
        // messages
        s.on("loadMassageIndex", r -> {
            User u = r.u();
            JsonObject last = u.income.isEmpty() ? null : u.income.get(0);
            Object notice = s.notices.isEmpty() ? null : s.notices.get(s.notices.size() - 1).get("nt");
            // pn: the announcements (type "2", as EventNoticeActivity titles them), on: the trades, an: the events
            return o("pn", o("num", 0, "type", "2", "content", notice, "time", Server.now()),
                    "on", o("num", unread(u), "type", "3", "content", last == null ? "" : Server.str(last, "incomeContent"),
                            "time", last == null ? "" : Server.str(last, "insertDt")),
                    "an", o("num", 0, "type", "1", "content", "Invite friends", "time", Server.now()),
                    "os", o("url", s.base() + "page/service"));
        });
        s.on("loadMassageListByType", r -> {
            User u = r.u();
            String type = r.s("type");
            List<JsonObject> rows = new ArrayList<>();
            if ("3".equals(type)) {
                for (JsonObject j : u.income) {
                    // startTime: the trade's state for TradeDetailAdapter (2 done, 0 a withdrawal under review)
                    rows.add(o("id", Server.str(j, "sid"), "title", Server.str(j, "incomeContent"), "content", Server.str(j, "remark"),
                            // TradeDetailAdapter shows am as it comes: whole units here
                            "am", new java.math.BigDecimal(Server.str(j, "payMoney")).movePointLeft(2).toPlainString(), "ti", Server.str(j, "insertDt"),
                            "startTime", "4".equals(Server.str(j, "incomeType")) ? "0" : "2", "re", Server.str(j, "remark"), "isExpire", "1", "cr", "",
                            "contentUrl", ""));
                    j.addProperty("read", true);
                }
            } else if ("2".equals(type)) {
                for (java.util.Map<String, String> n : s.notices) {
                    rows.add(o("id", String.valueOf(rows.size() + 1), "title", n.get("nt"), "content", n.get("nc"), "contentUrl", "",
                            "ti", Server.now(), "startTime", Server.now(), "isExpire", "1", "re", "", "cr", "", "am", ""));
                }
            } else {
                rows.add(o("id", "1", "title", "Invite friends", "content", "", "contentUrl", s.base() + "page/promotion", "ti", Server.now(),
                        "startTime", Server.now(), "isExpire", "1", "re", "", "cr", "", "am", ""));
            }
            return Server.page(rows, r.i("pageNum", 1), r.i("pageSize", 10));
        });

        // rankings: from what users spent on gifts and bets
        Server.Api ranking = r -> {
            String type = r.s("type");
            JsonArray list = new JsonArray();
            if ("1".equals(type)) {
                List<Live.Room> rooms = new ArrayList<>(s.live.rooms);
                rooms.sort((a, b) -> Long.compare(b.received, a.received));
                for (Live.Room room : rooms) {
                    if (room.received > 0) list.add(o("id", room.anchorId, "n", room.anchorName, "hi", s.img("anchor" + room.anchorId),
                            "sc", Server.money(room.received), "l", "5"));
                }
            } else {
                // 3: what users bet (income type 6); 4: what they won (type 7); else what they gave (type 2: gifts and rewards)
                String kind = "3".equals(type) ? "6" : "4".equals(type) ? "7" : "2";
                java.util.Map<User, Long> score = new java.util.HashMap<>();
                for (User u : s.users.values()) {
                    long sum = 0;
                    for (JsonObject j : u.income) if (kind.equals(Server.str(j, "incomeType"))) sum += Math.abs(j.get("payMoney").getAsLong());
                    if (sum > 0) score.put(u, sum);
                }
                List<User> users = new ArrayList<>(score.keySet());
                users.sort((a, b) -> Long.compare(score.get(b), score.get(a)));
                for (User u : users) list.add(o("id", u.id, "n", u.nickname, "hi", u.head, "sc", Server.money(score.get(u)), "l", "1"));
            }
            return list;
        };
        s.on("loadRankingList", ranking);

        // the promotion activity
        s.on("loadActivityInfo", r -> {
            User u = r.u();
            return o("st", s.base() + "page/register?code=" + u.inviteCode, "ic", u.inviteCode, "cp", members(s, u).size(), "vp", 0,
                    "ym", "0", "receivedMoney", "0", "op", s.promotionOver ? "0" : "1",
                    "active", o("bigTitle", "Invite friends", "smallTitle", "Earn from their play", "rewardAmount", "8800",
                            "ruleActivity", "Each friend who registers with your code joins your team."));
        });

        // invite codes and the agency
        s.on("loadUserInviteCode", r -> {
            User u = r.u();
            JsonArray list = new JsonArray();
            list.add(o("inviteCode", u.inviteCode));
            for (JsonObject c : u.inviteCodes) list.add(o("inviteCode", Server.str(c, "inviteCode")));
            return o("list", list);
        });
        s.on("codeList", r -> {
            User u = r.u();
            String search = r.s("search"), state = r.s("state");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : u.inviteCodes) {
                if (!search.isEmpty() && !Server.str(c, "inviteCode").contains(search)) continue;
                if (!state.isEmpty() && !state.equals(Server.str(c, "type"))) continue;
                rows.add(c);
            }
            return Server.page(rows, r.i("page", 1), 10);
        });
        s.on("addUserInviteCode", r -> {
            User u = r.u();
            double rebate;
            try {
                rebate = Double.parseDouble(r.s("crebate"));
            } catch (NumberFormatException e) {
                throw new Fail("1001", "Please choose the rebate");
            }
            if (rebate < 0 || rebate > REBATE) throw new Fail("1001", "The rebate is above your own");
            String code = String.valueOf(10000000 + Math.abs((u.id + s.newId()).hashCode()) % 90000000);
            JsonObject c = o("id", s.newId(), "inviteCode", code, "type", r.s("inviteCodeType"), "cRebate", rebate, "registerNum", 0,
                    "createTime", Server.now(), "url", s.base() + "page/register?code=" + code, "img", s.img("qr" + code),
                    "selected", r.s("selectCrebate"));
            u.inviteCodes.add(0, c);
            return c;
        });
        s.on("deleteUserInviteCode", r -> {
            User u = r.u();
            String id = r.s("id");
            if (!u.inviteCodes.removeIf(c -> Server.str(c, "id").equals(id))) throw new Fail("1004", "No such invite code");
            return "";
        });
        s.on("upImage", r -> {
            User u = r.u();
            String url = s.upload(r.s("file"));
            for (JsonObject c : u.inviteCodes) {
                if (Server.str(c, "id").equals(r.s("type"))) {
                    c.addProperty("img", url);
                    return c;
                }
            }
            return o("img", url);
        });
        s.on("loadAgencyReportForm", r -> {
            User u = r.u();
            String code = r.s("inviteCode"), from = since(r.s("day"));
            int n = 0;
            long m = 0;
            for (User x : members(s, u)) {
                if (x.createTime.compareTo(from) >= 0) n++;
                m += bets(x, from);
            }
            if (!code.isEmpty() && !code.equals(u.inviteCode)) {
                boolean mine = false;
                for (JsonObject c : u.inviteCodes) mine |= Server.str(c, "inviteCode").equals(code);
                if (!mine) throw new Fail("1004", "No such invite code");
            }
            return o("n", n, "m", Server.money(m), "s", Server.money(m * REBATE / 100));
        });
        s.on("getMembersForPage", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (User m : members(s, r.u())) rows.add(member(m));
            return Server.page(rows, r.i("page", 1), 20);
        });
        s.on("loadSubReport", r -> {
            JsonArray list = new JsonArray();
            for (User m : members(s, r.u())) list.add(o("username", m.account, "nickname", m.nickname, "betMoney", Server.money(bets(m, "")),
                    "rebate", Server.money(bets(m, "") * REBATE / 100)));
            return list;
        });
        s.on("getSupGroup", r -> {
            User u = r.u();
            long m = 0;
            for (User x : members(s, u)) m += bets(x, "");
            return o("memberNum", members(s, u).size(), "betMoney", Server.money(m), "rebate", Server.money(m * REBATE / 100));
        });
        s.on("getUserMessageBySessionId", r -> {
            User u = r.u();
            return o("userId", u.id, "username", u.account, "nickname", u.nickname, "headPortrait", u.head, "rebates", REBATE,
                    "inviteCode", u.inviteCode);
        });
        s.on("loadUserGamesRebates", r -> {
            r.u();
            JsonArray list = new JsonArray();
            for (String id : Games.IDS) list.add(o("gameType", Integer.parseInt(id), "cRebate", REBATE));
            return o("cRebate", REBATE, "gamesRebatesList", list);
        });
        s.on("getGamesOddsList", r -> {
            double rebate;
            try {
                rebate = Double.parseDouble(r.s("cRebate"));
            } catch (NumberFormatException e) {
                rebate = 0;
            }
            JsonArray list = new JsonArray();
            for (String id : Games.IDS) {
                list.add(o("gameName", s.games.name(id), "odds", String.format(java.util.Locale.US, "%.2f", 1.98 - (REBATE - rebate) / 100)));
            }
            return list;
        });
        s.on("getUserMessage", r -> {
            User u = r.u();
            User m = s.users.get(r.s("id"));
            if (m == null || !m.parentId.equals(u.id)) throw new Fail("1004", "Not your member");
            return member(m);
        });
        s.on("getOrderMoneyForPage", r -> {
            User u = r.u();
            User m = s.users.get(r.s("userId"));
            if (m == null || !m.parentId.equals(u.id)) throw new Fail("1004", "Not your member");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : m.bets) {
                rows.add(o("nowTime", Server.str(b, "nowTime"), "goodsName", Server.str(b, "goodsName"), "payMoney",
                        Server.str(b, "payMoney"), "status", Server.str(b, "status")));
            }
            return Server.page(rows, r.i("pageNum", 1), r.i("pageSize", 20));
        });
    }
}
