/*
 * Posted by BleGatt when the firmware revision string of a lock has been read; ReadFirmwareVersion
 * matches it to its read by mac.
 */
package com.talrilia.smart.ble.core.request.ota;

public class ReadFirmwareVersionEvent {
    private final String mac;
    private final String version;

    public ReadFirmwareVersionEvent(String mac, String version) {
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
