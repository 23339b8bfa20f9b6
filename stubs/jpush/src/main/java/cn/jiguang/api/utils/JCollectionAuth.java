/* Stand-in for the JPush/JCore SDK (cn.jpush, cn.jiguang), which no registry serves: only the members the apps call. */
package cn.jiguang.api.utils;

import android.content.Context;

/** Whether the user allows the SDK to collect device data; kept in the app's preferences. */
public class JCollectionAuth {
    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
        context.getApplicationContext().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE)
                .edit().putBoolean("collection_auth", auth).apply();
    }
}
