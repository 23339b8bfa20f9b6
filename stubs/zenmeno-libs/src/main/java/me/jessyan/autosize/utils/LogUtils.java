/* Stand-in for AndroidAutoSize's LogUtils (me.jessyan.autosize), which no registry serves: only the members this app calls. */
package me.jessyan.autosize.utils;

import android.util.Log;

/** Writes to the Android log under the tag AndroidAutoSize. */
public class LogUtils {
    private static final String TAG = "AndroidAutoSize";

    private LogUtils() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
