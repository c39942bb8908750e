/*
 * Reply to enabling or disabling a key (0x10).
 */
package com.talrilia.smart.ble.core.event;

public class EnableBleKeyEvent extends BleBaseEvent {
    public EnableBleKeyEvent(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    public EnableBleKeyEvent(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }
}
