/*
 * Reads the lock's records (command 9): readCnt records from number startNum; logVersion 2 asks
 * for the long record format.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * Describes one page of a record read: a start number, how many records to read, and the format
 * version. The values can be given together through the three-argument constructor or one by one
 * through the setters.
 */
public class SyncLockRecordAction extends BlinkyAction {
    private int startNum;
    private int readCnt;
    private int logVersion;

    /**
     * Leaves all three at 0, so readCnt stays 0 until it is set.
     */
    public SyncLockRecordAction() {
    }

    /**
     * Arguments go in the order startNum, readCnt, logVersion. For example, (0, 10, 2) asks for
     * ten records from number 0 in the long format, and the next page would be (10, 10, 2).
     * Nothing checks that readCnt is positive.
     */
    public SyncLockRecordAction(int startNum, int readCnt, int logVersion) {
        this.startNum = startNum;
        this.readCnt = readCnt;
        this.logVersion = logVersion;
    }

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public int getReadCnt() {
        return readCnt;
    }

    public void setReadCnt(int readCnt) {
        this.readCnt = readCnt;
    }

    public int getLogVersion() {
        return logVersion;
    }

    /**
     * Any value other than 2 is stored as given; this class does not map it to the short format.
     */
    public void setLogVersion(int logVersion) {
        this.logVersion = logVersion;
    }

    @Override
    public String toString() {
        return "SyncLockRecordAction{startNum=" + startNum + ", readCnt=" + readCnt + ", logVersion=" + logVersion + ", " + super.toString() + "}";
    }
}
