/*
 * Shows short and long toasts from anywhere, with the application context. A toast asked for off
 * the main thread is posted to the main thread. Only one toast is kept: a new text replaces the
 * one on screen instead of queueing behind it. Empty texts are ignored.
 */
package com.alvalix.smart.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alvalix.smart.application.AlvaLixApplication;

public class ToastUtil {

    private static Toast toast;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        showToast(resId);
    }

    public static void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        Context context = AlvaLixApplication.getAppContext();
        if (context == null) {
            return;
        }
        showToast(context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToastLong(String text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    private static void showToast(final String text, final int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> showToast(text, duration));
            return;
        }
        Context context = AlvaLixApplication.getAppContext();
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, duration);
        toast.show();
    }
}
