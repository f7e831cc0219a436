// Backend stand-in (the app's server can't be had): one account and what the app keeps at the server for it.
package com.quavavel.ob2s2.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** An account of the stand-in; lists hold records in the JSON shape the app reads. */
public class User {
    public String id, account, password, payPassword = "", loginKey, sessionId;
    public String nickname, head = "", name = "", wechat = "", qq = "", phone = "";
    public String visitor = "0", inviteCode, parentId = "", expireMonth = "6", createTime;
    /** Money, as all the stand-in's money, in hundredths (cents); held: by pending withdrawals. */
    public long balance, held;
    public boolean autoTransfer = true;
    public final Set<String> follows = new LinkedHashSet<>(), subscribes = new LinkedHashSet<>(),
            paidRooms = new LinkedHashSet<>(), autoPay = new LinkedHashSet<>(), blocked = new LinkedHashSet<>();
    public final List<JsonObject> banks = new ArrayList<>(), wallets = new ArrayList<>(), bets = new ArrayList<>(),
            recharges = new ArrayList<>(), withdrawals = new ArrayList<>(), income = new ArrayList<>(),
            inviteCodes = new ArrayList<>(), messages = new ArrayList<>();
    /** Game platform id -> balance moved into it. */
    public final java.util.Map<String, Long> platforms = new java.util.LinkedHashMap<>();

    /** Spends from the balance; too little -> 501. */
    void pay(long amount) {
        if (amount <= 0) throw new Server.Fail("1001", "Please enter a valid amount");
        if (balance < amount) throw new Server.Fail("501", Chat.NO_BALANCE);
        balance -= amount;
    }

    /** Adds an account-details record (type: the app's income types, ExchangeDetailsActivity's 1..14; amount signed). */
    JsonObject record(String type, long amount, String content, String remark) {
        JsonObject j = Server.o("sid", Server.get().newId(), "incomeType", type, "payMoney", Server.money(amount),
                "incomeContent", content, "remark", remark, "insertDt", Server.now(), "payType", amount < 0 ? "2" : "1",
                "balance", Server.money(balance));
        income.add(0, j);
        return j;
    }
}
