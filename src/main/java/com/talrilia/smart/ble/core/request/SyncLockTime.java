/*
 * Sets the lock's clock to the phone's time (0x07).
 */
package com.talrilia.smart.ble.core.request;

import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.SyncLockTimeEvent;
import com.talrilia.smart.ble.core.request.param.BaseParam;

/**
 * Sends command 7 with a version the caller supplies.
 */
public class SyncLockTime extends BleBaseRequest {
    public void syncLockTime(String mac, int bleProtocolVer) {
        // BaseParam carries only the version and command code, so no time value is set in this
        // param.
        execute(mac, new BaseParam(bleProtocolVer, (byte) 7), SyncLockTimeEvent.class);
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        // A failure is reported as a SyncLockTimeEvent with -1 and the given result and message.
        return new SyncLockTimeEvent(mac, -1, result, message);
    }
}
