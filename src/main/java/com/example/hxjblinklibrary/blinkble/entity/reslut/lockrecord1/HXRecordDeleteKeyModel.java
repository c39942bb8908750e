/*
 * Lock-record entry for deleting a single key. It adds the operator's key group id and the deleted
 * lock key id to HXRecordBaseModel, both as raw ints that default to 0.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordDeleteKeyModel extends HXRecordBaseModel {
    private int operKeyGroupId;//操作人员
    private int delLockKeyId;//删除锁具钥匙

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    public int getDelLockKeyId() {
        return delLockKeyId;
    }

    public void setDelLockKeyId(int delLockKeyId) {
        this.delLockKeyId = delLockKeyId;
    }

    /**
     * Prints both ids, then super.toString(), so the deletion and the shared record fields appear
     * together in logs.
     */
    @Override
    public String toString() {
        return "HXRecordDeleteKeyModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", delLockKeyId = " + delLockKeyId +
                ", " + super.toString() +
                "}";
    }
}
