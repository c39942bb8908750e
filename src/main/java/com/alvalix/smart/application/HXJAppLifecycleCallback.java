/*
 * Counts the app's started activities to know whether the app is in the foreground: the count
 * goes up in onActivityStarted and down in onActivityStopped, and the app is in the foreground
 * while it is above zero. A configuration change that recreates an activity stops the old one
 * after the new one started, so the count never drops to zero in between. One instance serves the
 * whole process (getInstance); the application registers it.
 */
package com.alvalix.smart.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HXJAppLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "HXJAppLifecycleCallback";

    private static final HXJAppLifecycleCallback INSTANCE = new HXJAppLifecycleCallback();

    private int startedCount = 0;

    private HXJAppLifecycleCallback() {
    }

    public static HXJAppLifecycleCallback getInstance() {
        return INSTANCE;
    }

    /**
     * @return true 应用在前台
     */
    public boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedCount++;
        if (startedCount == 1) {
            Log.d(TAG, "app to foreground: " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
        if (startedCount == 0) {
            Log.d(TAG, "app to background: " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
