/* Stand-in for the JPush/JCore SDK (cn.jpush, cn.jiguang), which no registry serves: only the members the apps call. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The SDK's long-running service, which an app subclasses; there is no push connection to keep here. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
