/*
 * Lock-record entry for an anti-pry mode change. It adds the operator's key group id and the new
 * mode value to HXRecordBaseModel, stored as plain ints with no range checks.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordAntiLockModel extends HXRecordBaseModel {
    private int operKeyGroupId;//操作人员
    private int antiLock;//防撬功能模式

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    public int getAntiLock() {
        return antiLock;
    }

    public void setAntiLock(int antiLock) {
        this.antiLock = antiLock;
    }

    /**
     * Prints both fields, then super.toString(), so the mode change and the shared record data
     * appear on one line.
     */
    @Override
    public String toString() {
        return "HXRecordAntiLockModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", antiLock = " + antiLock +
                ", " + super.toString() +
                "}";
    }
}
