/*
 * Network state for the device set-up screens: whether any network or Wi-Fi is connected, the
 * name of the joined Wi-Fi (without the quotes Android adds; empty when unknown), whether location
 * is on (needed to read Wi-Fi names), and whether a Wi-Fi name is the hotspot of one of the
 * app's devices (a Wi-Fi lock, a gateway box or a cat-eye lock) rather than a home network.
 */
package com.alvalix.smart.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkUtil {

    /**
     * 门锁热点名称前缀
     */
    public static final String WIFI_LOCK_AP_PREFIX = "HXJIOT-WIFILOCK";
    /**
     * 网关盒子热点名称前缀
     */
    public static final String WIFI_BOX_AP_PREFIX = "iLinkBox";
    /**
     * 猫眼锁热点名称前缀
     */
    public static final String CAT_EYE_LOCK_AP_PREFIX = "CloudHomePlus-";

    public static boolean isNetworkEnable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || cm.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || cm.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * 当前连接的WiFi名称, 获取不到时返回空字符串
     */
    public static String getCurentWifiSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null) {
            return "";
        }
        return stripQuotes(info.getSSID());
    }

    static String stripQuotes(String ssid) {
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid) || "0x".equals(ssid)) {
            return "";
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static boolean checkGPSIsOpen() {
        return CommonUtils.checkGPSIsOpen();
    }

    /**
     * @return true 该WiFi是设备热点
     */
    public static boolean isDeviceAPSSID(String ssid) {
        if (ssid == null) {
            return false;
        }
        return ssid.startsWith(WIFI_LOCK_AP_PREFIX) || ssid.startsWith(WIFI_BOX_AP_PREFIX)
                || ssid.startsWith(CAT_EYE_LOCK_AP_PREFIX);
    }

    /**
     * @return true 手机已连接猫眼锁热点
     */
    public static boolean isCatEyeLockSSID(Context context) {
        return getCurentWifiSSID(context).startsWith(CAT_EYE_LOCK_AP_PREFIX);
    }
}
