/*
 * Writes debug, warning and error lines to Android's log under one fixed tag, prefixing each with
 * the calling file and line found by walking the current thread's stack.
 */
package com.talrilia.smart.ble.util;

import android.util.Log;

/**
 * 描述：打印信息类
 */
public class Logger {
    private final static String TAG = "wencheng";

    public static void d(String arg) {
        String str = getFunctionName();
        if (str != null) {
            Log.d(TAG, str + " : " + arg);
        } else {
            Log.d(TAG, arg);
        }
    }

    public static void w(String arg) {
        String str = getFunctionName();
        if (str != null) {
            Log.w(TAG, str + " : " + arg);
        } else {
            Log.w(TAG, arg);
        }
    }

    public static void e(String arg) {
        String str = getFunctionName();
        if (str != null) {
            Log.e(TAG, str + " : " + arg);
        } else {
            Log.e(TAG, arg);
        }
    }

    public static void e(Exception e) {
        String str = getFunctionName();
        if (str != null) {
            Log.e(TAG, str + " : " + e);
        } else {
            Log.e(TAG, e + "");
        }
    }

    /**
     * Skips native frames, Thread's own getStackTrace frame and every Logger frame, so the first
     * remaining frame is the code that called d, w or e, reported as "[File.java,42]"; null means
     * no such frame was found and the message is logged with no prefix.
     */
    private static String getFunctionName() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        if (sts == null) {
            return null;
        }
        for (StackTraceElement st : sts) {
            if (st.isNativeMethod()) {
                continue;
            }
            if (st.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            if (st.getClassName().equals(Logger.class.getName())) {
                continue;
            }
            return "[" + st.getFileName() + "," + st.getLineNumber() + "]";
        }
        return null;
    }
}
