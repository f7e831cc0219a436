/*
 * Returns the chat key. The JVM system property "key" is checked on every call and wins; otherwise
 * the key is loaded once from the classpath resource ob2s2.properties and cached.
 */
package com.example.obs.applibrary.jni;

import java.io.InputStream;
import java.util.Properties;

/**
 * 聊天密钥. 原先由native库提供, 这里取项目设置ob2s2.properties的key (同名系统属性优先)
 */
public class JniUtils {
    private static String chatKey;

    public static synchronized String getChatKey() {
        String key = System.getProperty("key");
        if (key != null) {
            return key;
        }
        if (chatKey == null) {
            Properties properties = new Properties();
            try (InputStream in = JniUtils.class.getClassLoader().getResourceAsStream("ob2s2.properties")) {
                if (in != null) {
                    properties.load(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A missing file or entry caches "", so the file is not read again in this process.
            chatKey = properties.getProperty("key", "");
        }
        return chatKey;
    }
}
