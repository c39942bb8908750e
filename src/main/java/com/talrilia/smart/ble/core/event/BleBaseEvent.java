/*
 * Result of one request to an older BLE lock, handed to a BleEventDataListener. It carries the
 * lock mac (hex without colons), the serial or task uuid the reply belongs to, the result code
 * (0 = success; 322 timeout, 615 reply could not be parsed, 616 DNA key rejected, 666 more packets
 * follow) and an optional error message. Subclasses add the data their command returns.
 */
package com.talrilia.smart.ble.core.event;

public class BleBaseEvent {
    private String mac;
    private int serial;
    private int result;
    private String errorMessage;

    public BleBaseEvent(String mac, int serial, int result) {
        this.mac = mac;
        this.serial = serial;
        this.result = result;
    }

    public BleBaseEvent(String mac, int serial, int result, String errorMessage) {
        this(mac, serial, result);
        this.errorMessage = errorMessage;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{mac='" + mac + "', serial=" + serial + ", result=" + result
                + ", errorMessage='" + errorMessage + "'}";
    }
}
