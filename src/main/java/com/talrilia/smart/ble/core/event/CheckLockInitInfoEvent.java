/*
 * Reply to telling the lock its init state (0xF3); the join attaches the server's record.
 */
package com.talrilia.smart.ble.core.event;

import com.talrilia.smart.model.bo.ServerDoorLockInfo;

public class CheckLockInitInfoEvent extends BleBaseEvent {
    private ServerDoorLockInfo serverDoorLockInfo;

    public CheckLockInitInfoEvent(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    public CheckLockInitInfoEvent(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }

    public ServerDoorLockInfo getServerDoorLockInfo() {
        return serverDoorLockInfo;
    }

    public void setServerDoorLockInfo(ServerDoorLockInfo serverDoorLockInfo) {
        this.serverDoorLockInfo = serverDoorLockInfo;
    }
}
