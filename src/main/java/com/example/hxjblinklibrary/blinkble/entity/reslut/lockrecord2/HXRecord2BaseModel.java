/*
 * Fields every record of the long (32-byte) record format has: the time in seconds, the record
 * type and the operation mode from the record header; subclasses hold the 26-byte body decoded.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

public class HXRecord2BaseModel {
    private long recordTime;
    private int recordType;
    private int operMode;

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getOperMode() {
        return operMode;
    }

    public void setOperMode(int operMode) {
        this.operMode = operMode;
    }

    @Override
    public String toString() {
        return "recordTime=" + recordTime + ", recordType=" + recordType + ", operMode=" + operMode;
    }
}
