/*
 * Wraps android.util.Log at debug, warning and error level under one tag, prefixing each message
 * with the caller's file name and line taken from the current stack. The DEBUG constant gates
 * every call, so setting it false silences all output. When getFunctionName finds no caller frame,
 * the bare message is logged.
 */
package com.alvalix.smart.util;

import android.util.Log;

/**
 * 这是一个生成log的类，都可以直接调用
 */
public class Logx {

    // 1. 设置TAG
    private static final String TAG = "devlog";

    // 2. 设置可调试标志
    private static final boolean DEBUG = true;

    public static void d(String msg) {
        if (DEBUG) {
            String functionName = getFunctionName();
            if (functionName != null) {
                Log.d(TAG, functionName + " : " + msg);
            } else {
                Log.d(TAG, msg);
            }
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            String functionName = getFunctionName();
            if (functionName != null) {
                Log.w(TAG, functionName + " : " + msg);
            } else {
                Log.w(TAG, msg);
            }
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            String functionName = getFunctionName();
            if (functionName != null) {
                Log.e(TAG, functionName + " : " + msg);
            } else {
                Log.e(TAG, msg);
            }
        }
    }

    /**
     * Logs the exception's toString form, not its stack trace.
     */
    public static void e(Exception msg) {
        if (DEBUG) {
            String functionName = getFunctionName();
            if (functionName != null) {
                Log.e(TAG, functionName + " : " + msg);
            } else {
                Log.e(TAG, msg + "");
            }
        }
    }

    private static String getFunctionName() {
        // Walks the stack from the top, skipping native frames, the Thread.getStackTrace frame and
        // every Logx frame. The first remaining frame is the caller, giving a prefix such as
        // "[Foo.java,42]".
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

            if (st.getClassName().equals(Logx.class.getName())) {
                continue;
            }
            return "[" + st.getFileName() + "," + st.getLineNumber() + "]";
        }
        return null;
    }
}
