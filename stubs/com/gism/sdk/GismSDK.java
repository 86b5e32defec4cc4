/*
 * Stand-in for the Ali (Gism) ad SDK: logs each call with what it was given.
 */
package com.gism.sdk;

import android.app.Application;
import android.util.Log;

public class GismSDK {
    public static void init(Application application, String appId, String channel) {
        Log.i("GismSDK", "init " + appId + " " + channel);
    }

    public static void debug() {
        Log.i("GismSDK", "debug");
    }

    public static void onLaunchApp() {
        Log.i("GismSDK", "onLaunchApp");
    }

    public static void onExitApp() {
        Log.i("GismSDK", "onExitApp");
    }

    public static void onEvent(String event) {
        Log.i("GismSDK", "onEvent " + event);
    }
}
