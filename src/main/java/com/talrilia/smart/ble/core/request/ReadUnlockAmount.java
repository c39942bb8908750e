/*
 * Reads how many unlock records the lock holds (0x08); older locks answer with a
 * ReadUnlockAmountEvent, cmdVersion 12 and up with a ReadUnlockAmountEvent2.
 */
package com.talrilia.smart.ble.core.request;

import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.ReadUnlockAmountEvent;
import com.talrilia.smart.ble.core.event.ReadUnlockAmountEvent2;
import com.talrilia.smart.ble.core.request.param.BaseParam;

public class ReadUnlockAmount extends BleBaseRequest {
    public void readUnlockAmount(String mac) {
        execute(mac, new BaseParam(protocolVerOf(mac), (byte) 8), ReadUnlockAmountEvent.class);
    }

    @Override
    protected boolean isReply(BleBaseEvent event) {
        return event instanceof ReadUnlockAmountEvent || event instanceof ReadUnlockAmountEvent2;
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        return new ReadUnlockAmountEvent(mac, -1, result, message);
    }
}
