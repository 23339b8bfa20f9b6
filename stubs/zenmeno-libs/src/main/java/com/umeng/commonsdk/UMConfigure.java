/* Stand-in for the Umeng analytics SDK (com.umeng), which no registry serves: only the members this app calls. */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    /** Nothing to set up: the analytics here only write to the log. */
    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
