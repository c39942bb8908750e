/*
 * Result of connecting and authorizing a lock ahead of an open, without opening it.
 */
package com.talrilia.smart.ble.core.event;

public class OpenLockPreEvent extends BleBaseEvent {
    public OpenLockPreEvent(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    public OpenLockPreEvent(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }
}
