/*
 * Guesses whether the device is an emulator from build properties: a generic fingerprint, emulator
 * model names, goldfish or ranchu hardware, or an sdk product.
 */
package com.calrolix.cl_sdk.utils;

import android.content.Context;
import android.os.Build;

public class EmulatorUtil {
    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.HARDWARE.matches("goldfish|ranchu")
                || Build.PRODUCT.startsWith("sdk");
    }
}
