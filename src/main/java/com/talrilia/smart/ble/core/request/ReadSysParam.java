/*
 * Reads the lock's system parameters (0x0D).
 */
package com.talrilia.smart.ble.core.request;

import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.ReadSysParamEvent;
import com.talrilia.smart.ble.core.request.param.BaseParam;

/**
 * Works like ReadSysConfig but for command 13. The result goes only to the listener passed with
 * the call.
 */
public class ReadSysParam extends BleBaseRequest {
    public interface OnReadSysParamListener {
        void onReadSysParamResult(ReadSysParamEvent event);
    }

    /**
     * A second readSysParam on the same instance overwrites this, so an earlier pending reply goes
     * to the newer listener.
     */
    private OnReadSysParamListener listener;

    public void readSysParam(String mac, int bleProtocolVer, OnReadSysParamListener listener) {
        this.listener = listener;
        // bleProtocolVer comes from the caller, not from protocolVerOf(mac), so the caller decides
        // the frame layout.
        execute(mac, new BaseParam(bleProtocolVer, (byte) 13), ReadSysParamEvent.class);
    }

    @Override
    protected void deliver(BleBaseEvent event) {
        // The base delivery is skipped because super.deliver is not called. A null listener means
        // the event is dropped.
        if (listener != null) {
            listener.onReadSysParamResult((ReadSysParamEvent) event);
        }
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        return new ReadSysParamEvent(mac, -1, result, message);
    }
}
