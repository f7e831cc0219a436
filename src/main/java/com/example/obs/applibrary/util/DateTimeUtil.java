/*
 * Parses date strings with a SimpleDateFormat pattern in the default locale and returns a Calendar
 * or epoch milliseconds.
 */
package com.example.obs.applibrary.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimeUtil {

    /**
     * 按格式解析时间, 解析失败返回null
     */
    public static Calendar strToCalendar(String time, String pattern) {
        try {
            Calendar calendar = Calendar.getInstance();
            // A fresh formatter is made on each call, so no formatter state is shared between
            // threads; a null or unparsable time ends in the catch.
            calendar.setTime(new SimpleDateFormat(pattern, Locale.getDefault()).parse(time));
            return calendar;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 按格式解析时间, 返回毫秒; 解析失败返回0
     */
    public static long stampToTime(String time, String pattern) {
        Calendar calendar = strToCalendar(time, pattern);
        return calendar == null ? 0 : calendar.getTimeInMillis();
    }
}
