// Backend stand-in (the app's server can't be had): accounts, a plain sign-in, profile, passwords and phone codes.
package com.quavavel.ob2s2.server;

import com.google.gson.JsonObject;

import java.util.Random;

import static com.quavavel.ob2s2.server.Server.Fail;
import static com.quavavel.ob2s2.server.Server.o;

/** Sign-in is a plain stand-in: the password is compared as sent. */
class Accounts {
    static final String[] PROFILE_KEYS = {"nickname", "name", "wechat", "qq", "phone", "headPortrait"};
    private static final Random RANDOM = new Random();

    static User create(Server s, String account, String password, String inviteCode) {
        for (User u : s.users.values()) {
            if (u.account.equalsIgnoreCase(account)) throw new Fail("3001", "This account is already registered");
        }
        User u = new User();
        u.id = s.newId();
        u.account = account;
        u.password = password;
        u.payPassword = password;
        u.nickname = account;
        u.inviteCode = "I" + u.id;
        u.createTime = Server.now();
        u.head = s.img("head" + u.id);
        if (!inviteCode.isEmpty()) {
            for (User p : s.users.values()) {
                if (p.inviteCode.equals(inviteCode)) u.parentId = p.id;
                for (JsonObject c : p.inviteCodes) {
                    if (Server.str(c, "inviteCode").equals(inviteCode)) {
                        u.parentId = p.id;
                        c.addProperty("registerNum", c.get("registerNum").getAsInt() + 1);
                    }
                }
            }
            if (u.parentId.isEmpty()) throw new Fail("3002", "The invite code does not exist");
        }
        s.users.put(u.id, u);
        return u;
    }

    static String any(Server.Req r, String... names) {
        for (String n : names) if (!r.s(n).isEmpty()) return r.s(n).trim();
        return "";
    }

    static User byAccountOrPhone(Server s, String text) {
        for (User u : s.users.values()) {
            if (u.account.equalsIgnoreCase(text) || !u.phone.isEmpty() && u.phone.equals(text)) return u;
        }
        return null;
    }

    /** The login reply: the fields of LoginInfoEntity and the session; ut 1 a player, 2 an agent (with invite codes or members). */
    static JsonObject login(Server s, User u) {
        s.chatUser(u, 11006, "Your account signed in elsewhere");
        if (u.sessionId != null) s.sessions.remove(u.sessionId);
        if (u.loginKey != null) s.sessions.remove(u.loginKey);
        u.sessionId = "S" + Long.toHexString(RANDOM.nextLong());
        u.loginKey = "K" + Long.toHexString(RANDOM.nextLong());
        s.sessions.put(u.sessionId, u);
        s.sessions.put(u.loginKey, u);
        return o("id", u.id, "sessionId", u.sessionId, "loginKey", u.loginKey, "nn", u.nickname, "na", u.account,
                "n", u.account, "un", u.account, "hp", u.head, "iv", u.visitor, "in", u.inviteCode,
                "ut", u.inviteCodes.isEmpty() && Agency.members(s, u).isEmpty() ? "1" : "2",
                "lt", Server.now(), "ex", u.expireMonth, "cs", "0", "ct", u.createTime, "sa", "0");
    }

    static JsonObject info(Server s, User u) {
        return o("id", u.id, "un", u.account, "nn", u.nickname, "hp", u.head, "iv", u.visitor, "phone", u.phone,
                "vl", "1", "vm", s.img("vip1"), "hu", "", "ba", Server.money(u.balance), "balance", Server.money(u.balance),
                "turn", Startup.banners(s), "in", u.inviteCode);
    }

