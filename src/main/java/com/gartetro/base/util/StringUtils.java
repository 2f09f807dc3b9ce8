package com.gartetro.base.util;

public class StringUtils {

    /**
     * True for null, blank and the text "null" (what ""+null gives).
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s.trim());
    }

    public static String getTime(long millis) {
        return getTime(millis, "yyyy-MM-dd HH:mm");
    }

    public static String getTime(long millis, String pattern) {
        return HUtil.time2Date(millis, pattern);
    }
}
