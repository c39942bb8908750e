/*
 * Holds one failed-unlock entry from the second-format lock record: the presenting group, the
 * reason the key was refused, its type and the key text as read, over the shared
 * HXRecord2BaseModel fields.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

/**
 * HXRecord2WrongKeyUnlockModel - 钥匙错误解锁
 */
public class HXRecord2WrongKeyUnlockModel extends HXRecord2BaseModel {

    private int operKeyGroupId; //操作钥匙组号[1,255] 默认0===255
    private int keyStatus;      //钥匙状态[1,2,3] 1:超出有效授权   2:不存在的钥匙 3:钥匙使用次数为0
    private int keyType;        //错误的钥匙类型 1:密码   2:卡 3:指纹
    /**
     * Kept apart from key, as in the other entries; a 6-byte raw key arrives as keyLen 12 with a
     * 12-character string.
     */
    private int keyLen;         //钥匙信息长度:原始长度 * 2
    private String key;         //钥匙信息:原始长度 * 2

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    public int getKeyStatus() {
        return keyStatus;
    }

    public void setKeyStatus(int keyStatus) {
        this.keyStatus = keyStatus;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public int getKeyLen() {
        return keyLen;
    }

    public void setKeyLen(int keyLen) {
        this.keyLen = keyLen;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        // Prints this class's fields and then the base-class text; a missing key prints as null.
        return "HXRecord2WrongKeyUnlockModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", keyStatus = " + keyStatus +
                ", keyType = " + keyType +
                ", keyLen = " + keyLen +
                ", key = " + key +
                ", " + super.toString() +
                "}";
    }
}
