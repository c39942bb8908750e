/*
 * Deletes the lock's pairing (0xC7), which returns it to its factory state.
 */
package com.talrilia.smart.ble.core.request;

import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.DelBleDeviceEvent;
import com.talrilia.smart.ble.core.request.param.BaseParam;

public class DelBleDevice extends BleBaseRequest {
    /**
     * Takes the protocol version from the caller; the byte -57 is 0xC7 read unsigned, and the
     * param is built from only the version and the command.
     */
    public void deleteBleDevice(String mac, int bleProtocolVer) {
        execute(mac, new BaseParam(bleProtocolVer, (byte) -57), DelBleDeviceEvent.class);
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        // Serial -1 marks an event built here rather than read from a reply frame.
        return new DelBleDeviceEvent(mac, -1, result, message);
    }
}
