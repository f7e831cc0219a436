/*
 * Converts cent amounts into yuan strings and does decimal arithmetic on numeric strings with
 * BigDecimal and HALF_UP rounding. Every String input goes through decimal, so null or "" counts
 * as zero, surrounding spaces are trimmed, and other non-numeric text throws
 * NumberFormatException.
 */
package com.example.obs.applibrary.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 金额: 服务器金额以分为单位, 显示为元
 */
public class FormatUtils {
    private static final BigDecimal HUNDRED = new BigDecimal(100);

    private static BigDecimal decimal(String value) {
        return TextUtils.isEmpty(value) ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }

    private static BigDecimal yuan(String cents, int scale) {
        // Divides by 100 at the given scale, e.g. "12345" gives 123.45 and "0.5" gives 0.005,
        // which rounds up to 0.01 at scale 2.
        return decimal(cents).divide(HUNDRED, scale, RoundingMode.HALF_UP);
    }

    /**
     * 分 -> 元, 两位小数, 如 "123456" -> "1234.56"
     */
    public static String formatMoney(String cents) {
        return yuan(cents, 2).toPlainString();
    }

    public static String formatMoney(double cents) {
        return formatMoney(BigDecimal.valueOf(cents).toPlainString());
    }

    /**
     * 分 -> 元, 千分位两位小数, 如 "123456" -> "1,234.56"
     */
    public static String formatMoney2(String cents) {
        // The value already has two decimals, so the format only adds grouping, using the default
        // locale's separators.
        return new DecimalFormat("#,##0.00").format(yuan(cents, 2));
    }

    public static String formatMoney2(double cents) {
        return formatMoney2(BigDecimal.valueOf(cents).toPlainString());
    }

    /**
     * 分 -> 元, 去掉多余的0, 如 "100000" -> "1000", "1250" -> "12.5"
     */
    public static String formatIntMoney(String cents) {
        BigDecimal value = yuan(cents, 2).stripTrailingZeros();
        // toPlainString prints without an exponent, e.g. "100000" strips to 1E+3 and prints
        // "1000"; zero is answered with "0" directly.
        return value.signum() == 0 ? "0" : value.toPlainString();
    }

    public static double formatMoneyToDouble(String cents) {
        return yuan(cents, 2).doubleValue();
    }

    public static BigDecimal formatMoneyToDouble(BigDecimal cents) {
        return cents.divide(HUNDRED, 2, RoundingMode.HALF_UP);
    }

    public static double formatMoneyToDouble2(String cents) {
        return yuan(cents, 2).doubleValue();
    }

    public static double formatMoney4ToDouble(String cents) {
        return yuan(cents, 4).doubleValue();
    }

    /**
     * 相乘取整, 如 元 x "100" -> 分
     */
    public static String multipleTwo(String a, String b) {
        // e.g. "12.345" x "100" = 1234.5, which rounds HALF_UP to "1235".
        return decimal(a).multiply(decimal(b)).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 相乘保留两位小数
     */
    public static String multipleTwo2(String a, String b) {
        return decimal(a).multiply(decimal(b)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static BigDecimal multipleTwoToDouble2(int a, String b) {
        return new BigDecimal(a).multiply(decimal(b)).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * a x b / 100, 保留四位小数
     */
    public static String multipleTwoToDouble4(String a, String b) {
        // e.g. "3" x "250" = 750, and 750 / 100 gives "7.5000".
        return decimal(a).multiply(decimal(b)).divide(HUNDRED, 4, RoundingMode.HALF_UP).toPlainString();
    }

    public static String divideTwoToDouble(String a, String b) {
        // e.g. "10" / "3" gives "3.33"; a zero or empty b makes divide throw ArithmeticException.
        return decimal(a).divide(decimal(b), 2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 元 -> 分
     */
    public static String doubleMultiple100(String yuan) {
        return decimal(yuan).multiply(HUNDRED).stripTrailingZeros().toPlainString();
    }

    public static int compareTwo(String a, String b) {
        return decimal(a).compareTo(decimal(b));
    }

    /**
     * 取两者中较大的
     */
    public static String compareTwo2(String a, String b) {
        // On a tie the original a is returned unnormalised, e.g. "1.0" versus "1" returns "1.0".
        return compareTwo(a, b) >= 0 ? a : b;
    }

    /**
     * 毫秒 -> mm:ss
     */
    public static String timeParse(long millis) {
        long seconds = millis / 1000;
        // Minutes are not capped at 59, e.g. 3725000 ms is 3725 s, which prints "62:05".
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
