// Backend stand-in (the app's server can't be had): lottery games, periods and draws, bets and orders, genius plans.
package com.quavavel.ob2s2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static com.quavavel.ob2s2.server.Server.Fail;
import static com.quavavel.ob2s2.server.Server.o;

/**
 * Each game draws once a period (PERIOD seconds); a period's numbers come from a random seeded by
 * the game and the period. Bets are kept per user and settled against the draw once it is out.
 */
public class Games {
    static final String[] IDS = {"1", "2", "3", "4"};
    private static final String[] NAMES = {"Speed Racing", "Fast 3", "Mark Six", "Lucky 5"};
    /** Numbers drawn, lowest and highest number, numbers distinct; showType 2 is the Mark Six layout. */
    private static final int[][] RULES = {{10, 1, 10, 1}, {3, 1, 6, 0}, {7, 1, 49, 1}, {5, 0, 9, 0}};
    public static int PERIOD = 60;
    private final Server s;
    private final Map<String, String> lastDrawn = new HashMap<>();

    Games(Server s) {
        this.s = s;
    }

    private static int index(String id) {
        for (int i = 0; i < IDS.length; i++) if (IDS[i].equals(id)) return i;
        throw new Fail("1004", "No such game");
    }

    String name(String id) {
        return NAMES[index(id)];
    }

    private int showType(String id) {
        return "3".equals(id) ? 2 : 1;
    }

    // ---- periods and draws ----

    private static long start(long n) {
        return n * PERIOD * 1000L;
    }

    /** The period open for bets now. */
    private static long current() {
        return System.currentTimeMillis() / (PERIOD * 1000L) + 1;
    }

