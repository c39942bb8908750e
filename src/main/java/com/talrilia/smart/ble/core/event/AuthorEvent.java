/*
 * Reply to the authorization command (0xF2).
 */
package com.talrilia.smart.ble.core.event;

/**
 * Carries no payload beyond the base fields, so whether authorization succeeded is read only from
 * getResult.
 */
public class AuthorEvent extends BleBaseEvent {
    public AuthorEvent(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    /**
     * Used for failures, where errorMessage explains a nonzero result.
     */
    public AuthorEvent(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }
}
