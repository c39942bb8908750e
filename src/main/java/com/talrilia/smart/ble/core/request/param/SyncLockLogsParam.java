/*
 * Reading the unlock log (command 9): the first record number and how many records.
 */
package com.talrilia.smart.ble.core.request.param;

public class SyncLockLogsParam extends BaseParam {
    private int startNum;
    private int readCnt;

    public SyncLockLogsParam(int bleProtocolVer) {
        super(bleProtocolVer, (byte) 9);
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
}