    static String periods(long n) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(start(n))) + String.format("%05d", n % 100000);
    }

    private static long number(String periods) {
        try {
            long tail = Long.parseLong(periods.substring(8));
            long n = current();
            return n - ((n % 100000 - tail) % 100000 + 100000) % 100000;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** The numbers of a drawn period, "a,b,c". */
    String draw(String id, long n) {
        int[] rule = RULES[index(id)];
        Random random = new Random(n * 31 + id.hashCode());
        List<Integer> pool = new ArrayList<>();
        for (int v = rule[1]; v <= rule[2]; v++) pool.add(v);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < rule[0]; i++) {
            int v = rule[3] == 1 ? pool.remove(random.nextInt(pool.size())) : rule[1] + random.nextInt(rule[2] - rule[1] + 1);
            b.append(i == 0 ? "" : ",").append(v);
        }
        return b.toString();
    }

    JsonObject drawRow(String id, long n) {
        return o("id", String.valueOf(n), "goodsId", id, "goodId", id, "goodsName", name(id), "showType", showType(id),
                "periods", periods(n), "openNum", draw(id, n),
                "openTime", Server.time(start(n)), "nowTime", Server.time(start(n)));
    }

    /** The period open now; time: what is left of it, in ms (getNextIssue's NextIssueBean) or s (LotteryPeriodsTimeDto). */
    JsonObject nextIssue(String id, boolean millis) {
        long n = current();
        long left = (start(n) - System.currentTimeMillis()) / (millis ? 1 : 1000);
        return o("goodsId", id, "goodsName", name(id), "periods", periods(n), "time", left, "lastPeriods", periods(n - 1),
                "lastOpenNum", draw(id, n - 1), "showType", showType(id));
    }

    /** Draws, newest first from firstId (a row's id) when given; no game: the latest draw of each. */
    private JsonObject history(String id, String firstId, int page, int size) {
        List<JsonObject> rows = new ArrayList<>();
        long n = current() - 1;
        if (id.isEmpty()) {
            for (String g : IDS) rows.add(drawRow(g, n));
        } else {
            if (firstId.matches("\\d+")) n = Math.min(n, Long.parseLong(firstId));
            for (int i = 0; i < 200; i++) rows.add(drawRow(id, n - i));
        }
        return Server.page(rows, page, size);
    }

    /** Posts each new draw to the rooms playing that game (50002) and each win to its room (50003). */
    void tick() {
        for (String id : IDS) {
            String last = periods(current() - 1);
            if (last.equals(lastDrawn.put(id, last))) continue;
            JsonObject draw = drawRow(id, current() - 1);
            for (Live.Room room : s.live.rooms) if (room.gameId.equals(id)) s.chatBroadcast(room.roomId, 50002, draw);
            for (User u : s.users.values()) {
                for (JsonObject bet : settle(u)) {
                    if (!"2".equals(Server.str(bet, "status")) || !Server.str(bet, "periods").equals(last)) continue;
                    for (Live.Room room : s.live.rooms) {
                        if (room.gameId.equals(id)) s.chatBroadcast(room.roomId, 50003, o("nickName", u.nickname,
                                "goodsName", name(id), "prize", bet.get("prize")));
                    }
                }
            }
        }
    }

    // ---- products ----

    private JsonArray products(String id, int group) {
        int[] rule = RULES[index(id)];
        JsonArray list = new JsonArray();
        if (group == 0) {
            double odds = Math.round((rule[2] - rule[1] + 1) * 0.98 * 100) / 100.0;
            for (int v = rule[1]; v <= rule[2]; v++) {
                list.add(product(id + "0" + v, String.valueOf(v), String.valueOf(v), odds));
            }
        } else {
            String[] names = group == 1 ? new String[]{"Big", "Small"} : new String[]{"Odd", "Even"};
            for (String n : names) list.add(product(id + group + n, n, n.toLowerCase(), 1.98));
        }
        return list;
    }

    private static JsonObject product(String pid, String name, String content, double odds) {
        return o("productId", pid, "productName", name, "productContent", content, "odds", odds, "select", false);
    }

    private static final String[] GROUPS = {"Numbers", "Big / Small", "Odd / Even"};

    private JsonArray groupList(String id, boolean withFather) {
        JsonArray list = new JsonArray();
        for (int g = 0; g < GROUPS.length; g++) {
            JsonObject group = o("groupId", id + "-" + g, "groupName", GROUPS[g], "products", products(id, g));
            if (withFather) {
                JsonArray groups = new JsonArray();
                groups.add(group);
                list.add(o("fatherId", id + "-" + g, "fatherName", GROUPS[g], "productGroups", groups));
            } else {
                list.add(group);
            }
        }
        if (withFather && showType(id) == 2) {
            JsonArray lm = new JsonArray();
            for (int g = 0; g < LM.length; g++) {
                JsonArray nums = new JsonArray();
                for (int v = 1; v <= 49; v++) nums.add(product(id + "L" + g + "-" + v, String.valueOf(v), String.valueOf(v), LM_ODDS[g]));
                lm.add(o("groupId", id + "-L" + g, "groupName", LM[g], "products", nums));
            }
            list.add(o("fatherId", id + "-L", "fatherName", "Joint numbers", "productGroups", lm));
            // the odds of the k-th zodiac are those of a pick of k zodiacs
            JsonArray zodiacs = new JsonArray();
            for (int z = 0; z < ZODIAC.length; z++) zodiacs.add(product(id + "Z" + z, ZODIAC[z], ZODIAC[z].toLowerCase(), Math.round(1176.0 / (z + 1)) / 100.0));
            JsonArray hx = new JsonArray();
            hx.add(o("groupId", id + "-Z", "groupName", "Zodiac combo", "products", zodiacs));
            list.add(o("fatherId", id + "-Z", "fatherName", "Zodiac combo", "productGroups", hx));
        }
        return list;
    }

    /** Mark Six joint-number types (the names the app compares), their odds, and the zodiacs of 1..12 (13 is 1 again). */
    private static final String[] LM = {"Four all win", "Three all win", "Three win two", "Three of three", "Two all win",
            "Special pair", "Two win special", "Two with special"};
    private static final double[] LM_ODDS = {9000, 600, 20, 100, 60, 150, 30, 45};
    private static final String[] ZODIAC = {"Rat", "Ox", "Tiger", "Rabbit", "Dragon", "Snake", "Horse", "Goat", "Monkey",
            "Rooster", "Dog", "Pig"};

    /** Wins when the number is drawn (Mark Six: anywhere; else first); two sides on the first number (Fast 3: the sum). */
    private boolean wins(String id, String content, String openNum) {
        int[] rule = RULES[index(id)];
        String[] nums = openNum.split(",");
        int value = Integer.parseInt(nums[0]);
        int mid = (rule[1] + rule[2]) / 2;
        if ("2".equals(id)) {
            value = 0;
            for (String v : nums) value += Integer.parseInt(v);
            mid = 10;
        }
        switch (content) {
            case "big":
                return value > mid;
            case "small":
                return value <= mid;
            case "odd":
                return value % 2 == 1;
            case "even":
                return value % 2 == 0;
            default:
                if ("3".equals(id)) {
                    // zodiacs: the special (last) number's zodiac picked; numbers: all drawn
                    List<String> picks = java.util.Arrays.asList(content.split(","));
                    if (!content.matches("[\\d,]+")) return picks.contains(ZODIAC[(Integer.parseInt(nums[nums.length - 1]) - 1) % 12].toLowerCase());
                    return java.util.Arrays.asList(nums).containsAll(picks);
                }
                return content.equals(nums[0]);
        }
    }

    // ---- lists ----

    JsonArray homeGoods() {
        JsonArray list = new JsonArray();
        for (String id : IDS) {
            list.add(o("gid", id, "sn", name(id), "iu", s.img("game" + id), "st", String.valueOf(showType(id)), "itid", "0", "wu", "", "pid", ""));
        }
        // a game played on its web page (itid 100) and one through the H5 game login (itid 1)
        list.add(o("gid", "20", "sn", "Web Poker", "iu", s.img("game20"), "st", "1", "itid", "100", "wu", s.base() + "page/poker", "pid", ""));
        list.add(o("gid", "21", "sn", "Slots", "iu", s.img("game21"), "st", "1", "itid", "1", "wu", "", "pid", "slots"));
        return list;
    }

    JsonObject goodsBean(String id) {
        return o("gi", id, "goodsId", id, "gn", name(id), "goodsName", name(id), "iu", s.img("game" + id), "st", showType(id));
    }

    private JsonArray gameList() {
        JsonArray games = new JsonArray();
        for (String id : IDS) {
            games.add(o("gameId", id, "showName", name(id), "url", s.img("game" + id), "showType", showType(id), "gameType", "0",
                    "typeName", "Lottery"));
        }
        return games;
    }

    /** The game JSON of a category: [{moduleName, gameSortList}]. */
    String groupJson(String groupId) {
        JsonArray list = new JsonArray();
        if (groupId.matches("[01]")) list.add(o("moduleName", "0".equals(groupId) ? "Hot games" : "Lottery", "gameSortList", gameList()));
        return list.toString();
    }

    // ---- bets ----

    /** Settles the user's bets whose draw is out; a win's prize is paid to the balance. */
    List<JsonObject> settle(User u) {
        long now = current();
        for (JsonObject bet : u.bets) {
            if (!"0".equals(Server.str(bet, "status"))) continue;
            long n = number(Server.str(bet, "periods"));
            if (n < 0 || n >= now) continue;
            String open = draw(Server.str(bet, "goodsId"), n);
            boolean win = wins(Server.str(bet, "goodsId"), Server.str(bet, "productContent"), open);
            bet.addProperty("openNum", open);
            bet.addProperty("status", win ? "2" : "1");
            long prize = win ? Math.round(bet.get("payMoney").getAsLong() * bet.get("odds").getAsDouble()) : 0;
            bet.addProperty("prize", Server.money(prize));
            if (win) {
                u.balance += prize;
                u.record("7", prize, "Win " + Server.str(bet, "goodsName") + " " + Server.str(bet, "periods"), Server.str(bet, "orderNum"));
                s.chatUser(u, 11016, o("goodsName", bet.get("goodsName"), "periods", bet.get("periods"), "prize", Server.money(prize)));
            }
        }
        return u.bets;
    }

    /** Places orders of the app's PlayerGameOrderDto form ({goodId, goodName, periods, productList[]}). */
    private Object order(Server.Req r) {
        User u = r.u();
        JsonArray orders = new JsonArray();
        for (String v : r.p.values()) {
            try {
                JsonElement e = JsonParser.parseString(v);
                for (JsonElement x : e.isJsonArray() ? e.getAsJsonArray() : java.util.Collections.singletonList(e)) {
                    if (x.isJsonObject() && x.getAsJsonObject().has("orderArr")) x = x.getAsJsonObject().get("orderArr");
                    if (x.isJsonArray()) orders.addAll(x.getAsJsonArray());
                    else if (x.isJsonObject()) orders.add(x);
                }
            } catch (RuntimeException ignored) {
            }
        }
        List<JsonObject> bets = new ArrayList<>();
        long total = 0;
        String orderNum = "G" + s.newId();
        for (JsonElement e : orders) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("productList")) continue;
            JsonObject order = e.getAsJsonObject();
            String id = Server.str(order, "goodId");
            index(id);
            String periods = Server.str(order, "periods");
            if (!periods.isEmpty() && !periods.equals(periods(current()))) throw new Fail("1006", "This period has closed");
            for (JsonElement pe : order.getAsJsonArray("productList")) {
                JsonObject p = pe.getAsJsonObject();
                // PlayerGameOrderDto's payMoney is in whole units (chip x multiple): hundredths here
                long money = Server.cents(Server.str(p, "payMoney"), true);
                if (money <= 0) throw new Fail("1001", "Please enter a valid amount");
                total += money;
                bets.add(o("orderId", s.newId(), "orderNum", orderNum, "userId", u.id, "goodsId", id, "goodsName", name(id),
                        "periods", periods(current()), "groupName", Server.str(p, "groupName"), "productId", Server.str(p, "productId"),
                        "productName", Server.str(p, "productName"), "productContent", Server.str(p, "productContent"),
                        "odds", p.has("odds") ? p.get("odds").getAsDouble() : 1, "betNum", Server.str(p, "betNum"),
                        "payMoney", money, "status", "0", "prize", "0", "openNum", "", "nowTime", Server.now(), "order", o("orderArr", order)));
            }
        }
        if (bets.isEmpty()) throw new Fail("1001", "Please select one");
        u.pay(total);
        u.bets.addAll(0, bets);
        u.record("6", -total, "Bet " + Server.str(bets.get(0), "goodsName") + " " + Server.str(bets.get(0), "periods"), orderNum);
        return o("orderNum", orderNum, "payMoney", Server.money(total), "balance", Server.money(u.balance));
    }

    private JsonObject orderRow(JsonObject bet) {
        JsonObject row = bet.deepCopy();
        row.remove("order");
        return row;
    }

    void register() {
        s.on("loadGoodsTypeList", r -> {
            JsonArray list = new JsonArray();
            list.add(o("id", "0", "typeName", "Recommended"));
            list.add(o("id", "1", "typeName", "Lottery"));
            return list;
        });
        s.on("loadGoodJsonInfo", r -> r.s("groupId").matches("[01]") ? o("u", s.enc(s.base().substring(0, s.base().length() - 1)), "v", "1")
                : o("u", "", "v", ""));
        s.on("loadGoodListByGroupId", r -> JsonParser.parseString(groupJson(r.s("groupId"))));
        s.on("loadGoodsList", r -> o("rows", gameList()));
        s.on("loadGameList", r -> gameList());
        s.on("loadWntjGoodsList", r -> o("rows", gameList()));
        s.on("loadGameKindList", r -> gameList());
        s.on("loginGame", r -> {
            User u = r.u();
            return o("url", s.base() + "page/h5game?user=" + u.account);
        });
        s.on("getGameModel", r -> {
            String id = r.s("goodsId");
            return o("goodsModel", goodsBean(id), "groupList", groupList(id, true));
        });
        s.on("loadGOoodDetailsByGoodsId", r -> {
            String id = r.s("goodsId");
            return o("goodsId", id, "goodsName", name(id), "period", PERIOD, "rule", "One draw every " + PERIOD + " seconds.");
        });
        s.on("loadProductListForLiveById", r -> o("groupList", groupList(r.s("goodsId"), false)));
        s.on("loadLotteryHisList", r -> history(r.s("goodsId"), r.s("firstId"), r.i("pageNum", 1), r.i("pageSize", 10)));
        s.on("loadLotteryHisByGoodId", r -> history(r.s("goodsId"), "", 1, 10));
        s.on("loadLotteryPeriodsAndTime", r -> nextIssue(r.s("goodsId"), false));
        s.on("addOrder", this::order);
        s.on("loadUserOrderHis", r -> {
            String status = r.s("orderStatus"), goods = r.s("goodsId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject bet : settle(r.u())) if ((status.isEmpty() || status.equals(Server.str(bet, "status"))) && (goods.isEmpty() || goods.equals(Server.str(bet, "goodsId")))) rows.add(orderRow(bet));
            return Server.page(rows, r.i("pageNum", 1), r.i("pageSize", 10));
        });
        s.on("loadUserOrderInfo", r -> {
            String id = r.s("orderId");
            for (JsonObject bet : settle(r.u())) if (Server.str(bet, "orderId").equals(id)) return orderRow(bet);
            throw new Fail("1004", "No such order");
        });
        s.on("getOrderInfo", r -> {
            String num = r.s("orderNum");
            JsonArray orders = new JsonArray();
            for (User u : s.users.values()) {
                for (JsonObject bet : u.bets) {
                    if (Server.str(bet, "orderNum").equals(num) && !orders.contains(bet.get("order"))) orders.add(bet.get("order"));
                }
            }
            if (orders.size() == 0) throw new Fail("1004", "No such order");
            return orders.get(0).toString();
        });
        s.on("geniusMax", r -> {
            JsonArray list = new JsonArray();
            for (User u : s.users.values()) {
                int won = 0, all = 0;
                for (JsonObject bet : settle(u)) {
                    all++;
                    if ("2".equals(Server.str(bet, "status"))) won++;
                }
                if (all > 0) list.add(o("userId", u.id, "nickname", u.nickname, "headPortrait", u.head, "winRate", won * 100 / all,
                        "orderNum", all, "focus", r.user != null && r.user.subscribes.contains(u.id) ? "1" : "0"));
            }
            return list;
        });
        s.on("geniusPlan", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (User u : s.users.values()) {
                for (JsonObject bet : u.bets) {
                    rows.add(o("orderNum", Server.str(bet, "orderNum"), "userId", u.id, "nickname", u.nickname, "headPortrait", u.head,
                            "goodsName", Server.str(bet, "goodsName"), "periods", Server.str(bet, "periods"),
                            "productName", Server.str(bet, "productName"), "payMoney", Server.str(bet, "payMoney"),
                            "nowTime", Server.str(bet, "nowTime")));
                }
            }
            rows.sort((a, b) -> Server.str(b, "nowTime").compareTo(Server.str(a, "nowTime")));
            return Server.page(rows, r.i("pageNum", 1), r.i("pageSize", 10));
        });
        s.on("loadOrderStatistics", r -> {
            int days = "3".equals(r.s("qType")) ? 7 : 1;
            Calendar from = Calendar.getInstance();
            from.set(Calendar.HOUR_OF_DAY, 0);
            from.set(Calendar.MINUTE, 0);
            from.set(Calendar.SECOND, 0);
            from.add(Calendar.DAY_OF_MONTH, "2".equals(r.s("qType")) ? -1 : 1 - days);
            String min = Server.time(from.getTimeInMillis());
            from.add(Calendar.DAY_OF_MONTH, days);
            String max = Server.time(from.getTimeInMillis());
            long bet = 0, prize = 0;
            for (JsonObject b : settle(r.u())) {
                String t = Server.str(b, "nowTime");
                if (t.compareTo(min) < 0 || t.compareTo(max) >= 0) continue;
                bet += b.get("payMoney").getAsLong();
                prize += b.get("prize").getAsLong();
            }
            JsonArray datas = new JsonArray();
            if (bet > 0) datas.add(o("platformId", "0", "platformName", "Lottery", "payMoney", Server.money(bet), "prize", Server.money(prize)));
            return o("payMoneySum", Server.money(bet), "prizeSum", Server.money(prize), "datas", datas);
        });
        s.on("loadOrderList", r -> {
            String month = r.s("month");
            List<JsonObject> rows = new ArrayList<>();
            Map<String, JsonObject> days = new HashMap<>();
            for (JsonObject b : settle(r.u())) {
                String t = Server.str(b, "nowTime");
                if (!month.isEmpty() && !t.startsWith(month)) continue;
                String day = t.substring(0, 10);
                JsonObject d = days.get(day);
                if (d == null) {
                    d = o("dayTime", day, "dayName", day, "totalBet", 0, "totalPrice", 0, "datas", new JsonArray());
                    days.put(day, d);
                    rows.add(d);
                }
                // price: what the order won or lost (negative, shown green); flag 1 settled, 2 not yet (the order screen shows no state for it; 0 is "abnormal")
                boolean settled = !"0".equals(Server.str(b, "status"));
                long price = settled ? b.get("prize").getAsLong() - b.get("payMoney").getAsLong() : 0;
                d.addProperty("totalBet", d.get("totalBet").getAsLong() + b.get("payMoney").getAsLong());
                d.addProperty("totalPrice", d.get("totalPrice").getAsLong() + price);
                d.getAsJsonArray("datas").add(o("platformName", "Lottery", "kindName", Server.str(b, "goodsName"),
                        "allBet", Server.str(b, "payMoney"), "price", Server.money(price),
                        "flag", settled ? 1 : 2, "billTime", t, "orderId", Server.str(b, "orderId")));
            }
            return Server.page(rows, r.i("pageNum", 1), 20);
        });
    }
}
