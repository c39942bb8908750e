/*
 * Network helpers built on Android's ConnectivityManager and WifiManager. judgeNetConnect reduces
 * the active connection to 0 (none), 1 (Wi-Fi or Ethernet) or 2 (other), and the boolean and label
 * helpers are derived from that code. The SSID helpers read the current Wi-Fi name without its
 * surrounding quotes and match it against device access-point prefixes.
 */
package com.talrilia.smart.inner;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.talrilia.smart.util.StringUtil;

/**
 * 网络工具类
 */
public class NetUtil {

	/**
	 * While true, judgeNetConnect reports 0 whatever the real connection is.
	 */
	private static boolean isAPConfig;
	
	/**
	 * The only test is whether a colon is present. Any non-empty string without one, such as
	 * "abc", counts as IPv4.
	 */
	public static boolean isIpv4(String ip){
		if(!StringUtil.isEmpty(ip)){
			if(ip.contains(":")){
				return false;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * 获取网络连接状态
	 * @return status:[0 unconnected ; 1 wifi ; 2 gprs]
	 */
	public static int judgeNetConnect(Context context) {
		if (isAPConfig) {
			return 0;
		}
		if (context == null) {
			return 0;
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null) {
			return 0;
		}
		if (!networkInfo.isAvailable()) {
			return 0;
		}
		// Ethernet is reported as 1, the same as Wi-Fi. Any other connected type, such as mobile
		// data, is reported as 2.
		if (networkInfo.isConnected()) {
			int netType = networkInfo.getType();
			if (netType == ConnectivityManager.TYPE_WIFI) {
				return 1;
			} else if (netType == ConnectivityManager.TYPE_ETHERNET) {
				return 1;
			} else {
				return 2;
			}
		}
		return 0;
	}
	
	public static boolean isNetworkEnable(Context context) {
		return judgeNetConnect(context) != 0;
	}

	/**
	 * True for Ethernet as well, because both types map to 1.
	 */
	public static boolean isWifi(Context context) {
		return judgeNetConnect(context) == 1;
	}

	/**
	 * Any code other than 1 or 2, including 0, is labelled "NET ERROR".
	 */
	public static String getNetStateStr(int netState) {
		String stateStr;
		switch (netState) {
		case 1:
			stateStr = "WIFI";
			break;
		case 2:
			stateStr = "GPRS";
			break;
		default:
			stateStr = "NET ERROR";
			break;
		}

		return stateStr;
	}
	
	public static String getWifiSSID(Context context) {
		if (context != null) {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null) {
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if (wifiInfo != null) {
					// The system reports the SSID in double quotes, so they are stripped before
					// the SSID is returned or compared with a prefix.
					String wifiName = wifiInfo.getSSID();
					if (!StringUtil.isEmpty(wifiName)) {
						wifiName = removeDoubleQuotes(wifiName);
					}
					return wifiName;
				}
			}
		}
		return null;
	}
	
	/**
	 * 判断当前连接的SSID是否为猫眼锁的SSID,猫眼锁的SSID以CloudHomePlus-开头
	 */
	public static boolean isCatEyeLockSSID(Context context){
		// "CloudHomePlus-" is also one of the prefixes in isDeviceAPSSID, so every SSID matched
		// here also counts as a device AP SSID.
		String ssid = getWifiSSID(context);
		if(ssid != null && ssid.length() > 0){
			return ssid.startsWith("CloudHomePlus-");
		}
		return false;
	}
	
	/**
	 * 判断当前连接的WIFI否为设备自己的AP模式发出的SSID
	 */
	public static boolean isAPDeviceSSID(Context context) {
		String ssid = NetUtil.getWifiSSID(context);
		return isDeviceAPSSID(ssid);
	}
	
	/**
	 * 判断该SSID是否为设备自己的AP模式发出的SSID
	 */
	public static boolean isDeviceAPSSID(String ssid){
		// A match on any prefix is enough. A null or empty SSID is never treated as a device AP.
		if(ssid != null && ssid.length() > 0){
			if(ssid.startsWith("HXJIOT-WIFILOCK"))return true;
			if(ssid.startsWith("HXJIOT-GATEWAY"))return true;
			if(ssid.startsWith("HXJIOT-iLinkBox"))return true;
			if(ssid.startsWith("TGWBOX-WIFI-2.4G"))return true;
			if(ssid.startsWith("iLinkBox_"))return true;
			if(ssid.startsWith("CloudHomePlus-"))return true;
		}
		return false;
	}

	private static String removeDoubleQuotes(String string) {
		if (string == null) {
			return null;
		}
		// Quotes are stripped only when the string has at least two characters and starts and ends
		// with '"'. A lone '"' is returned unchanged.
		if (string.length() > 1) {
			if (string.charAt(0) == '"') {
				if (string.charAt(string.length() - 1) == '"') {
					string = string.substring(1, string.length() - 1);
					return string;
				}
			}
		}
		return string;
	}

}
