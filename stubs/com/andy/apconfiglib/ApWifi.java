/*
 * Stand-in for apconfiglib's ApWifi: the phone side of hotspot set-up, done with the Android
 * WifiManager. It finds a network in the last scan results, joins a saved network by id or a
 * scanned one by SSID, password and the security named in its capabilities (WPA/WPA2, WEP or
 * open), and reads the SSID the phone is on. Android 10 and later refuse to let apps join
 * networks this way; connect then reports false.
 */
package com.andy.apconfiglib;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

public class ApWifi {

    private static ApWifi instance;

    private final WifiManager wifiManager;

    private ApWifi(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized ApWifi getInstance(Context context) {
        if (instance == null) {
            instance = new ApWifi(context);
        }
        return instance;
    }

    public boolean connect(int networkId) {
        try {
            return wifiManager != null && networkId != -1 && wifiManager.enableNetwork(networkId, true);
        } catch (SecurityException e) {
            LogUtil.e("connect " + networkId + ": " + e);
            return false;
        }
    }

    public boolean connect(String ssid, String password, String capabilities) {
        if (wifiManager == null || ssid == null) {
            return false;
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        String caps = capabilities == null ? "" : capabilities;
        if (caps.contains("WPA") || caps.contains("RSN") || caps.contains("PSK")) {
            config.preSharedKey = "\"" + password + "\"";
        } else if (caps.contains("WEP")) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        try {
            int networkId = wifiManager.addNetwork(config);
            return networkId != -1 && wifiManager.enableNetwork(networkId, true);
        } catch (SecurityException e) {
            LogUtil.e("connect " + ssid + ": " + e);
            return false;
        }
    }

    public ScanResult getScanResult(String ssid) {
        if (wifiManager == null || ssid == null) {
            return null;
        }
        try {
            List<ScanResult> results = wifiManager.getScanResults();
            if (results != null) {
                for (ScanResult result : results) {
                    if (ssid.equals(result.SSID)) {
                        return result;
                    }
                }
            }
        } catch (SecurityException e) {
            LogUtil.e("getScanResult: " + e);
        }
        return null;
    }

    /** The SSID of the current Wi-Fi without quotes, or null when unknown. */
    public String getSSID() {
        if (wifiManager == null) {
            return null;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return null;
        }
        String ssid = info.getSSID();
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
