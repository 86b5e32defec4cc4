/*
 * Stand-in for the Kuaishou ad SDK's agent: init hands its config to TurboHelper, a register is
 * recorded there, and each event is logged with some of TurboHelper's values.
 */
package com.kwai.monitor.log;

import android.app.Activity;
import android.util.Log;

import com.kwai.monitor.core.TurboHelper;

public class TurboAgent {
    public static void init(TurboConfig config) {
        TurboHelper.init(config);
        log("init");
    }

    public static void onRegister() {
        TurboHelper.setRegisterSuccess();
        log("register");
    }

    public static void onOrderPayed(double amount) {
        log("pay " + amount);
    }

    public static void onPagePause(Activity activity) {
        log("pagePause");
    }

    public static void onPageResume(Activity activity) {
        log("pageResume");
    }

    private static void log(String event) {
        Log.i("TurboAgent", event + " " + TurboHelper.getParam("appId") + " " + TurboHelper.getParam("appChannel")
                + " " + TurboHelper.getParam("androidId") + " " + TurboHelper.getParam("eventTimestamp"));
    }
}
