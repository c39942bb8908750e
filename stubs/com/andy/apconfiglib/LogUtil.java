/*
 * Stand-in for apconfiglib's LogUtil: writes to the Android log under the tag "ApConfig".
 */
package com.andy.apconfiglib;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "ApConfig";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
