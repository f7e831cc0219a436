/*
 * Collects string parameters in insertion order, encodes them as a URL-encoded form body and POSTs
 * it on one shared background thread with the current session id as a header. The body is built on
 * the caller's thread before the task is queued, so later addParamValue calls do not change a
 * request already queued. Requests run one at a time, in the order load was called.
 */
package com.example.obs.applibrary.http;

import com.example.obs.applibrary.log.LogHelper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 上报: 把参数以表单POST到指定地址, 在后台线程执行
 */
public class LogLoader {
    /**
     * One static single-thread executor serialises the reports of every LogLoader instance.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final String url;
    /**
     * A repeated key replaces the earlier value but keeps its original position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    private LogLoader(String url) {
        this.url = url;
    }

    public static LogLoader with(String url) {
        return new LogLoader(url);
    }

    public LogLoader addParamValue(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * @param listener 可为null
     */
    public void load(OnLoadListener listener) {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Puts a separator before every pair except the first, e.g. a=1&b=2.
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        final byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
        executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setRequestProperty("sessionId", NetworkConfig.getInstance().getSessionID());
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                int code = connection.getResponseCode();
                connection.disconnect();
                // The listener runs on the executor thread, not on the caller's thread.
                if (listener != null) {
                    // Any status below 400 counts as success, so 2xx and 3xx both report true.
                    listener.onResult(code < HttpURLConnection.HTTP_BAD_REQUEST);
                }
            } catch (Exception e) {
                LogHelper.e("LogLoader", url + " " + e);
                if (listener != null) {
                    listener.onResult(false);
                }
            }
        });
    }

    private static String encode(String s) {
        try {
            // A null value is sent as an empty field, e.g. key= .
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public interface OnLoadListener {
        void onResult(boolean success);
    }
}
