package com.zenmeno.carmanager.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * App-store helpers: which device and stores are there, and opening this app's page in one.
 */
public class MarketUtils {
    private static final MarketUtils TOOLS = new MarketUtils();

    public static MarketUtils getTools() {
        return TOOLS;
    }

    public String getDeviceBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    /**
     * Whether the store app pkg (e.g. "com.huawei.appmarket") is installed.
     */
    public boolean isCheckBaiduOrYYB(Context context, String pkg) {
        return isInstalled(pkg, context);
    }

    public boolean isInstalled(String pkg, Context context) {
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * This app's page in whatever store handles market:// links.
     */
    public void startMarket(Context context) {
        startMarket(context, context.getPackageName(), null);
    }

    /**
     * appPkg's page in the store marketPkg (any store when null).
     */
    public void startMarket(Context context, String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未找到应用市场");
        }
    }
}
