/*
 * Reply to changing the current user's password (0x05); password is the 16-bit value the lock
 * echoes back, 0 when the reply was too short.
 */
package com.talrilia.smart.ble.core.event;

public class ModifyPasswordEvent extends BleBaseEvent {
    private int password;

    public ModifyPasswordEvent(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    public ModifyPasswordEvent(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }

    public ModifyPasswordEvent(String mac, int serial, int result, int password) {
        super(mac, serial, result);
        this.password = password;
    }

    public int getPassword() {
        return password;
    }

    public void setPassword(int password) {
        this.password = password;
    }
}
