/*
 * Reply to reading the motor parameters (0x1B, cmdVersion 14 and up).
 */
package com.talrilia.smart.ble.core.event;

import com.talrilia.smart.ble.bean.MotorSysParam;

public class ReadMotorSysParamEvent extends BleBaseEvent {
    /**
     * Null after either constructor; it is filled only through setSysParam, so callers should
     * check getResult before reading it.
     */
    private MotorSysParam sysParam;

    public ReadMotorSysParamEvent(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    public ReadMotorSysParamEvent(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }

    public MotorSysParam getSysParam() {
        return sysParam;
    }

    /**
     * Called on a successful parse to attach the motor parameters to an event built with the
     * three-argument constructor.
     */
    public void setSysParam(MotorSysParam sysParam) {
        this.sysParam = sysParam;
    }
}
