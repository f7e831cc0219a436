// Backend stand-in (the app's server can't be had): recharge orders (kept unpaid), bank cards, digital wallets, withdrawals, game transfers and account details.
package com.quavavel.ob2s2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.quavavel.ob2s2.server.Accounts.any;
import static com.quavavel.ob2s2.server.Server.Fail;
import static com.quavavel.ob2s2.server.Server.o;

/** Billing stays unpaid: a recharge order is recorded and adds nothing. Amounts in hundredths (cents), as the app sends them. */
class Wallet {
    static final String[] PLATFORMS = {"Lottery Hall", "Card Room", "Fishing"};
    static final int WITHDRAWS_A_DAY = 5;

    private static JsonArray list(String... items) {
        JsonArray a = new JsonArray();
        for (String i : items) a.add(i);
        return a;
    }

    private static JsonObject channel(Server s, String sid, String set, String extra) {
        JsonArray bvos = new JsonArray();
        bvos.add(o("scn", "6222020000001234", "srn", "Stand-in Ltd", "sbn", "Loopback Bank", "ao", "Local branch"));
        return o("sid", sid, "set", set, "cn", "Channel " + sid, "sel", "10000,20000,50000,100000", "ish", "1", "min", "1000", "max", "5000000",
                "dit", "0", "din", "10", "die", "0", "dim", "0", "slo", extra, "cot", "<p>Pay, then submit the order.</p>",
                "qrc", s.img("qr-pay" + sid), "ret", "0", "user", "collect@standin", "users", list("collect@standin"), "rat", "1",
                "ciu", s.img("channel" + sid), "tips", "Orders are checked by hand", "wqu", s.img("qr-usdt"), "erd", "USDT",
                "wu", "TStandInWalletAddress000000000001", "er", "7.00", "bvos", bvos);
    }

    private static void check(User u, String pwd) {
        if (pwd.isEmpty() || !pwd.equals(u.payPassword)) throw new Fail("1007", "The pay password is wrong");
    }

    private static JsonObject find(List<JsonObject> list, String field, String value, String msg) {
        for (JsonObject j : list) if (Server.str(j, field).equals(value)) return j;
        throw new Fail("1004", msg);
    }

    private static int withdrawsToday(User u) {
        int n = 0;
        String today = Server.now().substring(0, 10);
        for (JsonObject w : u.withdrawals) if (Server.str(w, "insertDt").startsWith(today)) n++;
        return n;
    }

