/*
 * Formats server times given in seconds, by default down to the minute; the String overload parses
 * and then delegates.
 */
package com.yy.android.easyoral.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 服务器给的时间（秒）的显示格式；pattern 为 null 时显示到分钟
 */
public class DateFormatUtil {

    public static String formatDate(long seconds, String pattern) {
        // Each call makes its own formatter in the device time zone, so no formatter is shared
        // between calls.
        SimpleDateFormat format = new SimpleDateFormat(pattern == null ? "yyyy-MM-dd HH:mm" : pattern, Locale.CHINA);
        // Seconds are turned into milliseconds: 86400 becomes 86400000, one day after the epoch.
        return format.format(new Date(seconds * 1000));
    }

    public static String formatDate(String seconds, String pattern) {
        // A non-numeric string makes parseLong throw NumberFormatException.
        return formatDate(Long.parseLong(seconds), pattern);
    }
}
