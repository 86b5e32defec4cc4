/*
 * Stand-in for the Toutiao AppLog SDK's game events: logs each call with what it was given.
 */
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {
    public static void onEventRegister(String method, boolean isSuccess) {
        Log.i("AppLog", "register " + method + " " + isSuccess);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency,
                                       boolean isSuccess, int amount) {
        Log.i("AppLog", "purchase " + num + " " + currency + " " + isSuccess + " " + amount);
    }
}
