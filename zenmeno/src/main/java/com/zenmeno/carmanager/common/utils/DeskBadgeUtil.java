package com.zenmeno.carmanager.common.utils;

import android.content.Context;
import android.content.Intent;

/**
 * The unread count on the launcher icon, through the launcher badge broadcast.
 */
public class DeskBadgeUtil {

    public static void setBadge(Context context, int count) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", "com.zenmeno.carmanager.splash.SplashActivity");
        context.sendBroadcast(intent);
    }
}
