/*
 * Keeps process-wide app configuration in static fields. setAppInfo must be called first with a
 * non-null Context. It caches resources, package name, a main-looper Handler and version data,
 * then loads a properties file from assets and copies matching keys into the appInfo instance by
 * reflection. isDebug and setDebug read and write that instance's debug field. release drops the
 * instance, the Handler's pending work and the context references, after which isDebug returns
 * false until setAppInfo runs again.
 */
package com.zenmeno.carmanager.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Properties;

public class AppConfigInfo {
    public static Resources resouce;
    public static Context context;
    public static String packageName;
    public static Handler handler;
    // 当前版本的版本号
    public static int app_version_code;
    // 当前版本的版本名
    public static String app_version = "";
    // 是否已经运行
    public static boolean isOkStartApp = false;
    // LICENSE校验状态
    public static boolean isLICENSE;

    //钱包
    public static final String WALLET_ID = "100693";

    /**
     * Filled from the properties key "debug": "1" gives true and any other non-empty value gives
     * false.
     */
    public boolean debug;

    public static void setAppInfo(Context cxt) throws NullPointerException {
        if (cxt == null) {
            throw new NullPointerException("context is not null" + " and " + "config info is not null");
        }
        context = cxt;
        resouce = context.getResources();
        packageName = context.getPackageName();
        // Bound to the main looper, so anything posted to it runs on the UI thread whichever
        // thread called setAppInfo.
        handler = new Handler(Looper.getMainLooper());
        try {
            // Package lookup and the properties load share one try block. If the lookup fails, the
            // version fields keep their defaults and no properties are read.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            app_version = packageInfo.versionName;
            app_version_code = packageInfo.versionCode;
            Properties properties = new Properties();
            InputStream inputStream = context.getAssets().open("app_carmanager.properties");
            properties.load(inputStream);
            inputStream.close();
            setValue(properties);
        } catch (PackageManager.NameNotFoundException e) {
            // Do Nothing
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static AppConfigInfo appInfo;

    private static void setValue(Properties p) {
        // The instance is created lazily and reused, so values from an earlier load stay unless a
        // later file overwrites them.
        if (appInfo == null) {
            appInfo = new AppConfigInfo();
        }
        // getDeclaredFields also returns the static fields, so a property named like a static
        // field such as app_version is written too.
        Field[] fields = appInfo.getClass().getDeclaredFields();
        try {
            for (Field field : fields) {
                field.setAccessible(true);
                Class type = field.getType();
                String name = field.getName();
                // Keys must equal field names exactly, and an empty value leaves the field
                // unchanged. Strings are set as given, booleans are true only for "1", and ints go
                // through parseInt. Any other type is ignored. A non-numeric int value throws, and
                // the outer catch then ends the loop for the remaining fields.
                if (!StringUtils.isEmpty(name) && p.containsKey(name)) {
                    String pValue = p.getProperty(name);
                    if (!StringUtils.isEmpty(pValue)) {
                        if (type.equals(String.class)) {
                            field.set(appInfo, pValue);
                        } else if (type.equals(Boolean.class) || type.equals(boolean.class)) {
                            field.set(appInfo, pValue.equals("1"));
                        } else if (type.equals(Integer.class) || type.equals(int.class)) {
                            field.set(appInfo, Integer.parseInt(pValue));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Do Nothing
        }
    }

    public static boolean isDebug() {
        // Returns false before properties are loaded or after release.
        return appInfo != null && appInfo.debug;
    }

    public static void setDebug(boolean debug) {
        if (appInfo != null) {
            appInfo.debug = debug;
        }
    }

    public static String getAppVersion() {
        if (isDebug()) {
            return "" + app_version;
        }
        return "" + app_version;
    }

    public static void release() {
        // Pending callbacks are removed before the Handler is dropped, so nothing queued runs
        // against the cleared context.
        appInfo = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        resouce = null;
        context = null;
    }
}
