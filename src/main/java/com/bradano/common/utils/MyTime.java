/*
 * Formats and compares time strings in one fixed pattern and turns a span in milliseconds into a
 * day, hour, minute and second string.
 */
package com.bradano.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：时间串格式为 yyyy-MM-dd HH:mm:ss
 */
public class MyTime {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** 当前时间 */
    public static String getTime() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }

    /** end 减 start 的毫秒数；任一时间解析不了时为 0 */
    public static long getTimeDifference(String start, String end) {
        // SimpleDateFormat is not thread-safe, so each call builds its own; a null argument is
        // caught as NullPointerException and also gives 0.
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
        try {
            return format.parse(end).getTime() - format.parse(start).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** 毫秒数转为“x天x小时x分x秒”，负数按 0 算 */
    public static String time2dateStr(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        // Example: 90061000 ms is 90061 s, which gives 1 day with 3661 s left, so the result is
        // "1天1小时1分1秒".
        long day = seconds / 86400;
        long hour = seconds % 86400 / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        return day + "天" + hour + "小时" + minute + "分" + second + "秒";
    }
}
