/*
 * Collects device facts for reporting: identifiers, local IP address, screen metrics, time zone
 * and installed packages. Each method reads one system service, setting or resource when called
 * and keeps no state. Only getImei and getClientIp catch failures; the other methods pass on
 * whatever the platform returns or throws.
 */
package com.kwai.monitor.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.TimeZone;

public class DeviceUtil {
    /**
     * Null where the app may not read it (Android 10 on).
     */
    public static String getImei(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getMac(Context context) {
        // Since Android 6 the platform hides the real address from apps and returns a constant
        // instead.
        return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback, "" for none.
     */
    public static String getClientIp() {
        try {
            // getNetworkInterfaces may return null when there are no interfaces; Collections.list
            // then throws, and the catch turns that into the empty string.
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(network.getInetAddresses())) {
                    // A 4-byte address means IPv4, so IPv6 addresses are skipped. The interface's
                    // up and loopback state is checked for each address, in the order the system
                    // lists them.
                    if (network.isUp() && !network.isLoopback() && address.getAddress().length == 4)
                        return address.getHostAddress();
                }
            }
        } catch (Exception e) {
            Logger.debug("DeviceUtil", "getClientIp: " + e);
        }
        return "";
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The offset from UTC in whole hours.
     */
    public static int getTimezone() {
        // getRawOffset ignores daylight saving, and integer division truncates toward zero:
        // UTC+5:30 gives 5 and UTC-3:30 gives -3.
        return TimeZone.getDefault().getRawOffset() / 3600000;
    }

    /**
     * The installed packages' names, comma separated.
     */
    public static String getAppList(Context context) {
        StringBuilder list = new StringBuilder();
        // Flag 0 asks for no extra package detail; on Android 11 and later the list holds only
        // packages visible to this app.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            // A comma goes before every name except the first, so packages a and b give "a,b", and
            // none gives "".
            list.append(list.length() > 0 ? "," : "").append(info.packageName);
        }
        return list.toString();
    }
}
