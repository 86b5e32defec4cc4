/*
 * Finds the ROM version through a hidden system-properties class reached by reflection. find walks
 * the table in order, and the first entry whose property is non-empty wins. getName and getVersion
 * each repeat that lookup. A reflection failure counts as an empty property, so the device then
 * reports as Android with the platform release.
 */
package com.kwai.monitor.utils;

import android.os.Build;

/**
 * Names the vendor ROM by the system property that it sets; "Android" for any other.
 */
public class RomUtil {
    private static final String[][] ROMS = {{"MIUI", "ro.miui.ui.version.name"}, {"EMUI", "ro.build.version.emui"},
            {"ColorOS", "ro.build.version.opporom"}, {"FuntouchOS", "ro.vivo.os.version"}};

    public static String getName() {
        String[] rom = find();
        return rom == null ? "Android" : rom[0];
    }

    public static String getVersion() {
        String[] rom = find();
        return rom == null ? Build.VERSION.RELEASE : getProperty(rom[1]);
    }

    private static String[] find() {
        for (String[] rom : ROMS) {
            if (!getProperty(rom[1]).isEmpty())
                return rom;
        }
        return null;
    }

    private static String getProperty(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
