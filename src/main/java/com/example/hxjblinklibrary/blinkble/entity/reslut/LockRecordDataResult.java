/*
 * One page of lock log records. The records can come in two model families, log1Array of
 * HXRecordBaseModel and log2Array of HXRecord2BaseModel, alongside a count, a raw content string
 * and a flag saying more data remains. A deprecated pair of lists holds the older LockLog and
 * LockLogV2 types. Lists are kept by reference: setters store the caller's list and getters return
 * it, so changes on either side show through, and every list starts null.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordBaseModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2BaseModel;

import java.util.List;

public final class LockRecordDataResult {

    private String logContentStr;
    /**
     * logNum is set on its own; nothing here checks it against the size of either list.
     */
    private int logNum;//多少个记录

    private List<HXRecordBaseModel> log1Array;
    private List<HXRecord2BaseModel> log2Array;
    /**
     * isMoreData and setMoreData expose this as a bean property named "moreData".
     */
    private boolean isMoreData;

    public List<HXRecordBaseModel> getLog1Array() {
        return log1Array;
    }

    public void setLog1Array(List<HXRecordBaseModel> log1Array) {
        this.log1Array = log1Array;
    }

    public List<HXRecord2BaseModel> getLog2Array() {
        return log2Array;
    }

    public void setLog2Array(List<HXRecord2BaseModel> log2Array) {
        this.log2Array = log2Array;
    }

    public String getLogContentStr() {
        return logContentStr;
    }

    public void setLogContentStr(String logContentStr) {
        this.logContentStr = logContentStr;
    }

    public int getLogNum() {
        return logNum;
    }

    public void setLogNum(int logNum) {
        this.logNum = logNum;
    }

    public boolean isMoreData() {
        return isMoreData;
    }

    public void setMoreData(boolean moreData) {
        isMoreData = moreData;
    }

    //==========================旧的记录=================
    @Deprecated
    private List<LockLog> lockLogList;

    @Deprecated
    private List<LockLogV2> lockLogV2List;

    @Deprecated
    public List<LockLog> getLockLogList() {
        return lockLogList;
    }

    @Deprecated
    public void setLockLogList(List<LockLog> lockLogList) {
        this.lockLogList = lockLogList;
    }

    @Deprecated
    public List<LockLogV2> getLockLogV2List() {
        return lockLogV2List;
    }

    @Deprecated
    public void setLockLogV2List(List<LockLogV2> lockLogV2List) {
        this.lockLogV2List = lockLogV2List;
    }
}
