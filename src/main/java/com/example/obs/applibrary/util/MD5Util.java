/*
 * Hashes UTF-8 text with MD5 and renders the digest as lowercase hex, with a 16-character variant
 * cut from the middle.
 */
package com.example.obs.applibrary.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Util {

    /**
     * 32位小写
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff makes the byte unsigned, so %02x always gives two digits, e.g. -1
                // becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 16位: 32位结果的中间16位
     */
    public static String md5_16(String text) {
        return md5(text).substring(8, 24);
    }
}
