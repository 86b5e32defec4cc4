/*
 * Builds the init request from the activity and the device, and reports the result to the listener
 * on the main thread.
 */
package com.calrolix.cl_sdk.fun.init.model;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.utils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the device's values to the server; a successful answer's switches go to SdkModel.
 */
public class InitModel implements IInitModel {
    private final Activity activity;

    public InitModel(Activity activity) {
        this.activity = activity;
    }

    public void initSdk(OnInitListener listener) {
        Map<String, String> fields = new HashMap<>();
        fields.put("android_id", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        fields.put("package", activity.getPackageName());
        fields.put("model", Build.MODEL);
        fields.put("os_version", Build.VERSION.RELEASE);
        // Reads the flag already stored in SdkModel, so setIsEmulator must run before initSdk for
        // the real value to be sent; otherwise "0" goes out.
        fields.put("is_emulator", SdkModel.getInstance().isEmulator() ? "1" : "0");
        HttpUtil.post("init", fields, (code, msg, data) -> {
            // On failure the previous switches stay in place; before any success that is an empty
            // object, so every switch reads 0.
            if (code == 0)
                SdkModel.getInstance().setInitData(data);
            // The listener runs for every answer, including code -1 for a network failure.
            listener.onInitResult(code, msg);
        });
    }
}
