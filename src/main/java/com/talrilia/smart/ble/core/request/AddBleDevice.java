/*
 * Adds a lock in its factory state (0xC6, old text DNA): opens a session without authorization and
 * asks the lock to pair; the reply carries the DNAInfo (DNA key and auth codes) the lock made.
 */
package com.talrilia.smart.ble.core.request;

import com.talrilia.smart.ble.core.event.AddBleDeviceEvent;
import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.request.param.BaseParam;

public class AddBleDevice extends BleBaseRequest {
    public interface OnAddBleDeviceListener {
        void onAddBleDeviceResult(AddBleDeviceEvent event);
    }

    private OnAddBleDeviceListener listener;

    public void addBleDevice(String mac, OnAddBleDeviceListener listener) {
        this.listener = listener;
        execute(mac, new BaseParam(0, (byte) -58), AddBleDeviceEvent.class);
    }

    @Override
    protected void deliver(BleBaseEvent event) {
        if (listener != null) {
            listener.onAddBleDeviceResult((AddBleDeviceEvent) event);
        }
    }

    @Override
    protected boolean needAuthor() {
        return false;
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        return new AddBleDeviceEvent(mac, -1, result, message);
    }
}
