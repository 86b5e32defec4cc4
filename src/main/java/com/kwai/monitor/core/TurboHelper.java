/*
 * Holds static SDK settings and answers device and app queries by key. init copies the app id,
 * name, channel and the OAID fallback proxy from TurboConfig, and keeps the application context.
 * It must run before any lookup or preference method that touches appContext, or those fail with a
 * NullPointerException. getParam sends each key to a getter that reads Build, Locale, DeviceUtil,
 * RomUtil or NetworkUtil. A private SharedPreferences file holds the global id, a registration
 * flag and the time of the last global-id check; whichever method needs it first opens it.
 */
package com.kwai.monitor.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.kwai.monitor.log.OAIDProxy;
import com.kwai.monitor.log.TurboConfig;
import com.kwai.monitor.oaid.OAIDHelper;
import com.kwai.monitor.utils.DeviceUtil;
import com.kwai.monitor.utils.Logger;
import com.kwai.monitor.utils.NetworkUtil;
import com.kwai.monitor.utils.RomUtil;
import com.kwai.monitor.utils.StringUtil;

import java.util.Locale;

public class TurboHelper {
    private static Context appContext;
    private static String mAppId;
    private static String mAppName;
    private static String mChannel;
    private static SharedPreferences prefs;
    private static OAIDProxy mOAIDProxy;

    public static void init(TurboConfig turboConfig) {
        // The application context is kept rather than the passed one, so the static field does not
        // hold on to an Activity or another short-lived context.
        appContext = turboConfig.mContext.getApplicationContext();
        mAppId = turboConfig.mAppId;
        mAppName = turboConfig.mAppName;
        mChannel = turboConfig.mChannel;
        mOAIDProxy = turboConfig.mOAIDProxy;
        Logger.init("KS_LOG", getSdkVersionName(), turboConfig.mEnableDebug, false);
    }

    /**
     * The runtime type depends on the key, so callers must cast per key. sdkVersion, densityDpi,
     * displayH, displayW and timezone give Integer, eventTimestamp gives Long, and appList gives
     * whatever DeviceUtil.getAppList returns. Every other known key gives a String. An unknown key
     * gives null, and a null key throws NullPointerException from the String switch.
     */
    public static Object getParam(String type) {
        switch (type) {
            case "appId":
                return getAppId();
            case "appName":
                return getAppName();
            case "appChannel":
                return getChannel();
            case "imei":
                return getImei();
            case "oaid":
                return getOAID();
            case "mac":
                return getMac();
            case "clientIp":
                return getClientIp();
            case "androidId":
                return getAndroidId();
            case "sdkVersion":
                return getSdkVersion();
            case "sdkVersionName":
                return getSdkVersionName();
            case "packageName":
                return getPackageName();
            case "osType":
                return getOsType();
            case "osVersion":
                return getOsVersion();
            case "deviceModel":
                return getDeviceModel();
            case "deviceBrand":
                return getDeviceBrand();
            case "deviceManufacturer":
                return getDeviceManufacturer();
            case "densityDpi":
                return getDensityDpi();
            case "displayH":
                return getDisplayH();
            case "displayW":
                return getDisplayW();
            case "language":
                return getLanguage();
            case "timezone":
                return getTimezone();
            case "cpuAbi":
                return getCpuAbi();
            case "region":
                return getRegion();
            case "rom":
                return getRom();
            case "appList":
                return DeviceUtil.getAppList(appContext);
            case "eventTimestamp":
                return getEventTimestamp();
            case "netType":
                return getNetType();
            case "globalId":
                return getGlobalId();
            default:
                return null;
        }
    }

    /**
     * The raw value is logged before StringUtil.normalize runs, so debug output shows what
     * DeviceUtil returned.
     */
    private static String getImei() {
        String tmp = DeviceUtil.getImei(appContext);
        Logger.debug("TurboHelper", "imei:" + tmp);
        return StringUtil.normalize(tmp);
    }

    /**
     * OAIDHelper is tried first, and the configured OAIDProxy is asked only when that result is
     * empty. An empty or null proxy answer becomes "". An empty helper result with no proxy set is
     * returned as is.
     */
    private static String getOAID() {
        String oaid = OAIDHelper.getOAID();
        if (TextUtils.isEmpty(oaid) && mOAIDProxy != null) {
            oaid = mOAIDProxy.getOAID();
            Logger.debug("TurboHelper", "getOAID by OAIDProxy: " + oaid);
            if (TextUtils.isEmpty(oaid))
                oaid = "";
        }

        Logger.debug("TurboHelper", "oaid:" + oaid);
        return oaid;
    }

