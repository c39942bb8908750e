/*
 * Plain holder for a Wi-Fi registration result: a status int and two MAC strings set by callers
 * and read back or printed by toString, with no BasePushEvent parent and no getMap.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class KeyEventRegWifi {
    int wifiStatues;
    String wifiMac;
    String originalWifiMac;

    public int getWifiStatues() {
        return wifiStatues;
    }

    public void setWifiStatues(int wifiStatues) {
        this.wifiStatues = wifiStatues;
    }

    @Override
    public String toString() {
        // Unset strings print as "null" and the status as 0, since nothing here gives defaults.
        return "KeyEventRegWifi{" +
                "wifiStatues=" + wifiStatues +
                ", wifiMac=" + wifiMac +
                ", originalWifiMac=" + originalWifiMac +
                '}';
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public String getOriginalWifiMac() {
        return originalWifiMac;
    }

    public void setOriginalWifiMac(String originalWifiMac) {
        this.originalWifiMac = originalWifiMac;
    }
}
