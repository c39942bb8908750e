/*
 * Stand-in for apconfiglib's ApDeviceInfo: what a device in hotspot mode tells about itself; the
 * app uses its MAC to bind the device.
 */
package com.andy.apconfiglib;

public class ApDeviceInfo {

    private final String mac;

    ApDeviceInfo(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