    /**
     * Gives "" when no id has been saved; needGlobalIdRequest treats an empty value as missing.
     */
    private static String getGlobalId() {
        if (prefs == null) {
            prefs = appContext.getSharedPreferences("ks_turbo_sdk_pref", Context.MODE_PRIVATE);
        }
        return prefs.getString("ks_global_id", "");
    }

    /**
     * apply() writes to disk in the background but updates the in-memory preferences at once, so
     * getGlobalId sees the new id right away.
     */
    public static void setGlobalId(String globalId) {
        if (prefs == null) {
            prefs = appContext.getSharedPreferences("ks_turbo_sdk_pref", Context.MODE_PRIVATE);
        }
        prefs.edit()
                .putString("ks_global_id", globalId)
                .apply();
    }

    /**
     * The flag is only ever set to true; no method here clears it.
     */
    public static void setRegisterSuccess() {
        if (prefs == null) {
            prefs = appContext.getSharedPreferences("ks_turbo_sdk_pref", Context.MODE_PRIVATE);
        }
        prefs.edit()
                .putBoolean("ks_register_success", true)
                .apply();
    }

    public static boolean isRegisterSuccess() {
        if (prefs == null) {
            prefs = appContext.getSharedPreferences("ks_turbo_sdk_pref", Context.MODE_PRIVATE);
        }
        return prefs.getBoolean("ks_register_success", false);
    }

    /**
     * With an id already stored, this returns false without touching the timestamp. The first
     * check with no recorded time only stamps now and returns false, so the very first check never
     * asks. Example: stamp at day 0; a call at day 1 gives false; a call at day 3 gives true and
     * moves the stamp to day 3, so the next true comes at day 6 or later.
     */
    public static boolean needGlobalIdRequest() {
        if (!TextUtils.isEmpty(getGlobalId())) return false;
        if (prefs == null) {
            prefs = appContext.getSharedPreferences("ks_turbo_sdk_pref", Context.MODE_PRIVATE);
        }
        // A stored value of 0L, the default, means no check has been recorded yet.
        final long lastGetGlobalIdTime = prefs.getLong("ks_register_get_global_id_time", 0L);
        final long now = System.currentTimeMillis();

        if (lastGetGlobalIdTime == 0L) {
            prefs.edit()
                    .putLong("ks_register_get_global_id_time", now)
                    .apply();
            return false;
        } else if (now - lastGetGlobalIdTime >= 259200000L) {
            // at least three days since the last attempt
            prefs.edit()
                    .putLong("ks_register_get_global_id_time", now)
                    .apply();
            return true;
        } else {
            return false;
        }
    }

    private static String getAppId() {
        return mAppId;
    }

    private static String getAppName() {
        return mAppName;
    }

    private static String getChannel() {
        return mChannel;
    }

    private static String getMac() {
        return DeviceUtil.getMac(appContext);
    }

    private static String getClientIp() {
        return DeviceUtil.getClientIp();
    }

    private static String getAndroidId() {
        return DeviceUtil.getAndroidId(appContext);
    }

    /**
     * Numeric form reported under sdkVersion; getSdkVersionName gives the string form, which init
     * also passes to Logger.
     */
    private static int getSdkVersion() {
        return 1;
    }

    public static Context getContext() {
        return appContext;
    }

    private static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    private static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    private static String getPackageName() {
        return appContext.getPackageName();
    }

    private static String getSdkVersionName() {
        return "1.0.4";
    }

    private static String getOsType() {
        return "Android";
    }

    private static String getDeviceModel() {
        return Build.MODEL;
    }

    private static String getDeviceBrand() {
        return Build.BRAND;
    }

    private static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    private static String getCpuAbi() {
        return Build.CPU_ABI;
    }

    private static int getDensityDpi() {
        return DeviceUtil.getDensityDpi(appContext);
    }

    private static int getDisplayH() {
        return DeviceUtil.getDisplayHeight(appContext);
    }

    private static int getDisplayW() {
        return DeviceUtil.getDisplayWidth(appContext);
    }

    private static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    private static int getTimezone() {
        return DeviceUtil.getTimezone();
    }

    /**
     * Joins ROM name and version with one space, so name X and version 12 give "X 12"; a null part
     * prints as "null".
     */
    private static String getRom() {
        return RomUtil.getName() + " " + RomUtil.getVersion();
    }

    /**
     * Read at lookup time, so each getParam("eventTimestamp") call gives the current milliseconds
     * since the epoch.
     */
    private static long getEventTimestamp() {
        return System.currentTimeMillis();
    }

    private static String getNetType() {
        return NetworkUtil.getNetType(appContext);
    }
}
