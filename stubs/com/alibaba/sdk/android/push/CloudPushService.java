/*
 * Stand-in for the Aliyun EMAS push SDK's CloudPushService, the cloud push channel, an outside
 * service that is not reachable here. register gives the app a device id made on this machine: a
 * random id created on the first registration and kept in the app's shared preferences
 * ("standin_cloud_push"), so later runs get the same id. The result reaches the callback on the
 * main thread, as a registration result from the network would. Pushes themselves arrive through
 * MessageReceiver (see there for the broadcast this stand-in listens to).
 */
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class CloudPushService {

    private static final String TAG = "CloudPushService";
    private static final String PREFS = "standin_cloud_push";
    private static final String KEY_DEVICE_ID = "deviceId";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String deviceId;
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    /** Registers this installation and reports the device id through callback.onSuccess. */
    public void register(Context context, final CommonCallback callback) {
        if (context == null) {
            post(callback, null, "context is null");
            return;
        }
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        deviceId = id;
        if (logLevel >= 0) {
            Log.d(TAG, "registered, deviceId = " + id);
        }
        post(callback, id, null);
    }

    /** The id given by the last successful register, or null before one. */
    public String getDeviceId() {
        return deviceId;
    }

    private void post(final CommonCallback callback, final String response, final String error) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailed("-1", error);
                }
            }
        });
    }
}
