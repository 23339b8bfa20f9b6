package com.zenmeno.carmanager.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.umeng.commonsdk.UMConfigure;
import com.zenmeno.carmanager.data.PrefserHelper;
import com.zenmeno.carmanager.network.RetrofitWrapper;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * Start-up of the app (preferences, app info, push, map and analytics SDKs, server address) and
 * the list of open activities.
 */
public class MyApplication extends Application {
    /**
     * Java system property naming the server, e.g. "http://127.0.0.1:8089/"; unset keeps the
     * addresses in the code.
     */
    public static final String SERVER_PROPERTY = "carmanager.server";

    private static MyApplication instance;
    private static Context context;
    public static boolean isShowBanner;

    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        PrefserHelper.initPrefser(this);
        AppConfigInfo.setAppInfo(this);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            if (!server.endsWith("/")) {
                server = server + "/";
            }
            RetrofitWrapper.resetEndpoint(server + "api/v1/");
            APIURL.setServer(server);
        }
        // A cold start checks for a new version once, on the login screen.
        Constants.needCheckUpdate = true;
        JPushInterface.setDebugMode(AppConfigInfo.isDebug());
        JPushInterface.init(this);
        SDKInitializer.initialize(this);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity of the given class.
     */
    public void killActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    /**
     * Finishes every open activity; with killProcess the process ends too.
     */
    public void exit(boolean killProcess) {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        if (killProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
