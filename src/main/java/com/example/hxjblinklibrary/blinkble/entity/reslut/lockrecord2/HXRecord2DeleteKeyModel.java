/*
 * Holds one delete-key entry from the second-format lock record as a plain bean over
 * HXRecord2BaseModel. Which of lockKeyId, keyGroupId or neither identifies the removed keys
 * depends on deleteMode, and the class neither clears nor checks the fields the chosen mode leaves
 * unused.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

/**
 * HXRecord2DeleteKeyModel - 删除钥匙
 */
public class HXRecord2DeleteKeyModel extends HXRecord2BaseModel {

    private int operKeyGroupId; //操作钥匙组号[1,255] 默认0===255
    /**
     * Selects which identifier matters: mode 0 points at lockKeyId, mode 1 at keyGroupId and mode
     * 2 at neither; the unused ones keep whatever was set, or 0 if they were never set.
     */
    private int deleteMode;     //删除方式[0,1,2<br>
    /**
     * 0:按照钥匙ID删除<br>
     * 1:按照钥匙组ID删除<br>
     * 2:删除所有一般用户，保留管理员
     */
    private int lockKeyId;      //被删除的钥匙ID[0,254]
    private int keyType;        //被操作钥匙的类型[1,2,3]
    /**
     * Like the other key-length fields, it is held apart from key, so a 5-byte raw key gives 10
     * here and a 10-character key string.
     */
    private int keyLen;         //钥匙信息的长度*2:原始长度 * 2
    private String key;         //钥匙信息：原始长度 * 2
    /**
     * Used when deleteMode is 1; it reads as 0 if the record never sets it.
     */
    private int keyGroupId;     //钥匙组号

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    public int getDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(int deleteMode) {
        this.deleteMode = deleteMode;
    }

    public int getLockKeyId() {
        return lockKeyId;
    }

    public void setLockKeyId(int lockKeyId) {
        this.lockKeyId = lockKeyId;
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

    public int getKeyGroupId() {
        return keyGroupId;
    }

    public void setKeyGroupId(int keyGroupId) {
        this.keyGroupId = keyGroupId;
    }

    @Override
    public String toString() {
        return "HXRecord2DeleteKeyModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", deleteMode = " + deleteMode +
                ", lockKeyId = " + lockKeyId +
                ", keyType = " + keyType +
                ", keyLen = " + keyLen +
                ", key = " + key +
                ", keyGroupId = " + keyGroupId +
                ", " + super.toString() +
                "}";
    }
}
