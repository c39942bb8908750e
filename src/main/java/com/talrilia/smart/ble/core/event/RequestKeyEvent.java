/*
 * Reply to the dynamic key request (0xF1): the 16-character key used for later frames.
 */
package com.talrilia.smart.ble.core.event;

public class RequestKeyEvent extends BleBaseEvent {
    /**
     * Null after the first two constructors. It is filled only by the five-argument constructor or
     * by setDynamicKey.
     */
    private String dynamicKey;

    public RequestKeyEvent(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    public RequestKeyEvent(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }

    /**
     * Unlike the payload constructors of the other events, this one takes errorMessage together
     * with the key, so a message can accompany a returned key.
     */
    public RequestKeyEvent(String mac, int serial, int result, String errorMessage, String dynamicKey) {
        super(mac, serial, result, errorMessage);
        this.dynamicKey = dynamicKey;
    }

    public String getDynamicKey() {
        return dynamicKey;
    }

    public void setDynamicKey(String dynamicKey) {
        this.dynamicKey = dynamicKey;
    }
}
