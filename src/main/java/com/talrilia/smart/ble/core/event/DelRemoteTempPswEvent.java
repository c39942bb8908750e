/*
 * Reply to deleting a remote temporary password (0xF4); device code 2 counts as success.
 */
package com.talrilia.smart.ble.core.event;

public class DelRemoteTempPswEvent extends BleBaseEvent {
    public DelRemoteTempPswEvent(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    public DelRemoteTempPswEvent(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }
}
