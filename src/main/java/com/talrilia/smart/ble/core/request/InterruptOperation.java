/*
 * Stops the operation the lock is busy with, such as adding a fingerprint (0xCF).
 */
package com.talrilia.smart.ble.core.request;

import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.request.param.BaseParam;

public class InterruptOperation extends BleBaseRequest {
    public void InterruptOperation(String mac) {
        execute(mac, new BaseParam(protocolVerOf(mac), (byte) -49), BleBaseEvent.class);
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        return new BleBaseEvent(mac, -1, result, message);
    }
}
