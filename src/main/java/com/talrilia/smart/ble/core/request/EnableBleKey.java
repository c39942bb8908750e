/*
 * Enables or disables keys of the lock (0x10).
 */
package com.talrilia.smart.ble.core.request;

import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.EnableBleKeyEvent;
import com.talrilia.smart.ble.core.request.param.EnableKeyPrarm;

/**
 * The keys to enable or disable come from the caller in an EnableKeyPrarm.Builder.
 */
public class EnableBleKey extends BleBaseRequest {
    public void enableBleKey(String mac, EnableKeyPrarm.Builder builder) {
        // The builder is built only here, with the version protocolVerOf finds (0 when unknown),
        // so the caller need not know it.
        execute(mac, builder.build(protocolVerOf(mac)), EnableBleKeyEvent.class);
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        return new EnableBleKeyEvent(mac, -1, result, message);
    }
}
