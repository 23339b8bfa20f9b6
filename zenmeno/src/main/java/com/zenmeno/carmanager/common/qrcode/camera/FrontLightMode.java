/*
 * Enumerates the front light modes ON, AUTO and OFF, with static helpers that turn a stored
 * setting into one of them.
 */
package com.zenmeno.carmanager.common.qrcode.camera;

import android.content.SharedPreferences;

public enum FrontLightMode {
    ON,
    AUTO,
    OFF;

    private static FrontLightMode parse(String modeString) {
        return modeString == null ? OFF : valueOf(modeString);
    }

    public static FrontLightMode readPref(SharedPreferences sharedPrefs) {
        return OFF;
    }

}
