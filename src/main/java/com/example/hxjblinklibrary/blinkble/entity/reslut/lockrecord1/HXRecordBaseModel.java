/*
 * Fields every record of the short record format has: the time in seconds and the record type;
 * subclasses add what their type carries in the 4-byte body.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordBaseModel {
    private long recordTime;
    private int recordType;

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

    @Override
    public String toString() {
        return "recordTime=" + recordTime + ", recordType=" + recordType;
    }
}
