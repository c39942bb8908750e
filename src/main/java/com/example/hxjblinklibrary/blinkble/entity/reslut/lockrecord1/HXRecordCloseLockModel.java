/*
 * Close-lock record of the short format: the key group that closed the lock (top 12 bits).
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordCloseLockModel extends HXRecordBaseModel {
    private int operLockKeyId;

    public int getOperLockKeyId() {
        return operLockKeyId;
    }

    public void setOperLockKeyId(int operLockKeyId) {
        this.operLockKeyId = operLockKeyId;
    }

    @Override
    public String toString() {
        return "HXRecordCloseLockModel{operLockKeyId=" + operLockKeyId + ", " + super.toString() + "}";
    }
}
