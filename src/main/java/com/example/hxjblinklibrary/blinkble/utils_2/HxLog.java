/*
 * Log helper of the lock library: one tag for messages without their own, and a switch that
 * silences all of them.
 */
package com.example.hxjblinklibrary.blinkble.utils_2;

import android.util.Log;

public class HxLog {
    private static final String TAG = "HxjBle";
    public static boolean isDebug = true;

    public static void d(String msg) {
        if (isDebug) Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, msg);
    }

    public static void i(String msg) {
        if (isDebug) Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, msg);
    }

    public static void w(String msg) {
        if (isDebug) Log.w(TAG, msg);
    }

    public static void e(String msg) {
        if (isDebug) Log.e(TAG, msg);
    }
}
