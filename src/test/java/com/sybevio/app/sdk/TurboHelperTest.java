/*
 * Checks the values that the statically imported TurboHelper gives out after init() has run. It
 * also checks when needGlobalIdRequest asks for a global id, which depends on a time saved in the
 * ks_turbo_sdk_pref preferences. The second test changes that saved time directly so it can drive
 * each case.
 */
package com.sybevio.app.sdk;

import static com.kwai.monitor.core.TurboHelper.*;
import static org.junit.Assert.*;

import android.content.SharedPreferences;

import org.junit.Test;

public class TurboHelperTest extends ChannelTestBase {
    @Test
    public void getParamAnswersEachKeyAfterKuaishouInit() throws Exception {
        init();
        // The six values are joined with spaces so one assertion checks all of them in order, and
        // a failure prints the whole line.
        assertEquals("400001 cl_game cl_channel Android 1 1.0.4", getParam("appId") + " " + getParam("appName") + " "
                + getParam("appChannel") + " " + getParam("osType") + " " + getParam("sdkVersion") + " " + getParam("sdkVersionName"));
        assertEquals(activity.getPackageName(), getParam("packageName"));
        // appList is cast to String and must include this app's own package name.
        assertTrue(((String) getParam("appList")).contains(activity.getPackageName()));
        // Each of these must come back as a boxed Integer, so a Long or a String would fail the
        // check.
        for (String key : new String[]{"densityDpi", "displayH", "displayW", "timezone"})
            assertTrue(key, getParam(key) instanceof Integer);
        assertTrue(getParam("eventTimestamp") instanceof Long);
        for (String key : new String[]{"imei", "mac", "clientIp", "osVersion", "deviceModel", "deviceBrand",
                "deviceManufacturer", "language", "region", "cpuAbi", "rom", "globalId"})
            assertTrue(key, getParam(key) instanceof String);
        // The test expects null, not an exception, both for the missing OAID and for a key
        // getParam does not know.
        assertNull(getParam("oaid"));
        assertNull(getParam("unknown"));
    }

    @Test
    public void globalIdIsAskedForThreeDaysAfterTheFirstTry() throws Exception {
        init();
        // Right after init, no global id request is due yet.
        assertFalse(needGlobalIdRequest());
        SharedPreferences prefs = activity.getSharedPreferences("ks_turbo_sdk_pref", 0);
        // Moves the saved try time back 259200000 ms (3 × 24 × 3600 × 1000, which is three days),
        // so the next check finds a request due.
        prefs.edit().putLong("ks_register_get_global_id_time", System.currentTimeMillis() - 259200000L).commit();
        assertTrue(needGlobalIdRequest());
        // The test expects a due answer to count as a new try, so asking again at once gives
        // false.
        assertFalse(needGlobalIdRequest());
        // Even with the try time set near zero, a global id stored by setGlobalId stops further
        // requests and becomes what getParam reports.
        prefs.edit().putLong("ks_register_get_global_id_time", 1L).commit();
        setGlobalId("g1");
        assertEquals("g1", getParam("globalId"));
        assertFalse(needGlobalIdRequest());
    }
}
