/*
 * Reply to deleting a key (0x18).
 */
package com.talrilia.smart.ble.core.event;

/**
 * No payload, so whether the key was deleted shows only in getResult.
 */
public class DelKeyEvent extends BleBaseEvent {
    public DelKeyEvent(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    /**
     * Failure form, carrying an errorMessage with the result.
     */
    public DelKeyEvent(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }
}
