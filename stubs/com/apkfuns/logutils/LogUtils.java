package com.apkfuns.logutils;

import android.util.Log;

/**
 * Replacement for the LogUtils logging library, which no registry serves: the calls the app makes,
 * written to android.util.Log.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
