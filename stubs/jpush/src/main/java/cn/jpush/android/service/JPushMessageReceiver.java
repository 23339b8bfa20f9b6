/* Stand-in for the JPush/JCore SDK (cn.jpush, cn.jiguang), which no registry serves: only the members the apps call. */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The SDK's own receiver of its internal events, which an app subclasses for callbacks. This app
 * overrides none, and there are no internal events here, so a broadcast reaching it does nothing.
 */
public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
