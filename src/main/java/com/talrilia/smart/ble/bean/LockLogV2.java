/*
 * One record of the cmdVersion 12 log: the 4-byte timestamp (seconds), the record type and the hex
 * of the four content bytes, left for the server to interpret.
 */
package com.talrilia.smart.ble.bean;

public class LockLogV2 {
    private int timestamp;
    private int recordType;
    private String parsingContent;

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getParsingContent() {
        return parsingContent;
    }

    public void setParsingContent(String parsingContent) {
        this.parsingContent = parsingContent;
    }

    @Override
    public String toString() {
        return "LockLogV2{" + "timestamp=" + timestamp + ", " + "recordType=" + recordType + ", " + "parsingContent=" + parsingContent + "}";
    }
}
