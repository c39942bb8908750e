/*
 * Reply to deleting the lock's pairing (0xC7).
 */
package com.talrilia.smart.ble.core.event;

/**
 * No payload, so success of the unpairing is known only from getResult being 0.
 */
public class DelBleDeviceEvent extends BleBaseEvent {
    public DelBleDeviceEvent(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    /**
     * Failure form, with errorMessage set beside the nonzero result.
     */
    public DelBleDeviceEvent(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }
}
