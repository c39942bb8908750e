/*
 * Stand-in for apconfiglib's ApConfig: talks to a device in hotspot mode at the address ApScan
 * reported. The device is played in this process (see ApDevice) and answers after REPLY_MILLIS,
 * on the main thread:
 *   getDeviceInfo(ip)   onGetDeviceInfo with the device's MAC, or onConnectFail when no device
 *                       in hotspot mode is at ip;
 *   setWifi(ssid, pwd)  onSendFail when no device info was fetched first; otherwise
 *                       onSetWifiResult: 0 when the device takes the network (it then leaves
 *                       hotspot mode), 1 for an empty SSID, 2 for a password of 1 to 7
 *                       characters, which no WPA network has; the text says why.
 * cancelConfig drops answers not yet given. onTimeout is never reported: the played device always
 * answers.
 */
package com.andy.apconfiglib;

import android.os.Handler;
import android.os.Looper;

public abstract class ApConfig {

    static final long REPLY_MILLIS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ApDevice device;

    protected abstract void onGetDeviceInfo(ApDeviceInfo info);

    protected abstract void onSetWifiResult(int resultCode, String message);

    public abstract void onSendFail();

    public abstract void onTimeout();

    public abstract void onConnectFail();

    public void getDeviceInfo(final String ip) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ApDevice found = ApDevice.at(ip);
                if (found == null) {
                    onConnectFail();
                    return;
                }
                device = found;
                onGetDeviceInfo(new ApDeviceInfo(found.mac));
            }
        }, REPLY_MILLIS);
    }

    public void setWifi(final String ssid, final String password) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (device == null) {
                    onSendFail();
                } else if (ssid == null || ssid.length() == 0) {
                    onSetWifiResult(1, "SSID is empty");
                } else if (password != null && password.length() > 0 && password.length() < 8) {
                    onSetWifiResult(2, "password is shorter than 8 characters");
                } else {
                    device.homeSsid = ssid;
                    device.homePassword = password;
                    ApDevice.leave(device);
                    onSetWifiResult(0, "");
                }
            }
        }, REPLY_MILLIS);
    }

    public void cancelConfig() {
        handler.removeCallbacksAndMessages(null);
    }
}
