package com.zenmeno.carmanager.common.utils;

import android.content.Context;
import android.os.Build;

import com.zenmeno.carmanager.common.AppConfigInfo;

/**
 * The device description sent with a login.
 */
public class DeviceInfo {

    /**
     * "brand model, Android release, app version", e.g. "Xiaomi MI 8,Android 10,1.0.0".
     */
    public static String getAll(Context context) {
        return Build.BRAND + " " + Build.MODEL + ",Android " + Build.VERSION.RELEASE + "," + AppConfigInfo.app_version;
    }
}
