/*
 * Reads the lock's motor settings (0x1B). The command exists from protocol version 14 on, so a
 * lock whose version is not known locally is asked in that layout.
 */
package com.talrilia.smart.ble.core.request;

import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.ReadMotorSysParamEvent;
import com.talrilia.smart.ble.core.request.param.BaseParam;
import com.talrilia.smart.ble.util.Logger;

public class GetMotorSysParameter extends BleBaseRequest {
    private static final int MOTOR_PROTOCOL_VER = 14;

    public void getMotorParam(String mac) {
        execute(mac, new BaseParam(Math.max(protocolVerOf(mac), MOTOR_PROTOCOL_VER), (byte) 27), ReadMotorSysParamEvent.class);
    }

    /**
     * @param lockId 门锁ID，仅记录
     */
    public void getMotorParam(long lockId, String mac) {
        Logger.d("读取电机参数 lockId = " + lockId);
        getMotorParam(mac);
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        return new ReadMotorSysParamEvent(mac, -1, result, message);
    }
}
