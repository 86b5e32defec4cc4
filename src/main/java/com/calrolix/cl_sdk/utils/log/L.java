/*
 * Gates logging behind a debug flag that setInit sets; the flag starts false, so nothing is logged
 * until setInit(true), and the one-argument forms use the tag "CLSdk".
 */
package com.calrolix.cl_sdk.utils.log;

import android.util.Log;

public class L {
    private static boolean debug;

    public static void setInit(boolean isDebug) {
        debug = isDebug;
    }

    public static void i(String msg) {
        i("CLSdk", msg);
    }

    public static void i(String tag, String msg) {
        if (debug)
            Log.i(tag, msg);
    }

    public static void e(String msg) {
        if (debug)
            Log.e("CLSdk", msg);
    }
}
