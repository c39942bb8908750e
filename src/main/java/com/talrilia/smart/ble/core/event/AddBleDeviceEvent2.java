/*
 * Reply to adding (pairing) a lock with the binary DNA (0xC6, cmdVersion 12 and up).
 */
package com.talrilia.smart.ble.core.event;

import com.talrilia.smart.hsjble.module.data.DnaInfo;

public class AddBleDeviceEvent2 extends BleBaseEvent {
    /**
     * Stays null when either of the first two constructors is used, for example on failure, so
     * read it only when getResult is 0.
     */
    private DnaInfo info;

    public AddBleDeviceEvent2(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    public AddBleDeviceEvent2(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }

    /**
     * Used on success to carry the parsed binary DNA, unlike AddBleDeviceEvent, which holds the
     * text-form DNAInfo.
     */
    public AddBleDeviceEvent2(String mac, int serial, int result, DnaInfo info) {
        super(mac, serial, result);
        this.info = info;
    }

    public DnaInfo getInfo() {
        return info;
    }

    public void setInfo(DnaInfo info) {
        this.info = info;
    }
}
