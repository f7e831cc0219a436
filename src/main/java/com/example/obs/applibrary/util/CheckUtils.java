/*
 * String checks built on regular expressions; a null input always returns false.
 */
package com.example.obs.applibrary.util;

import java.util.regex.Pattern;

public class CheckUtils {

    public static boolean isInteger(String text) {
        return text != null && Pattern.matches("^[-+]?\\d+$", text);
    }

    public static boolean containSpace(String text) {
        return text != null && Pattern.compile("\\s").matcher(text).find();
    }

    public static boolean isContainChinese(String text) {
        // Matches any character in the CJK range U+4E00 to U+9FA5.
        return text != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(text).find();
    }

    /**
     * 11位手机号
     */
    public static boolean isMobileNO(String text) {
        // A 1, then a digit from 3 to 9, then nine more digits, e.g. "13800000000".
        return text != null && Pattern.matches("^1[3-9]\\d{9}$", text);
    }
}
