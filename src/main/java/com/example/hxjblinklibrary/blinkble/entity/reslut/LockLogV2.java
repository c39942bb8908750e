/*
 * One 9-byte record of the short record format kept raw: time in seconds, record type, and the
 * 4-byte content as hex without leading zeros, to be decoded by HxSyncRecordsParser.parse.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class LockLogV2 {
    private Integer timestamp;
    private Integer recordType;
    private String parsingContent;

    public Integer getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getRecordType() {
        return recordType;
    }

    public void setRecordType(Integer recordType) {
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
        return "LockLogV2{timestamp=" + timestamp + ", recordType=" + recordType + ", parsingContent=" + parsingContent + "}";
    }
}
