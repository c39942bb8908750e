/*
 * Counts the app's started activities to know whether the app is in the foreground: the count
 * goes up in onActivityStarted and down in onActivityStopped, and the app is in the foreground
 * while it is above zero. Going from one screen to the next starts the new screen before the old
 * one stops, so the count does not drop to zero in between. The application creates and
 * registers the process's instance when it starts (start), and getInstance hands it out.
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

    private static HXJAppLifecycleCallback instance;

    private int startedCount = 0;

    private HXJAppLifecycleCallback() {
    }

    public static synchronized HXJAppLifecycleCallback getInstance() {
        if (instance == null) {
            instance = new HXJAppLifecycleCallback();
        }
        return instance;
    }

    /**
     * Creates the instance of a starting application, with no screen started yet.
     */
    static synchronized HXJAppLifecycleCallback start() {
        instance = new HXJAppLifecycleCallback();
        return instance;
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
