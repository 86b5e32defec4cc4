package com.kwai.monitor.utils;

public class StringUtil {
    /**
     * "" for null, else the value without surrounding blanks.
     */
    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }
}
