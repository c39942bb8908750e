/*
 * Stand-in for the old Esptouch library's EspWifiAdminSimple: reads the BSSID of the Wi-Fi the
 * phone is connected to from the Android WifiManager, or null when it is not on Wi-Fi.
 */
package com.espressif.iot.esptouch.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class EspWifiAdminSimple {

    public static String getWifiConnectedBssid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        return info == null ? null : info.getBSSID();
    }
}
