/*
 * Records the app's custom key-value events (an action name such as "开锁_发送命令" and, for
 * results, the result code). The events go to the log under the TrackCustom tag together with
 * the screen that sent them; no analytics service is linked into this build.
 */
package com.alvalix.smart.util;

import android.content.Context;
import android.util.Log;

public class TrackCustomUtil {

    private static final String TAG = "TrackCustom";

    public static void trackCustomKVEvent(Context context, String event) {
        Log.i(TAG, source(context) + " " + event);
    }

    public static void trackCustomKVEvent(Context context, String event, int result) {
        Log.i(TAG, source(context) + " " + event + " result=" + result);
    }

    public static void trackCustomKVEvent(Context context, String event, Integer result) {
        trackCustomKVEvent(context, event, result == null ? 0 : result.intValue());
    }

    private static String source(Context context) {
        return context == null ? "" : context.getClass().getSimpleName();
    }
}
