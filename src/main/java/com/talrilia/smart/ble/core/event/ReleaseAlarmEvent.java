/*
 * Reply to clearing alarms (0x06). setCmdVersion returns the event so it can be posted in one line.
 */
package com.talrilia.smart.ble.core.event;

public class ReleaseAlarmEvent extends BleBaseEvent {

    private int cmdVersion;

    public int getCmdVersion() {
        return cmdVersion;
    }

    public ReleaseAlarmEvent setCmdVersion(int cmdVersion) {
        this.cmdVersion = cmdVersion;
        return this;
    }

    public ReleaseAlarmEvent(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    public ReleaseAlarmEvent(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }
}
