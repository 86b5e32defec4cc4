/*
 * Stand-in for the GDT (Tencent ads) action SDK: logs each call with what it was given.
 */
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {
    public static void init(Context context, String userActionSetId, String appSecretKey) {
        Log.i("GDTAction", "init " + userActionSetId);
    }

    public static void logAction(String action) {
        Log.i("GDTAction", action);
    }
}
