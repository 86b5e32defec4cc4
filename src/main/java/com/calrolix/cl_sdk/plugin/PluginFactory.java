/*
 * Reads the two sources of SDK settings: the properties asset and the manifest meta-data. Both
 * methods catch their failures, so callers get null for a missing or unreadable config, or an
 * empty Bundle for missing meta-data.
 */
package com.calrolix.cl_sdk.plugin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.calrolix.cl_sdk.SDKParams;

import java.io.InputStream;
import java.util.Properties;

public class PluginFactory {
    private static PluginFactory instance;

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * The config in assets/cl_sdk_config.properties; null when it can't be read.
     */
    public SDKParams getSDKParams(Context context) {
        try (InputStream in = context.getAssets().open("cl_sdk_config.properties")) {
            Properties properties = new Properties();
            properties.load(in);
            return new SDKParams(properties);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The application's meta-data, an empty Bundle when there is none.
     */
    public Bundle getMetaData(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // An app with no meta-data tag gives null here; it is replaced by an empty Bundle, so
            // getInt on it reads 0.
            if (metaData != null)
                return metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new Bundle();
    }
}
