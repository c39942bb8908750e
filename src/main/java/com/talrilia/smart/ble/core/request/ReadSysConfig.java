/*
 * Reads the lock's system configuration (0x0C): a SysConfig from older locks, the DnaInfo from
 * cmdVersion 12 and up.
 */
package com.talrilia.smart.ble.core.request;

import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.ReadSysConfigEvent;
import com.talrilia.smart.ble.core.request.param.BaseParam;

/**
 * Hands the reply to a callback passed with each call instead of to the base class's delivery.
 */
public class ReadSysConfig extends BleBaseRequest {
    public interface OnReadSysConfigListener {
        void onReadSysConfigResult(ReadSysConfigEvent event);
    }

    /**
     * Held per instance, so calling readSysConfig again on the same object replaces it. A reply
     * still pending from the earlier call then reaches the newer listener.
     */
    private OnReadSysConfigListener listener;

    /**
     * The caller picks the protocol version instead of it being looked up by mac. A version of 12
     * or higher selects the newer frame layout.
     */
    public void readSysConfig(String mac, int bleProtocolVer, OnReadSysConfigListener listener) {
        this.listener = listener;
        execute(mac, new BaseParam(bleProtocolVer, (byte) 12), ReadSysConfigEvent.class);
    }

    @Override
    protected void deliver(BleBaseEvent event) {
        // super.deliver is never called, so the event reaches only this listener and is dropped
        // when it is null. The cast holds for the ReadSysConfigEvent class given to execute and
        // failEvent.
        if (listener != null) {
            listener.onReadSysConfigResult((ReadSysConfigEvent) event);
        }
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        return new ReadSysConfigEvent(mac, -1, result, message);
    }
}
