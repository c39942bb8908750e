/*
 * Deletes a remote temporary password from the lock (0xF4).
 */
package com.talrilia.smart.ble.core.request;

import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.DelRemoteTempPswEvent;
import com.talrilia.smart.ble.core.request.param.DelRemoteTempPswParam;

/**
 * Sends the password to delete in a DelRemoteTempPswParam and waits for a DelRemoteTempPswEvent.
 */
public class DelRemoteTempPsw extends BleBaseRequest {
    public void delRemoteTempPsw(String mac, String password) {
        // Version from protocolVerOf, 0 when the lock is unknown, which picks the frame layout.
        DelRemoteTempPswParam param = new DelRemoteTempPswParam(protocolVerOf(mac));
        param.setTempPsw(password);
        execute(mac, param, DelRemoteTempPswEvent.class);
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        // Built by BleBaseRequest for a failed step or a timeout, carrying that step's code.
        return new DelRemoteTempPswEvent(mac, -1, result, message);
    }
}
