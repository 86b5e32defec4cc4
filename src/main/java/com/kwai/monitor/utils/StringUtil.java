/*
 * Turns null into an empty string and trims the edge whitespace of any other value.
 */
package com.kwai.monitor.utils;

public class StringUtil {
    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }
}