    static void register(Server s) {
        // recharge
        s.on("loadRechargeList", r -> {
            r.u();
            JsonArray nt = new JsonArray();
            JsonArray qr = new JsonArray(), bank = new JsonArray(), usdt = new JsonArray();
            qr.add(channel(s, "11", "1", ""));
            bank.add(channel(s, "21", "2", "Transfer to the account below"));
            usdt.add(channel(s, "31", "3", "USDT (TRC20)"));
            nt.add(o("mt", 1, "icon", s.img("pay-qr"), "sn", "QR code", "re", "", "chs", qr));
            nt.add(o("mt", 2, "icon", s.img("pay-bank"), "sn", "Bank transfer", "re", "", "chs", bank));
            nt.add(o("mt", 3, "icon", s.img("pay-usdt"), "sn", "USDT", "re", "", "chs", usdt));
            return o("rt", "Recharges are checked by hand; keep your receipt.", "nt", nt);
        });
        s.on("addRechargeOrderNew", r -> {
            User u = r.u();
            long amount = r.cents("amount", false);
            if (amount < 1000 || amount > 5000000) throw new Fail("4004", "The amount is out of this channel's range (10.00 - 50000.00)");
            // a fourth unpaid order in a row asks for the captcha first (rechargeVerifyCode)
            String key = "recharge#" + u.id;
            int unpaid = Integer.parseInt(s.captchas.getOrDefault(key, "0"));
            if (unpaid >= 3) throw new Fail("3077", "Please enter the verification code");
            s.captchas.put(key, String.valueOf(unpaid + 1));
            String sid = "R" + s.newId();
            JsonObject order = o("sid", sid, "amount", amount, "state", "0", "rechargeType", r.s("rechargeType"),
                    "channelId", r.s("channelId"), "insidePayName", r.s("actualName"), "insideRemake", r.s("remarks"),
                    "insideBankName", "Loopback Bank", "rechargeTypeName", "Recharge", "insertDt", Server.now(),
                    "screenshot", r.s("digitalParam"));
            u.recharges.add(0, order);
            u.record("5", 0, "Recharge order " + sid + " (unpaid)", "");
            return o("sid", sid, "orderNo", sid, "amount", amount, "state", "0", "url", "", "bankList", new JsonArray(),
                    "orderModel", order);
        });
        s.on("rechargeVerifyCode", r -> {
            User u = r.u();
            String code = s.captchas.get(r.deviceId == null ? "" : r.deviceId);
            if (code == null || !code.equalsIgnoreCase(r.s("code"))) throw new Fail("1001", "The verification code is wrong");
            s.captchas.put("recharge#" + u.id, "0");
            return "";
        });
        s.on("updateUserRechargeOrder", r -> {
            JsonObject order = find(r.u().recharges, "sid", r.s("sid"), "No such order");
            order.addProperty("insideBankName", r.s("bankName"));
            order.addProperty("insidePayName", r.s("optName"));
            return "";
        });

        // bank cards
        s.on("loadUserBankList", r -> Server.page(r.u().banks, r.i("pageNum", 1), r.i("pageSize", 50)));
        Server.Api addBank = r -> {
            User u = r.u();
            if (u.banks.size() >= 5) throw new Fail("1008", "At most 5 bank cards");
            String number = any(r, "cardNumber").replace(" ", "");
            if (!number.matches("\\d{12,19}")) throw new Fail("1001", "Please enter a valid card number");
            String holder = any(r, "realName");
            if (holder.isEmpty()) throw new Fail("1001", "Please enter the card holder");
            if (!u.name.isEmpty() && !u.name.equals(holder)) throw new Fail("1001", "The holder must be the account's real name");
            for (JsonObject b : u.banks) if (Server.str(b, "cardNumber").equals(number)) throw new Fail("1001", "This card is already bound");
            if (u.name.isEmpty()) u.name = holder;
            JsonObject card = o("sid", s.newId(), "cardNumber", number, "bank", any(r, "bank"), "subBankName",
                    any(r, "subBankName"), "realName", holder, "bankImgUrl", s.img("bank"), "isBlacklist", 0,
                    "isDefault", u.banks.isEmpty() ? 1 : 0);
            u.banks.add(card);
            return card;
        };
        s.on("addUserBank", addBank);
        s.on("setDefaultBank", r -> {
            User u = r.u();
            JsonObject card = find(u.banks, "sid", r.s("sid"), "No such card");
            for (JsonObject b : u.banks) b.addProperty("isDefault", b == card ? 1 : 0);
            return "";
        });

        // withdrawals: a request kept pending, holding the amount
        s.on("loadWithdrawNotice", r -> "Withdrawals are paid within 24 hours.");
        s.on("loadWithdrawList", r -> {
            JsonArray list = new JsonArray();
            list.add(o("withdrawType", 1, "currencyAbbr", "CNY", "exchangeRate", "1", "slogan", "Bank card", "feeType", "0",
                    "feeRate", "0", "feeAmount", "0", "maxAmount", "5000000", "minAmount", "10000", "contentText", "", "sid", "1"));
            list.add(o("withdrawType", 2, "currencyAbbr", "USDT", "exchangeRate", "7.00", "slogan", "Digital wallet", "feeType", "1",
                    "feeRate", "1", "feeAmount", "200", "maxAmount", "5000000", "minAmount", "10000",
                    "contentText", "<p>Paid to your wallet address.</p>", "sid", "2"));
            return list;
        });
        s.on("loadWithDrawMin", r -> {
            User u = r.u();
            return o("un", WITHDRAWS_A_DAY - withdrawsToday(u), "emMix", 10000, "emMax", 5000000, "um", u.balance, "txe", withdrawable(s, u));
        });
        s.on("addWithdrawOrder", r -> {
            User u = r.u();
            // bank card form (operAmount, bankCardPassword, bankId: the card number) or wallet form (withdrawCash, url)
            boolean bank = r.p.containsKey("bankCardPassword");
            String card = r.s(bank ? "bankId" : "url"), cents = r.s(bank ? "operAmount" : "withdrawCash");
            check(u, any(r, "bankCardPassword", "tradePassword"));
            long amount = Server.cents(cents, false);
            if (amount < 10000) throw new Fail("1001", "Below the minimum withdrawal");
            if (amount > 5000000) throw new Fail("1001", "Above the maximum withdrawal");
            if (withdrawsToday(u) >= WITHDRAWS_A_DAY) throw new Fail("1009", "No withdrawals left today");
            JsonObject to = find(bank ? u.banks : u.wallets, bank ? "cardNumber" : "url", card, "Please choose a bound card or wallet");
            if (bank && to.get("isBlacklist").getAsInt() == 1) throw new Fail("1010", "This card cannot take withdrawals");
            u.pay(amount);
            u.held += amount;
            String sid = "W" + s.newId();
            u.withdrawals.add(0, o("sid", sid, "amount", Server.money(amount), "account", card, "state", "0", "insertDt", Server.now(),
                    "withdrawType", bank ? "1" : r.s("withdrawType"), "fee", r.s("handlingFee")));
            u.record("4", -amount, "Withdrawal " + sid + " (pending)", card);
            return sid;
        });
        s.on("loadUserAuditList", r -> {
            User u = r.u();
            long free = withdrawable(s, u);
            return o("txe", Server.money(free), "btx", Server.money(u.balance - free), "res", audits(s, u));
        });

        // digital wallets
        s.on("loadDigitalWalletList", r -> {
            JsonArray list = new JsonArray();
            list.add(o("id", "1", "name", "USDT-TRC20", "icon", s.img("usdt"), "status", 1, "channelId", "1"));
            list.add(o("id", "2", "name", "USDT-ERC20", "icon", s.img("usdt2"), "status", 1, "channelId", "2"));
            return list;
        });
        s.on("loadMyDigitalWallet", r -> a(r.u().wallets));
        s.on("addDigitalWallet", r -> {
            User u = r.u();
            if (u.wallets.size() >= 5) throw new Fail("1008", "At most 5 wallets");
            String type = r.s("typeId");
            String address = r.s("address");
            if (!type.equals("1") && !type.equals("2")) throw new Fail("1001", "Please choose the wallet type");
            if (address.length() < 20) throw new Fail("1001", "Please enter a valid address");
            check(u, r.s("walletPwd"));
            String remark = r.s("remark");
            if (remark.length() > 20) throw new Fail("1001", "The remark is at most 20 characters");
            boolean def = "1".equals(r.s("isDefault")) || u.wallets.isEmpty();
            if (def) for (JsonObject w : u.wallets) w.addProperty("isDefault", 0);
            JsonObject w = o("id", s.newId(), "isDefault", def ? 1 : 0, "status", 1, "icon", s.img("usdt"),
                    "name", type.equals("1") ? "USDT-TRC20" : "USDT-ERC20", "remark", remark, "url", address, "channelId", type);
            u.wallets.add(w);
            return "";
        });
        s.on("setDefaultWallet", r -> {
            User u = r.u();
            JsonObject w = find(u.wallets, "id", r.s("id"), "No such wallet");
            for (JsonObject x : u.wallets) x.addProperty("isDefault", x == w ? 1 : 0);
            return "";
        });

        // game balance transfers
        s.on("loadGameExcessList", r -> {
            User u = r.u();
            JsonArray platforms = new JsonArray();
            for (int i = 0; i < PLATFORMS.length; i++) {
                platforms.add(o("id", String.valueOf(i + 1), "name", PLATFORMS[i], "excess", Server.money(u.platforms.getOrDefault(String.valueOf(i + 1), 0L)),
                        "backgroundImg", s.img("platform" + (i + 1))));
            }
            return o("excess", Server.money(u.balance), "isGameTransfer", u.autoTransfer ? "1" : "0", "platforms", platforms);
        });
        s.on("upScore", r -> transfer(r, true));
        s.on("downScore", r -> transfer(r, false));
        s.on("getTotalScoreInfo", r -> o("money", Server.money(r.u().platforms.getOrDefault(platform(r.s("id")), 0L))));
        s.on("goTransferredAll", r -> {
            User u = r.u();
            for (String id : new ArrayList<>(u.platforms.keySet())) {
                long v = u.platforms.put(id, 0L);
                if (v > 0) {
                    u.balance += v;
                    u.record("11", v, "Transfer out of " + PLATFORMS[Integer.parseInt(id) - 1], "");
                }
            }
            return o("excess", Server.money(u.balance));
        });
        s.on("modifyTransferred", r -> {
            r.u().autoTransfer = "1".equals(r.s("status"));
            return "";
        });

        // account details
        s.on("getIncomeDetails", r -> {
            User u = r.u();
            String month = r.s("month"), type = r.s("incomeType");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject j : u.income) {
                if (!month.isEmpty() && !Server.str(j, "insertDt").startsWith(month)) continue;
                if (!type.isEmpty() && !"0".equals(type) && !type.equals(Server.str(j, "incomeType"))) continue;
                rows.add(j);
            }
            int page = r.i("pageNum", 1), size = r.i("pageSize", 20);
            JsonArray days = new JsonArray();
            JsonObject day = null;
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
                JsonObject j = rows.get(i);
                String d = Server.str(j, "insertDt").substring(0, 10);
                if (day == null || !Server.str(day, "dayTime").equals(d)) {
                    day = o("dayTime", d, "list", new JsonArray());
                    days.add(day);
                }
                day.getAsJsonArray("list").add(j);
            }
            // nothing on the first page: the month's header alone (the app picks the month from it)
            if (days.size() == 0 && page == 1) days.add(o("dayTime", month.isEmpty() ? Server.now().substring(0, 7) : month, "list", new JsonArray()));
            return days;
        });
        s.on("loadUserIncomeInfo", r -> o("userIncomeModel", find(r.u().income, "sid", r.s("incomeId"), "No such record")));
    }

    private static JsonArray a(List<JsonObject> list) {
        return Server.a(list);
    }

    private static String platform(String id) {
        int i;
        try {
            i = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            i = 0;
        }
        if (i < 1 || i > PLATFORMS.length) throw new Fail("1004", "No such platform");
        return id;
    }

    /** The withdrawal audit: each deposit must be bet once over (bets since it) before it may leave. */
    private static JsonArray audits(Server s, User u) {
        JsonArray res = new JsonArray();
        for (JsonObject j : u.income) {
            long at = j.get("payMoney").getAsLong();
            if (!"5".equals(Server.str(j, "incomeType")) || at <= 0) continue;
            long con = Math.min(at, Agency.bets(u, Server.str(j, "insertDt")));
            res.add(o("at", at, "ae", at, "con", con, "ispa", con >= at ? 1 : 0));
        }
        return res;
    }

    /** The balance less what deposits not yet bet over hold back. */
    private static long withdrawable(Server s, User u) {
        long held = 0;
        for (com.google.gson.JsonElement e : audits(s, u)) {
            JsonObject a = e.getAsJsonObject();
            held += a.get("ae").getAsLong() - a.get("con").getAsLong();
        }
        return Math.max(0, u.balance - held);
    }

    private static Object transfer(Server.Req r, boolean in) {
        User u = r.u();
        String id = platform(r.s("id"));
        // ConversionDialog sends the typed amount in whole units; the app's least is 100 hundredths
        long amount = r.cents("amount", true);
        if (amount < 100) throw new Fail("1001", "At least 1.00 a transfer");
        long there = u.platforms.getOrDefault(id, 0L);
        String name = PLATFORMS[Integer.parseInt(id) - 1];
        if (in) {
            u.pay(amount);
            u.platforms.put(id, there + amount);
            u.record("12", -amount, "Transfer into " + name, "");
        } else {
            if (there < amount) throw new Fail("501", Chat.NO_BALANCE);
            u.platforms.put(id, there - amount);
            u.balance += amount;
            u.record("11", amount, "Transfer out of " + name, "");
        }
        return o("excess", Server.money(u.balance), "freeMoney", Server.money(u.platforms.get(id)));
    }
}
