/*
 * Reply to adding (pairing) a lock with the old text DNA (0xC6, cmdVersion below 12): the
 * parsed DNAInfo holds the DNA key and the auth codes the lock made.
 */
package com.talrilia.smart.ble.core.event;

import com.talrilia.smart.ble.bean.DNAInfo;

public class AddBleDeviceEvent extends BleBaseEvent {
    private DNAInfo info;

    public AddBleDeviceEvent(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    public AddBleDeviceEvent(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }

    public AddBleDeviceEvent(String mac, int serial, int result, DNAInfo info) {
        super(mac, serial, result);
        this.info = info;
    }

    public DNAInfo getInfo() {
        return info;
    }

    public void setInfo(DNAInfo info) {
        this.info = info;
    }
}
