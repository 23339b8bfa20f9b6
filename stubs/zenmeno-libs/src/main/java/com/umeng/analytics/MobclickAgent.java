/* Stand-in for the Umeng analytics SDK (com.umeng), which no registry serves: only the members this app calls. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Analytics with nowhere to send to: events are written to the log only. */
public class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.i("MobclickAgent", "event " + eventId + " " + map);
    }

    /** Called before the app ends its process; there is no unsent data to save here. */
    public static void onKillProcess(Context context) {
    }
}
