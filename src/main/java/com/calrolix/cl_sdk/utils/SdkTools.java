/*
 * Small helpers: a warning alert with an OK button, the GD number from meta-data, and a check that
 * a context is still alive.
 */
package com.calrolix.cl_sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.calrolix.cl_sdk.plugin.PluginFactory;

public class SdkTools {
    public static void showWarningDialog(Activity activity, String msg) {
        new AlertDialog.Builder(activity).setTitle("警告").setMessage(msg).setPositiveButton("确定", null).show();
    }

    /**
     * The GD in the application's CL_GD meta-data, 0 when absent.
     */
    public static int getCid(Context context) {
        return PluginFactory.getInstance().getMetaData(context).getInt("CL_GD");
    }

    public static boolean isContextExisted(Context context) {
        // An Activity counts as alive only while it is neither finishing nor destroyed;
        // isDestroyed needs API 17.
        if (context instanceof Activity)
            return !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
        // Any other context counts as alive when it is not null.
        return context != null;
    }
}
