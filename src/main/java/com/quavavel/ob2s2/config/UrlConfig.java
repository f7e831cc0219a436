package com.quavavel.ob2s2.config;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * The server the app talks to. host is the base of every Webservice path and may be replaced
 * at run time by a backup address.
 */
public class UrlConfig {

    public static String host = getLocalHostUrl(null);

    /**
     * The "host" setting of ob2s2.properties; a system property of the same name overrides it.
     */
    public static String getLocalHostUrl(Context context) {
        String value = System.getProperty("host");
        if (value != null) {
            return value;
        }
        Properties properties = new Properties();
        try (InputStream in = UrlConfig.class.getClassLoader().getResourceAsStream("ob2s2.properties")) {
            if (in != null) {
                properties.load(in);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return properties.getProperty("host", "");
    }

    /**
     * Where LogService sends its page reports.
     */
    public static String listener() {
        return host + "listener";
    }

    /**
     * The verify-code image.
     */
    public static String verifyCode() {
        return host + "verifyCode";
    }
}