    static void register(Server s) {
        Server.Api register = r -> {
            String account = any(r, "userName");
            String password = any(r, "password");
            if (account.isEmpty()) throw new Fail("1001", "Please enter the account");
            if (password.length() < 6 || password.length() > 20) throw new Fail("1001", "The password must be 6 to 20 characters");
            String code = any(r, "inviteCode");
            if (code.isEmpty() && "1".equals(s.inviteCodeIsNeed)) throw new Fail("1001", "Please enter the invite code");
            return login(s, create(s, account, password, code));
        };
        s.on("register", register);
        Server.Api login = r -> {
            String account = r.s("userName");
            String password = r.s("password");
            if (account.isEmpty() || password.isEmpty()) throw new Fail("1001", "Please enter the account and password");
            User u = byAccountOrPhone(s, account);
            if (u == null || !u.password.equals(password)) throw new Fail("1002", "Wrong account or password");
            return login(s, u);
        };
        s.on("login", login);
        Server.Api out = r -> {
            if (r.user != null) {
                s.sessions.remove(r.user.sessionId);
                s.sessions.remove(r.user.loginKey);
            }
            return "";
        };
        s.on("loginOut", out);

        s.on("loadUserInfo", r -> info(s, r.u()));
        s.on("loadUserInfoDetailShow", r -> {
            User u = r.u();
            return o("id", u.id, "userName", u.account, "un", u.account, "nickname", u.nickname, "nn", u.nickname,
                    "headPortrait", u.head, "hp", u.head, "name", u.name, "wechat", u.wechat, "qq", u.qq, "phone", u.phone);
        });
        s.on("loadUserSampleInfo", r -> {
            User u = r.u();
            return o("id", u.id, "nn", u.nickname, "hp", u.head, "am", Server.money(u.balance),
                    "balance", Server.money(u.balance), "vl", "1");
        });
        s.on("loadUserVipPerfect", r -> o("vl", "1", "nl", "2", "ce", "0", "ne", "1000", "vi", s.img("vip1")));
        s.on("modifyUserInfo", r -> {
            User u = r.u();
            String key = r.s("key");
            if (!key.isEmpty()) r.p.put(key, r.s("value"));
            for (String k : PROFILE_KEYS) {
                String v = r.s(k).trim();
                if (v.isEmpty()) continue;
                switch (k) {
                    case "nickname":
                        if (v.length() > 12) throw new Fail("1001", "The nickname is too long");
                        u.nickname = v;
                        break;
                    case "name":
                        if (!u.name.isEmpty()) throw new Fail("1001", "The real name cannot be changed");
                        u.name = v;
                        break;
                    case "wechat":
                        if (!u.wechat.isEmpty()) throw new Fail("1001", "WeChat cannot be changed");
                        u.wechat = v;
                        break;
                    case "qq":
                        if (!u.qq.isEmpty()) throw new Fail("1001", "QQ cannot be changed");
                        u.qq = v;
                        break;
                    case "phone":
                        u.phone = v;
                        break;
                    default:
                        u.head = v;
                }
            }
            return "";
        });
        s.on("fileUpload", r -> {
            r.u();
            return s.upload(r.s("file"));
        });
        s.on("modifyUserExpireDate", r -> {
            String m = r.s("date");
            if (!m.equals("3") && !m.equals("6") && !m.equals("12")) throw new Fail("1001", "3, 6 or 12 months");
            r.u().expireMonth = m;
            return "";
        });
        s.on("modifyUserPassword", r -> changePassword(r, false));
        s.on("modifyUserPayPassword", r -> changePassword(r, true));

        // phone codes: kept in memory, read by tests through Server.phoneCode
        s.on("checkIsNeedVerifyCode", r -> {
            boolean need = sent(s, r.s("phone")) >= 3;
            if (need) s.captchas.putIfAbsent(String.valueOf(r.deviceId), newCode());
            return o("isNeed", need ? "1" : "0");
        });
        s.on("phoneVerifyCode", r -> {
            String phone = r.s("phone");
            if (!phone.matches("\\d{11}")) throw new Fail("1001", "Please enter a valid phone number");
            int n = sent(s, phone);
            if (n >= 5) throw new Fail("3042", "Too many codes for this number today");
            if (n >= 3) {
                String device = String.valueOf(r.deviceId);
                if (!r.s("verifyCode").equalsIgnoreCase(s.captchas.remove(device))) {
                    newCaptcha(s, device);
                    throw new Fail("9972", "Please pass the verification first");
                }
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.phoneCodes.put(phone, code);
            s.phoneCodes.put(phone + "#n", String.valueOf(n + 1));
            return "";
        });
        s.on("checkVerifyCode", r -> {
            check(s, r.s("phone"), r.s("verifyCode"), false);
            return "";
        });
        s.on("bindUserPhone", r -> {
            User u = r.u();
            String phone = r.s("phone");
            check(s, phone, r.s("phoneValidCode"), true);
            if (byAccountOrPhone(s, phone) != null && byAccountOrPhone(s, phone) != u) {
                throw new Fail("1001", "This phone number is bound to another account");
            }
            u.phone = phone;
            u.visitor = "0";
            return "";
        });
        s.on("modityUserPhoneCheck", r -> {
            User u = r.u();
            if (!u.phone.equals(r.s("phoneValidCode"))) throw new Fail("1001", "The phone number is not the bound one");
            return "";
        });
        s.on("checkPhone", r -> {
            check(s, r.s("phone"), r.s("validCode"), false);
            return "";
        });
        s.on("changeUserPhone", r -> {
            User u = r.u();
            String phone = r.s("phone");
            check(s, phone, r.s("phoneValidCode"), true);
            u.phone = phone;
            return "";
        });
        s.on("checkUser", r -> {
            String text = r.s("userName");
            String device = r.deviceId == null ? "" : r.deviceId;
            String captcha = r.s("verifyCode");
            // unknown accounts tried from this device: after 3, each lookup needs the picture code
            int misses = Integer.parseInt(s.captchas.getOrDefault(device + "#n", "0"));
            if (misses >= 3) {
                if (captcha.isEmpty() || !captcha.equalsIgnoreCase(s.captchas.remove(device))) {
                    newCaptcha(s, device);
                    throw new Fail("9995", "Please enter the verification code");
                }
                s.captchas.put(device + "#n", "0");
            }
            User u = byAccountOrPhone(s, text);
            if (u == null) {
                s.captchas.put(device + "#n", String.valueOf(misses + 1));
                throw new Fail("3047", "This account is not registered");
            }
            if (u.phone.isEmpty()) throw new Fail("3048", "This account has no phone number bound");
            return o("phone", u.phone, "userName", u.account);
        });
        s.on("fandUserPassWord", r -> {
            String phone = r.s("phone");
            User u = byAccountOrPhone(s, r.s("userName"));
            if (u == null) u = byAccountOrPhone(s, phone);
            if (u == null || !u.phone.equals(phone)) throw new Fail("3047", "This account is not registered");
            check(s, phone, r.s("verifyCode"), true);
            String pwd = r.s("password");
            if (pwd.length() < 6 || pwd.length() > 20) throw new Fail("1001", "The password must be 6 to 20 characters");
            u.password = pwd;
            s.sessions.remove(u.sessionId);
            s.sessions.remove(u.loginKey);
            return "";
        });
    }

    static String newCaptcha(Server s, String device) {
        String code = newCode();
        s.captchas.put(device, code);
        return code;
    }

    private static String newCode() {
        return String.valueOf(1000 + RANDOM.nextInt(9000));
    }

    private static int sent(Server s, String phone) {
        return Integer.parseInt(s.phoneCodes.getOrDefault(phone + "#n", "0"));
    }

    /** A code sent to this phone; used up when consume. */
    private static void check(Server s, String phone, String code, boolean consume) {
        String sent = s.phoneCodes.get(phone);
        if (sent == null || !sent.equals(code)) throw new Fail("3041", "The verification code is wrong");
        if (consume) s.phoneCodes.remove(phone);
    }

    private static Object changePassword(Server.Req r, boolean pay) {
        User u = r.u();
        String old = any(r, "oldPassword");
        String pwd = any(r, "newPassword");
        String confirm = any(r, "checkPassword");
        if (!old.equals(pay ? u.payPassword : u.password)) throw new Fail("1003", "The old password is wrong");
        if (pwd.length() < (pay ? 4 : 6) || pwd.length() > 20) throw new Fail("1001", "The new password has a wrong length");
        if (!confirm.isEmpty() && !confirm.equals(pwd)) throw new Fail("1001", "The two passwords differ");
        if (pay) {
            u.payPassword = pwd;
        } else {
            u.password = pwd;
            Server s = Server.get();
            s.sessions.remove(u.sessionId);
            s.sessions.remove(u.loginKey);
        }
        return "";
    }
}
