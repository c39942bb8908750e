/*
 * Lock-record entry for a password check. It adds the operator's key group id, the lock key id
 * that was checked and the result flag to HXRecordBaseModel.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordVerifyPwModel extends HXRecordBaseModel {
    private int operKeyGroupId;//操作人员
    private int lockKeyId;
    /**
     * An int rather than a boolean, so callers compare it with 1. Any other value set here is kept
     * as-is.
     */
    private int isPass;//验证结果：1 = 验证通过 0 = 验证失败

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    public int getLockKeyId() {
        return lockKeyId;
    }

    public void setLockKeyId(int lockKeyId) {
        this.lockKeyId = lockKeyId;
    }

    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    /**
     * Prints operator, key id and result, then super.toString(), so the check and the shared
     * record data appear on one line.
     */
    @Override
    public String toString() {
        return "HXRecordVerifyPwModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", lockKeyId = " + lockKeyId +
                ", isPass = " + isPass +
                ", " + super.toString() +
                "}";
    }
}
