/*
 * Reply to reading the system parameters (0x0D).
 */
package com.talrilia.smart.ble.core.event;

import com.talrilia.smart.ble.bean.SysParam;

public class ReadSysParamEvent extends BleBaseEvent {
    /**
     * No constructor sets this, so it stays null until setSysParam. On failure it remains null, so
     * check getResult first.
     */
    private SysParam sysParam;

    public ReadSysParamEvent(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    public ReadSysParamEvent(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }

    public SysParam getSysParam() {
        return sysParam;
    }

    public void setSysParam(SysParam sysParam) {
        this.sysParam = sysParam;
    }
}
