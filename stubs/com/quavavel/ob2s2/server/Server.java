// Backend stand-in (the app's server can't be had): a small HTTP server on loopback with in-memory state, the app's protocol and the chat socket.
package com.quavavel.ob2s2.server;

import com.example.obs.applibrary.util.Security;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * The app's server on this machine: POST /methodName with form fields answers
 * {"code":"200","msg":"..","body":..}; GET serves files (JSON, images). Tests start it and change
 * what only the server may change (balances) through its Java calls.
 */
public class Server {

    /** One endpoint: the request in, the reply body out; a refusal throws Fail. */
    public interface Api {
        Object call(Req r);
    }

    /** A refusal: its code and message go back in the envelope. */
    public static class Fail extends RuntimeException {
        public final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The posted form fields, the headers and the signed-in user. */
    public static class Req {
        public final Map<String, String> p = new HashMap<>();
        public String path, sessionId, deviceId;
        /** The reply's message when the call succeeds. */
        String msg = "success";
        User user;

        public String s(String name) {
            String v = p.get(name);
            return v == null || "null".equals(v) ? "" : v;
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(s(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** An amount field in hundredths; yuan: the app sends it in whole units (x 100 here). */
        public long cents(String name, boolean yuan) {
            return Server.cents(s(name), yuan);
        }

        /** The user of the session header; not signed in -> 9992. */
        public User u() {
            if (user == null) throw new Fail("9992", "Please log in again");
            return user;
        }

        public String need(String name, String msg) {
            String v = s(name).trim();
            if (v.isEmpty()) throw new Fail("1001", msg);
            return v;
        }
    }

    static final Gson GSON = new Gson();
    private static Server instance;

    final Map<String, Api> routes = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    /** Phone -> the last code sent to it (no SMS is sent; tests read it). */
    final Map<String, String> phoneCodes = new HashMap<>();
    /** Device id -> the captcha its image shows. */
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    /** LogService's page reports, each the parameters it sent. */
    public final List<Map<String, String>> reports = new ArrayList<>();
    final AtomicLong ids = new AtomicLong(1000);
    final Live live = new Live(this);
    final Games games = new Games(this);

    /** What tests may set: maintenance notice (non-null: isUpdate "1"), login mode (web config lm), the invite
     *  code switch ("1": registering needs one), a web config entry left out, the promotion switch (web config p),
     *  splash seconds, the app version on offer, and the notices. */
    public String maintenance, loginMode = "2", appRemark = "Bug fixes", inviteCodeIsNeed = "0", webConfigMissing, promotion = "1";
    public int splashSeconds = 0, appVersion = 1, appForce = 0;
    /** The promotion activity has ended (loadActivityInfo's op "0"). */
    public boolean promotionOver;
    public final List<Map<String, String>> notices = new ArrayList<>();

    private HttpServer http;
    private Chat chat;
    private java.util.concurrent.ScheduledExecutorService draws;
    private int port, chatPort;
    private String key;

    public static synchronized Server get() {
        if (instance == null) instance = new Server();
        return instance;
    }

    private Server() {
        Map<String, String> notice = new HashMap<>();
        notice.put("nt", "Welcome to the live rooms");
        notice.put("nc", "Watch, chat and play.");
        notice.put("pp", "0");
        notices.add(notice);
        Startup.register(this);
        Accounts.register(this);
        live.register();
        games.register();
        Wallet.register(this);
        Agency.register(this);
    }

    // ---- start and stop ----

    /** Starts both ports once; calling it again while running does nothing. */
    public synchronized Server start() {
        if (http != null) return this;
        Properties props = new Properties();
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("ob2s2.properties")) {
            if (in != null) props.load(in);
        } catch (Exception ignored) {
        }
        String host = System.getProperty("host", props.getProperty("host", "http://127.0.0.1:18780/"));
        port = Integer.parseInt(host.replaceAll(".*:(\\d+).*", "$1"));
        chatPort = Integer.parseInt(System.getProperty("chat.port", props.getProperty("chat.port", "18781")));
        key = System.getProperty("key", props.getProperty("key", ""));
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            http.createContext("/", this::exchange);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in-http");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            chat = new Chat(this, chatPort);
            chat.setReuseAddr(true);
            chat.start();
            chat.awaitStart();
            draws = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "stand-in-draws");
                t.setDaemon(true);
                return t;
            });
            draws.scheduleWithFixedDelay(() -> {
                synchronized (this) {
                    games.tick();
                }
            }, 1, 2, java.util.concurrent.TimeUnit.SECONDS);
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("stand-in server could not start", e);
        }
        return this;
    }

    /** Stops both ports (outside the lock, so a closing chat connection can still finish). */
    public void stop() {
        HttpServer h;
        Chat c;
        java.util.concurrent.ScheduledExecutorService d;
        synchronized (this) {
            h = http;
            c = chat;
            d = draws;
            http = null;
            chat = null;
            draws = null;
        }
        if (d != null) d.shutdownNow();
        if (h != null) h.stop(0);
        if (c != null) {
            try {
                c.stop(500);
            } catch (InterruptedException ignored) {
            }
        }
    }

    public static void main(String[] args) throws Exception {
        get().start();
        System.out.println("Backend stand-in on " + get().base() + " (chat " + get().chatUrl() + ")");
        Thread.currentThread().join();
    }

    public String base() {
        return "http://127.0.0.1:" + port + "/";
    }

    public String chatUrl() {
        return "ws://127.0.0.1:" + chatPort + "/";
    }

    void chatBroadcast(String roomId, int cmd, Object result) {
        if (chat != null) chat.room(roomId, cmd, result);
    }

    /** To the user's chat connections (11016 a win; 11006 signed in elsewhere, which closes them). */
    void chatUser(User u, int cmd, Object result) {
        if (chat != null) chat.user(u, cmd, result, cmd == 11006);
    }

    String chatKey() {
        return key;
    }

    // ---- what tests may call ----

    /** Sets a user's balance in hundredths (cents, as all the stand-in's money); a raise is kept as a deposit. */
    public synchronized void setBalance(String account, long cents) {
        User u = user(account);
        long raise = cents - u.balance;
        u.balance = cents;
        if (raise > 0) u.record("5", raise, "Deposit", "");
    }

    public synchronized long getBalance(String account) {
        return user(account).balance;
    }

    /** The last verification code sent to this phone, or null. */
    public synchronized String phoneCode(String phone) {
        return phoneCodes.get(phone);
    }

    /** The captcha the image of this device id shows, or null. */
    public synchronized String captcha(String deviceId) {
        return captchas.get(deviceId);
    }

    /** A user by account name (registered through the app or by a test). */
    public synchronized User user(String account) {
        for (User u : users.values()) if (u.account.equals(account)) return u;
        throw new IllegalArgumentException("no user " + account);
    }

    /** Registers an account as the register endpoint does (for a test's set-up). */
    public synchronized User addUser(String account, String password) {
        return Accounts.create(this, account, password, "");
    }

    public Live live() {
        return live;
    }

    public Games games() {
        return games;
    }

    // ---- HTTP ----

    void on(String path, Api api) {
        routes.put(path, api);
    }

    String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    private void exchange(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Req r = new Req();
            r.path = path;
            form(ex.getRequestURI().getRawQuery(), r.p);
            if ("POST".equals(ex.getRequestMethod())) {
                form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), r.p);
            }
            r.sessionId = ex.getRequestHeaders().getFirst("sessionId");
            r.deviceId = ex.getRequestHeaders().getFirst("deviceId");
            String name = path.contains("/") ? path.substring(path.lastIndexOf('/') + 1) : path;
            Api api = routes.get(name);
            if (api == null || "GET".equals(ex.getRequestMethod()) && !path.equals(name)) {
                byte[] file;
                synchronized (this) {
                    file = Startup.file(this, r);
                }
                if (file != null) {
                    send(ex, 200, path.endsWith(".json") ? "application/json" : "image/png", file);
                    return;
                }
                if (api == null) {
                    send(ex, 404, "text/plain", ("no " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            JsonObject reply = new JsonObject();
            synchronized (this) {
                if (r.sessionId != null) r.user = sessions.get(r.sessionId);
                try {
                    Object body = api.call(r);
                    reply.addProperty("code", "200");
                    reply.addProperty("msg", r.msg);
                    reply.add("body", tree(body));
                } catch (Fail f) {
                    reply.addProperty("code", f.code);
                    reply.addProperty("msg", f.getMessage());
                    reply.add("body", JsonNull.INSTANCE);
                }
            }
            send(ex, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        ex.getResponseBody().write(data);
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ---- JSON and small helpers ----

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return GSON.toJsonTree(v);
    }

    /** A JSON object from name, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], tree(kv[i + 1]));
        return j;
    }

    static JsonArray a(Iterable<?> items) {
        JsonArray arr = new JsonArray();
        for (Object item : items) arr.add(tree(item));
        return arr;
    }

    /** One page of a list: {rows, total, totalPages, pageNum, pageSize}. */
    static JsonObject page(List<?> all, int page, int size) {
        if (page < 1) page = 1;
        if (size < 1) size = 10;
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) rows.add(tree(all.get(i)));
        return o("rows", rows, "total", all.size(), "totalPages", Math.max(1, (all.size() + size - 1) / size),
                "pageNum", page, "pageSize", size);
    }

    static String str(JsonObject j, String name) {
        JsonElement e = j.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long cents(String text, boolean yuan) {
        try {
            return new java.math.BigDecimal(text.trim()).movePointRight(yuan ? 2 : 0).longValueExact();
        } catch (RuntimeException e) {
            throw new Fail("1001", "Please enter a valid amount");
        }
    }

    /** Money goes out as whole hundredths (cents), the unit FormatUtils reads. */
    static String money(double cents) {
        return String.valueOf(Math.round(cents));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date(millis));
    }

    String enc(String text) {
        return Security.encryptComId(text);
    }

    /** A small solid PNG (a placeholder image), with a text drawn on it when given. */
    static byte[] png(String seed, String text) {
        BufferedImage img = new BufferedImage(text == null ? 64 : 120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x404040 | (seed.hashCode() & 0xBFBFBF)));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        if (text != null) {
            g.setColor(Color.WHITE);
            g.setFont(g.getFont().deriveFont(24f));
            g.drawString(text, 20, 34);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Keeps an uploaded file (Base64 as the app sends it) and gives its address. */
    String upload(String base64) {
        byte[] data;
        try {
            data = java.util.Base64.getDecoder().decode(base64.trim());
        } catch (IllegalArgumentException e) {
            throw new Fail("1001", "The file could not be read");
        }
        if (data.length == 0) throw new Fail("1001", "The file is empty");
        String name = "up" + newId();
        uploads.put(name, data);
        return img(name);
    }

    String img(String name) {
        return base() + "img/" + name + ".png";
    }
}
