/*
 * Stand-in for the old Esptouch library's EsptouchTask (SmartConfig of an ESP Wi-Fi device). The
 * device that would listen for the broadcast is not here, so this stand-in plays it: after
 * PROVISION_MILLIS it has "joined" the router whose SSID and password it was sent and answers
 * with its own BSSID, a locally administered MAC made on this machine once per process (twelve
 * lowercase hex digits), and the loopback address, since the stand-in device lives on this
 * machine. It cannot join an empty SSID or a network whose password is 1 to 7 characters long
 * (shorter than any WPA key), and then reports failure. interrupt ends a running attempt as
 * cancelled.
 */
package com.espressif.iot.esptouch;

import android.content.Context;

import java.net.InetAddress;
import java.security.SecureRandom;

public class EsptouchTask implements IEsptouchTask {

    static final long PROVISION_MILLIS = 3000;

    private static String deviceBssid;

    private final String apSsid;
    private final String apPassword;
    private final Object lock = new Object();
    private boolean interrupted;

    public EsptouchTask(String apSsid, String apBssid, String apPassword, boolean isSsidHidden,
                        Context context) {
        this.apSsid = apSsid;
        this.apPassword = apPassword;
    }

    @Override
    public IEsptouchResult executeForResult() {
        long end = System.currentTimeMillis() + PROVISION_MILLIS;
        synchronized (lock) {
            long left;
            while (!interrupted && (left = end - System.currentTimeMillis()) > 0) {
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                return new Result(false, true, null);
            }
        }
        boolean joined = apSsid != null && apSsid.length() > 0
                && (apPassword == null || apPassword.length() == 0 || apPassword.length() >= 8);
        return new Result(joined, false, joined ? bssid() : null);
    }

    @Override
    public void interrupt() {
        synchronized (lock) {
            interrupted = true;
            lock.notifyAll();
        }
    }

    private static synchronized String bssid() {
        if (deviceBssid == null) {
            byte[] mac = new byte[6];
            new SecureRandom().nextBytes(mac);
            // Locally administered, unicast.
            mac[0] = (byte) ((mac[0] | 0x02) & 0xFE);
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                sb.append(String.format("%02x", b & 0xff));
            }
            deviceBssid = sb.toString();
        }
        return deviceBssid;
    }

    private static final class Result implements IEsptouchResult {
        private final boolean suc;
        private final boolean cancelled;
        private final String bssid;

        Result(boolean suc, boolean cancelled, String bssid) {
            this.suc = suc;
            this.cancelled = cancelled;
            this.bssid = bssid;
        }

        @Override
        public boolean isSuc() {
            return suc;
        }

        @Override
        public String getBssid() {
            return bssid;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public InetAddress getInetAddress() {
            return suc ? InetAddress.getLoopbackAddress() : null;
        }
    }
}
