/*
 * Holds a process-wide singleton with the session id and user IP used in requests, plus a device
 * id that is generated once and persisted. The session id and user IP live only in memory, while
 * the device id survives restarts through SharedPreferences.
 */
package com.example.obs.applibrary.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.obs.applibrary.application.BaseApplication;

import java.util.UUID;

/**
 * 请求头里的会话和设备信息
 */
public class NetworkConfig {
    private static NetworkConfig instance;
    private String sessionID = "";
    private String deviceId;
    private String userIP = "";

    public static synchronized NetworkConfig getInstance() {
        if (instance == null) {
            instance = new NetworkConfig();
        }
        return instance;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        // Null is stored as "", so the session id starts and stays non-null for headers such as
        // LogLoader's.
        this.sessionID = sessionID == null ? "" : sessionID;
    }

    /**
     * 首次生成后保存, 之后不变
     */
    public synchronized String getDeviceId() {
        if (deviceId == null) {
            // Requires BaseApplication to have been constructed, because it reads the static
            // application context.
            SharedPreferences sp = BaseApplication.getApplication().getSharedPreferences("network_config", Context.MODE_PRIVATE);
            deviceId = sp.getString("deviceId", null);
            if (deviceId == null) {
                // A random UUID with its dashes removed, giving 32 hex characters.
                deviceId = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("deviceId", deviceId).apply();
            }
        }
        return deviceId;
    }

    public String getDev_type() {
        return "android";
    }

    public String getUserIP() {
        return userIP;
    }

    public void setUserIP(String userIP) {
        this.userIP = userIP;
    }
}
