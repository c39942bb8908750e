/*
 * What ScanRecordUtil reads from one lock advertisement: the local name, the mac as hex without
 * colons, the paired/discoverable/new-protocol status bits, the chip type and lock type of the
 * manufacturer block, and the signal strength the scan saw.
 */
package com.talrilia.smart.ble.bean;

/**
 * Carries one advertisement's decoded values as eight mutable fields with paired getters and
 * setters and no checks, so a field never set stays null or 0, and nothing tells that apart from a
 * real 0 read from the packet; toString prints all eight for logs.
 */
public class BroadcastData {
    private String localName;
    private String macHexString;
    private int isPairedFlag;
    /**
     * The three status flags are plain ints, not booleans, so each setter keeps whatever number it
     * is given rather than clamping it to 0 or 1.
     */
    private int discoverableFlag;
    private int newProtocolFlag;
    private int chipType;
    private int lockType;
    /**
     * Stored exactly as given with no range check or unit conversion; if the scan never sets it,
     * it stays 0.
     */
    private int rssi;

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getMacHexString() {
        return macHexString;
    }

    public void setMacHexString(String macHexString) {
        this.macHexString = macHexString;
    }

    public int getIsPairedFlag() {
        return isPairedFlag;
    }

    public void setIsPairedFlag(int isPairedFlag) {
        this.isPairedFlag = isPairedFlag;
    }

    public int getDiscoverableFlag() {
        return discoverableFlag;
    }

    public void setDiscoverableFlag(int discoverableFlag) {
        this.discoverableFlag = discoverableFlag;
    }

    public int getNewProtocolFlag() {
        return newProtocolFlag;
    }

    public void setNewProtocolFlag(int newProtocolFlag) {
        this.newProtocolFlag = newProtocolFlag;
    }

    public int getChipType() {
        return chipType;
    }

    public void setChipType(int chipType) {
        this.chipType = chipType;
    }

    public int getLockType() {
        return lockType;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public String toString() {
        // String concatenation prints a null localName or macHexString as the text null instead of
        // throwing.
        return "BroadcastData{" + "localName=" + localName + ", " + "macHexString=" + macHexString + ", " + "isPairedFlag=" + isPairedFlag + ", " + "discoverableFlag=" + discoverableFlag + ", " + "newProtocolFlag=" + newProtocolFlag + ", " + "chipType=" + chipType + ", " + "lockType=" + lockType + ", " + "rssi=" + rssi + "}";
    }
}
