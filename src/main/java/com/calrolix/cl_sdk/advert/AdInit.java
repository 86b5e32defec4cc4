/*
 * Starts the GDT action SDK and the Gism SDK from config values. Each one starts only when its
 * toggle key reads exactly "1"; any other value or a missing key leaves that SDK uninitialised.
 */
package com.calrolix.cl_sdk.advert;

import android.app.Application;

import com.calrolix.cl_sdk.SDKParams;
import com.gism.sdk.GismSDK;
import com.qq.gdt.action.GDTAction;

/**
 * Ad SDKs that start with the application, each when its toggle is "1".
 */
public class AdInit {
    public static void initGdt(SDKParams params, Application application) {
        // Calling equals on the literal keeps a missing toggle, which reads null, from throwing.
        if ("1".equals(params.getString("GDT_TOGGLE")))
            GDTAction.init(application, params.getString("GDT_ACTION_ID"), params.getString("GDT_APP_SECRET"));
    }

    public static void initAli(SDKParams params, Application application) {
        if ("1".equals(params.getString("ALI_TOGGLE")))
            GismSDK.init(application, params.getString("ALI_APPID"), params.getString("ALI_CHANNEL"));
    }
}
