/*
 * Lock-record entry for an added key. It adds three fields to HXRecordBaseModel: the operator's
 * key group id, the lock key id that was added and its key type. The fields are plain ints that
 * default to 0 and are filled through the setters with no validation.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordAddKeyModel extends HXRecordBaseModel {
    private int operKeyGroupId;//操作人员
    private int addLockKeyId;//添加锁具钥匙
    private int keyType;//钥匙类型

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    public int getAddLockKeyId() {
        return addLockKeyId;
    }

    public void setAddLockKeyId(int addLockKeyId) {
        this.addLockKeyId = addLockKeyId;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    /**
     * Prints this subclass's fields first, then the text from super.toString() inside the same
     * braces, so one log line shows the add-key details together with the shared record data.
     */
    @Override
    public String toString() {
        return "HXRecordAddKeyModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", addLockKeyId = " + addLockKeyId +
                ", keyType = " + keyType +
                ", " + super.toString() +
                "}";
    }


}
