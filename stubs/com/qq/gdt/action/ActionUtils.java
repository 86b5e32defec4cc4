/*
 * Stand-in for the GDT (Tencent ads) action SDK's events: logs each call with what it was given.
 */
package com.qq.gdt.action;

import android.util.Log;

public class ActionUtils {
    public static void onRegister(String method, boolean isSuccess) {
        Log.i("GDTAction", "register " + method + " " + isSuccess);
    }

    public static void onLogin(String method, boolean isSuccess) {
        Log.i("GDTAction", "login " + method + " " + isSuccess);
    }

    /**
     * Logs only count, currency and success; GDT's ActionUtils also reports type, name, id and
     * channel.
     */
    public static void onCheckout(String type, String name, String id, int num, boolean isVirtual, String channel,
                                  String currency, boolean isSuccess) {
        Log.i("GDTAction", "checkout " + num + " " + currency + " " + isSuccess);
    }

    public static void onPurchase(String type, String name, String id, int num, String channel, String currency,
                                  int value, boolean isSuccess) {
        Log.i("GDTAction", "purchase " + num + " " + currency + " " + value + " " + isSuccess);
    }
}
