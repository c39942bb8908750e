/*
 * Stand-in for the EZVIZ (EZOpenSDK) EZOpenSDKListener: the listeners of the SDK stand-in.
 */
package com.videogo.openapi;

public class EZOpenSDKListener {

    /** Progress of startConfigWifi, on the main thread. */
    public interface EZStartConfigWifiCallback {
        void onStartConfigWifiCallback(String deviceSerial, EZConstants.EZWifiConfigStatus status);
    }
}
