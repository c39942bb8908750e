/*
 * A lock event pushed by an older lock (report 0x0A) in the form the server's
 * appUpdateDoorLockLog takes (sent as JSON by Gson): the lock mac, the event number and type, the
 * time it happened ("yyyy-MM-dd HH:mm:ss"), the lock key id and key type concerned, the operator's
 * key id, and the event-specific content as hex.
 */
package com.talrilia.smart.ble.bean;

public class ReportDoorLockLogDevice {
    private String lockMac;
    private int eventNo;
    private int logType;
    private String eventTime;
    private int lockKeyId;
    private int keyType;
    private int operLockKeyId;
    private int electricNum;
    private String content;

    public String getLockMac() {
        return lockMac;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    public int getEventNo() {
        return eventNo;
    }

    public void setEventNo(int eventNo) {
        this.eventNo = eventNo;
    }

    public int getLogType() {
        return logType;
    }

    public void setLogType(int logType) {
        this.logType = logType;
    }

    public String getEventTime() {
        return eventTime;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public int getLockKeyId() {
        return lockKeyId;
    }

    public void setLockKeyId(int lockKeyId) {
        this.lockKeyId = lockKeyId;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public int getOperLockKeyId() {
        return operLockKeyId;
    }

    public void setOperLockKeyId(int operLockKeyId) {
        this.operLockKeyId = operLockKeyId;
    }

    public int getElectricNum() {
        return electricNum;
    }

    public void setElectricNum(int electricNum) {
        this.electricNum = electricNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ReportDoorLockLogDevice{" + "lockMac=" + lockMac + ", " + "eventNo=" + eventNo + ", " + "logType=" + logType + ", " + "eventTime=" + eventTime + ", " + "lockKeyId=" + lockKeyId + ", " + "keyType=" + keyType + ", " + "operLockKeyId=" + operLockKeyId + ", " + "electricNum=" + electricNum + ", " + "content=" + content + "}";
    }
}
