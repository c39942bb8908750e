/*
 * A lock record of the oldest format, kept only for LockRecordDataResult's deprecated list: time
 * in seconds, record type and content as hex.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class LockLog {
    private long timestamp;
    private int recordType;
    private String content;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
