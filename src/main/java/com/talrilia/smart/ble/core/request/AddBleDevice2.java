/*
 * Adds a lock in its factory state (0xC6, binary DNA of cmdVersion 12 and up): like AddBleDevice, but
 * the reply is an AddBleDeviceEvent2 with the DnaInfo.
 */
package com.talrilia.smart.ble.core.request;

import com.talrilia.smart.ble.core.event.AddBleDeviceEvent2;
import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.request.param.BaseParam;

public class AddBleDevice2 extends BleBaseRequest {
    public interface OnAddBleDeviceListener {
        void onAddBleDeviceResult(AddBleDeviceEvent2 event);
    }

    private OnAddBleDeviceListener listener;

    public void addBleDevice2(String mac, OnAddBleDeviceListener listener) {
        this.listener = listener;
        execute(mac, new BaseParam(12, (byte) -58), AddBleDeviceEvent2.class);
    }

    @Override
    protected void deliver(BleBaseEvent event) {
        if (listener != null) {
            listener.onAddBleDeviceResult((AddBleDeviceEvent2) event);
        }
    }

    @Override
    protected boolean needAuthor() {
        return false;
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        return new AddBleDeviceEvent2(mac, -1, result, message);
    }
}
