/*
 * Posted on the default EventBus when the connection to an older lock drops or is closed; mac is
 * the lock's hex mac as the stack keeps it.
 */
package com.talrilia.smart.ble.core.connect;

public class DisconnectEvent {
    private final String mac;

    public DisconnectEvent(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
