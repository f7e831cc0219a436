/*
 * Rounds a double to two decimals as text.
 */
package com.example.obs.applibrary.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    /**
     * 保留两位小数
     */
    public static String fommatTwo(double value) {
        // Going through String.valueOf rounds the printed value: 2.675 becomes 2.68, whereas new
        // BigDecimal(2.675) would round to 2.67.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
