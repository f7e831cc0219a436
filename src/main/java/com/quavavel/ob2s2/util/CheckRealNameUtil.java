/*
 * Accepts a real name by length and by one of two single-script patterns.
 */
package com.quavavel.ob2s2.util;

import java.util.regex.Pattern;

public class CheckRealNameUtil {

    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");
    private static final Pattern LATIN_NAME = Pattern.compile("^[A-Za-z]+([ .·•'-][A-Za-z]+)*$");

    /**
     * 真实姓名: 2 到 13 个字, 中文(可含间隔号)或字母(可含空格)
     */
    public static boolean checkRealName2(String name) {
        // Length counts separators too: "张三" passes at 2 characters, while a single character or
        // 14 or more fail.
        if (name == null || name.length() < 2 || name.length() > 13) {
            return false;
        }
        // Chinese names may join parts with a middle dot; Latin names may use a space, dot, middle
        // dot, apostrophe or hyphen. The two scripts are never mixed, and no separator may lead,
        // trail or repeat.
        return CHINESE_NAME.matcher(name).matches() || LATIN_NAME.matcher(name).matches();
    }
}
