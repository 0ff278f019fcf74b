package cn.net.solnoza.study.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats timestamps given as text.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * Formats {@code time}, a Unix time in seconds (10 digits or fewer) or milliseconds, with
     * {@code pattern}. Text that is not a number, or a bad pattern, comes back unchanged.
     */
    public static String getStrTimeFormat(String time, String pattern) {
        if (time == null) {
            return "";
        }
        String t = time.trim();
        long value;
        try {
            value = Long.parseLong(t);
        } catch (NumberFormatException e) {
            return time;
        }
        if (t.replace("-", "").length() <= 10) {
            value = value * 1000L;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(value));
        } catch (IllegalArgumentException e) {
            return time;
        }
    }
}
