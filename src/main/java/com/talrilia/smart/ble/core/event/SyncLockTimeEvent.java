/*
 * Reply to setting the lock clock (0x07); cmdVersion is the reply's command version.
 */
package com.talrilia.smart.ble.core.event;

public class SyncLockTimeEvent extends BleBaseEvent {

    private int cmdVersion;

    public int getCmdVersion() {
        return cmdVersion;
    }

    public void setCmdVersion(int cmdVersion) {
        this.cmdVersion = cmdVersion;
    }

    public SyncLockTimeEvent(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    public SyncLockTimeEvent(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }
}
