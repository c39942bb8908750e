/*
 * Posted by BleGatt when the hardware revision string of a lock has been read; ReadHardwareVersion
 * matches it to its read by mac.
 */
package com.talrilia.smart.ble.core.request.ota;

public class ReadHardwareVersionEvent {
    private final String mac;
    private final String version;

    public ReadHardwareVersionEvent(String mac, String version) {
        this.mac = mac;
        this.version = version;
    }

    public String getMac() {
        return mac;
    }

    public String getVersion() {
        return version;
    }
}
