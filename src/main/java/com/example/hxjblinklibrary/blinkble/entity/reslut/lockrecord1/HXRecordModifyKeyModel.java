/*
 * Lock-record entry for a key modification. It adds three fields to HXRecordBaseModel: the
 * operator's key group id, the modified lock key id and its key type. All are raw ints that
 * default to 0 and are filled through the setters.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordModifyKeyModel extends HXRecordBaseModel {
    private int operKeyGroupId;//操作人员
    private int modifyLockKeyId;//修改锁具钥匙
    private int modifyLockKeyType;//修改锁具钥匙类型

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    public int getModifyLockKeyId() {
        return modifyLockKeyId;
    }

    public void setModifyLockKeyId(int modifyLockKeyId) {
        this.modifyLockKeyId = modifyLockKeyId;
    }

    /**
     * Returns the stored type code as-is, with no mapping or check against any set of known key
     * types.
     */
    public int getModifyLockKeyType() {
        return modifyLockKeyType;
    }

    public void setModifyLockKeyType(int modifyLockKeyType) {
        this.modifyLockKeyType = modifyLockKeyType;
    }

    /**
     * Prints the three fields in order, then the base record text, inside a single pair of braces.
     */
    @Override
    public String toString() {
        return "HXRecordModifyKeyModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", modifyLockKeyId = " + modifyLockKeyId +
                ", modifyLockKeyType = " + modifyLockKeyType +
                ", " + super.toString() +
                "}";
    }
}
