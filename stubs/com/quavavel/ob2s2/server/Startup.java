// Backend stand-in (the app's server can't be had): the start-up calls, the home feed, LogService's reports and the files served by GET.
package com.quavavel.ob2s2.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.quavavel.ob2s2.server.Server.o;

class Startup {
    static JsonArray banners(Server s) {
        JsonArray turn = new JsonArray();
        Live.Room first = s.live.rooms.get(0);
        turn.add(o("type", "1", "tag", "toLive", "imgs", s.img("banner1"), "par", o("anchorId", first.anchorId)));
        turn.add(o("type", "1", "tag", "toPromotion", "imgs", s.img("banner2"), "par", o()));
        turn.add(o("type", "2", "imgs", s.img("banner3"), "par", o("pid", "slots", "pn", "Slots")));
        return turn;
    }

    static void register(Server s) {
        s.on("loadServerStatus", r -> s.enc(o("isUpdate", s.maintenance == null ? "0" : "1",
                "remark", s.maintenance == null ? "" : s.maintenance, "key", "", "url", s.base() + "service").toString()));
        s.on("loadDistrbutorConfig", r -> o("hd", s.img("tab-home-on"), "hn", s.img("tab-home"), "gd", s.img("tab-game-on"),
                "gn", s.img("tab-game"), "md", s.img("tab-my-on"), "mn", s.img("tab-my"), "kd", s.img("tab-live-on"),
                "kn", s.img("tab-live")));
        s.on("getWebConfig", r -> {
            JsonObject c = o("lm", o("set", s.loginMode), "oi", o("set", "1"), "rm", o("set", "1"), "iv", o("set", "1"),
                    "p", o("set", s.promotion), "inviteCodeIsNeed", o("set", s.inviteCodeIsNeed), "m", "1",
                    "bu", o("n1", "Guide", "u1", s.base() + "page/guide", "n2", "", "u2", ""));
            if (s.webConfigMissing != null) c.remove(s.webConfigMissing);
            return c;
        });
        s.on("getIPfromQQ", r -> "127.0.0.1");
        s.on("loadSplashScreen", r -> o("img", s.img("splash"), "url", s.base() + "page/splash", "tt", "Welcome", "sec", s.splashSeconds));
        s.on("loadApiVersion", r -> o("v", o("gift", "1", "vip", "1"), "d", o("gift", s.enc(s.base() + "a"), "vip", s.enc(s.base() + "a"))));
        s.on("loadAppVerInfo", r -> s.enc(o("sysVer", s.appVersion, "updateRemark", s.appRemark,
                "downloadUrl", s.enc(s.base() + "app.apk"), "isForceUpdate", s.appForce).toString() + "," + System.currentTimeMillis()));
        s.on("listener", r -> {
            s.reports.add(new LinkedHashMap<>(r.p));
            return "";
        });

        s.on("loadHomeInfo", r -> o("turn", banners(s), "goods", s.games.homeGoods(),
                "r", r.user == null || Agency.unread(r.user) == 0 ? "0" : "1"));
        s.on("loadNotice", r -> {
            JsonArray list = new JsonArray();
            for (Map<String, String> n : s.notices) list.add(o("nt", n.get("nt"), "nc", n.get("nc"), "pp", Integer.parseInt(n.get("pp"))));
            return list;
        });
        s.on("loadVipList", r -> vips(s));
        s.on("loadOnlineServiceUrl", r -> o("url", s.base() + "page/service"));
        s.on("loadAllBaseHtmlUrl", r -> o("HELP", o("helpUrl", s.base() + "page/help"), "REG", o("helpUrl", s.base() + "page/protocol"),
                "LOTTER", o("helpUrl", s.base() + "page/lottery"), "PROSY", o("helpUrl", s.base() + "page/privacy")));
        s.on("modifyUserRebate", r -> {
            r.u();
            return "";
        });
    }

    static JsonArray vips(Server s) {
        JsonArray list = new JsonArray();
        for (int l = 1; l <= 5; l++) list.add(o("l", l, "i", s.img("vip" + l), "n", "VIP" + l));
        return list;
    }

    /** GET: the JSON files AppCache fetches, the game JSON, images, the captcha; null when none. */
    static byte[] file(Server s, Server.Req r) {
        String path = r.path;
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("img/")) {
            byte[] up = s.uploads.get(name.replace(".png", ""));
            return up != null ? up : Server.png(name, null);
        }
        if (name.equals("verifyCode") || name.equals("captcha")) {
            String device = r.s("cacheName");
            String code = s.captchas.get(device);
            return Server.png(device, code != null ? code : Accounts.newCaptcha(s, device));
        }
        if (!name.endsWith(".json") || !name.contains("_")) return null;
        String[] parts = path.split("/");
        if (parts.length < 3) return null;
        String dir = parts[parts.length - 2];
        String key = name.substring(0, name.lastIndexOf('_'));
        String json = null;
        if (dir.equals("gameJson")) {
            json = s.games.groupJson(key);
        } else if (dir.equals(key) && key.equals("gift")) {
            json = s.live.gifts().toString();
        } else if (dir.equals(key) && key.equals("vip")) {
            json = vips(s).toString();
        }
        return json == null ? null : json.getBytes(StandardCharsets.UTF_8);
    }
}
