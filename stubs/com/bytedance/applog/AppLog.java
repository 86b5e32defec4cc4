/*
 * Stand-in for the Toutiao AppLog SDK: logs each call with what it was given.
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    public static void init(Context context, InitConfig config) {
        Log.i("AppLog", "init " + config.values);
    }

    public static void onPause(Context context) {
        Log.i("AppLog", "onPause " + context.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        Log.i("AppLog", "onResume " + context.getClass().getSimpleName());
    }
}
