/*
 * Stand-in for httpapconfig's HTTPAPConfigHelper, the HTTP client for a cat-eye lock in hotspot
 * mode. The lock is not here, so it is played in this process: it has a locally administered MAC
 * made on this machine (twelve lowercase hex digits), can report its connection status
 * (apStation 1) and runs firmware SOFTWARE_VERSION. Answers come on the main thread after
 * REPLY_MILLIS:
 *   getAPDeviceInfo       code 0 with the lock's info;
 *   setWiFi(ssid, pwd)    code 0 when the lock takes the network, 1 with no data for an empty SSID;
 *   getAPConnectionStatus the lock's state since it took the network: 1 (not set up) before that;
 *                         then 2 (joining Wi-Fi) for STEP_MILLIS; with a password of 1 to 7
 *                         characters, which no WPA network has, 4 (wrong password) from then on;
 *                         otherwise 3 (on Wi-Fi), 6 (reaching the server) for a step each and 7
 *                         (on the server) after that.
 */
package com.jq.httpapconfig;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.jq.httpapconfig.model.ReceiveAPDeviceInfoModel;

import java.security.SecureRandom;

public class HTTPAPConfigHelper {

    static final long REPLY_MILLIS = 300;
    static final long STEP_MILLIS = 2000;
    /** Newer than 01000216, the firmware from which the app polls the connection status. */
    static final String SOFTWARE_VERSION = "01000300";

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static String mac;
    private static String password;
    /** When the lock took the network (elapsed realtime), or -1 before that. */
    private static long networkSetAt = -1;

    public static void getAPDeviceInfo(final HTTPAPConfigCallback<ReceiveAPDeviceInfoModel> callback) {
        final ReceiveAPDeviceInfoModel info = new ReceiveAPDeviceInfoModel(mac(), 1, SOFTWARE_VERSION);
        reply(callback, 0, "", info);
    }

    public static void setWiFi(String ssid, String pwd, HTTPAPConfigCallback callback) {
        if (ssid == null || ssid.length() == 0) {
            reply(callback, 1, "SSID is empty", null);
            return;
        }
        synchronized (HTTPAPConfigHelper.class) {
            password = pwd;
            networkSetAt = SystemClock.elapsedRealtime();
        }
        reply(callback, 0, "", null);
    }

    public static void getAPConnectionStatus(HTTPAPConfigCallback callback) {
        int code;
        synchronized (HTTPAPConfigHelper.class) {
            if (networkSetAt < 0) {
                code = 1;
            } else {
                long step = (SystemClock.elapsedRealtime() - networkSetAt) / STEP_MILLIS;
                boolean badPassword = password != null && password.length() > 0 && password.length() < 8;
                if (step < 1) {
                    code = 2;
                } else if (badPassword) {
                    code = 4;
                } else if (step < 2) {
                    code = 3;
                } else if (step < 3) {
                    code = 6;
                } else {
                    code = 7;
                }
            }
        }
        reply(callback, code, "", null);
    }

    @SuppressWarnings("unchecked")
    private static void reply(final HTTPAPConfigCallback callback, final int code, final String msg,
                              final Object data) {
        if (callback == null) {
            return;
        }
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(code, msg, data);
            }
        }, REPLY_MILLIS);
    }

    private static synchronized String mac() {
        if (mac == null) {
            byte[] bytes = new byte[6];
            new SecureRandom().nextBytes(bytes);
            bytes[0] = (byte) ((bytes[0] | 0x02) & 0xFE);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            mac = sb.toString();
        }
        return mac;
    }
}
