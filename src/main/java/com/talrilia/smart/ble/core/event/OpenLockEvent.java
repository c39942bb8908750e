/*
 * Reply to opening the lock (0x01): battery level, device status word, the open duration in
 * seconds (clamped to 2..8 by the receiver) and the remaining uses, each present only when the reply
 * was long enough.
 */
package com.talrilia.smart.ble.core.event;

public class OpenLockEvent extends BleBaseEvent {
    private int cmdVersion;
    private int battery;
    private int deviceStatus;
    private int duration;
    private int remainTime;

    public OpenLockEvent(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    public OpenLockEvent(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }

    public int getCmdVersion() {
        return cmdVersion;
    }

    public void setCmdVersion(int cmdVersion) {
        this.cmdVersion = cmdVersion;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }
}
