/*
 * Logs debug lines under one tag that init builds from tag and version, so "tk" and "1.0" give
 * "tk_1.0". Each line is prefixed with the caller's tag, and sDebug is false until init enables
 * it.
 */
package com.kwai.monitor.utils;

import android.util.Log;

public class Logger {
    private static String sTag;
    private static boolean sDebug;

    public static void init(String tag, String version, boolean enableDebug, boolean enableFile) {
        sTag = tag + "_" + version;
        sDebug = enableDebug;
    }

    public static void debug(String tag, String msg) {
        if (sDebug)
            Log.d(sTag, tag + ": " + msg);
    }
}
