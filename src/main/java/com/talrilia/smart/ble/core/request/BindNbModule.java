/*
 * Binds an NB/RF module to the lock (0xC0) with the module's code.
 */
package com.talrilia.smart.ble.core.request;

import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.request.param.BindNbParam;

public class BindNbModule extends BleBaseRequest {
    /**
     * The protocol version comes from the caller rather than from protocolVerOf.
     */
    public void bindNbModule(String mac, int bleProtocolVer, String code) {
        // The byte -64 is 0xC0 read unsigned.
        BindNbParam param = new BindNbParam(bleProtocolVer, (byte) -64);
        param.setNbToken(code);
        // A reply type of BleBaseEvent matches any event in isReply, so only the serial and mac
        // pick out the reply.
        execute(mac, param, BleBaseEvent.class);
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        return new BleBaseEvent(mac, -1, result, message);
    }
}
