/*
 * Decides which kind of ROM sets the status bar text colour by checking in a fixed order: the MIUI
 * version code, then the Flyme version, and otherwise 3. The MIUI code is read through the hidden
 * SystemProperties class by reflection, and the Flyme number is parsed from Build.DISPLAY. Any
 * lookup or parse failure becomes 0, which means "not this ROM".
 */
package com.zenmeno.carmanager.statusbar;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Which ROM decides the status bar text colour: 1 MIUI, 2 Flyme, 3 other Android (6.0+).
 */
public class RomUtils {

    public static int getLightStatausBarAvailableRomType() {
        // MIUI is checked before Flyme, so a device that passes both checks is reported as 1.
        if (getMIUIVersionCode() > 0) {
            return 1;
        }
        if (getFlymeVersion() > 0) {
            return 2;
        }
        return 3;
    }

    /**
     * ro.miui.ui.version.code, 0 off MIUI.
     */
    public static int getMIUIVersionCode() {
        try {
            // An unset key or a failed reflective lookup gives "", and parseInt rejects it, so
            // both cases end in the catch below.
            return Integer.parseInt(getSystemProperty("ro.miui.ui.version.code"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The major number of a Build.DISPLAY like "Flyme 7.1.0.0A", 0 off Flyme.
     */
    public static int getFlymeVersion() {
        String display = Build.DISPLAY;
        if (display == null || !display.toLowerCase().contains("flyme")) {
            return 0;
        }
        String digits = display.replaceAll("[^0-9.]", " ").trim();
        try {
            return TextUtils.isEmpty(digits) ? 0 : Integer.parseInt(digits.split("[. ]")[0]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // The receiver is null because get is static, and "" is the default when the key is
            // unset.
            return (String) get.invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
