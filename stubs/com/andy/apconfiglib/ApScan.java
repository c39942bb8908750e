/*
 * Stand-in for apconfiglib's ApScan: looks for the hotspot of a device whose name contains
 * ssidPrefix and joins it. The device is played in this process (see ApDevice), so about
 * SCAN_MILLIS after start the hotspot is found and onConnected reports its name and the device's
 * address on the main thread. cancel stops a scan that has not reported yet.
 */
package com.andy.apconfiglib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class ApScan {

    static final long SCAN_MILLIS = 1500;

    private final String ssidPrefix;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable found = new Runnable() {
        @Override
        public void run() {
            ApDevice device = ApDevice.join(ssidPrefix);
            LogUtil.d("joined " + device.ssid);
            onConnected(device.ssid, ApDevice.IP);
        }
    };

    public ApScan(Context context, String ssidPrefix) {
        this.ssidPrefix = ssidPrefix;
    }

    public abstract void onConnected(String ssid, String ip);

    public abstract void onTimeout();

    public void start() {
        handler.removeCallbacks(found);
        handler.postDelayed(found, SCAN_MILLIS);
    }

    public void cancel() {
        handler.removeCallbacks(found);
    }
}
