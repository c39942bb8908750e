/*
 * Holds the decoded fields of one add-key entry from the second-format lock record as plain
 * getters and setters on top of HXRecord2BaseModel. Setters store values exactly as given, with no
 * range or type checks, so the bounds noted beside each field hold only if whoever fills the
 * object keeps them.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

/**
 * HXRecord2AddKeyModel - 添加钥匙
 */
public class HXRecord2AddKeyModel extends HXRecord2BaseModel {

    private int operKeyGroupId;  //操作钥匙组号[1,255] 默认0===255
    private int addedKeyGroupId; //被操作的钥匙所在组[0,255] 默认0===255
    private int lockKeyId;       //被操作的锁内钥匙ID[0,254]
    private int keyType;         //被操作钥匙的类型(0无效,1密码,2卡，3指纹)
    /**
     * Nothing links keyLen to key, and setting one never updates the other; a raw key of 4 bytes
     * should arrive as keyLen 8 together with an 8-character key string.
     */
    private int keyLen;          //钥匙信息长度(值=原始长度*2)
    private String key;          //钥匙信息:原始长度 * 2

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    public int getAddedKeyGroupId() {
        return addedKeyGroupId;
    }

    public void setAddedKeyGroupId(int addedKeyGroupId) {
        this.addedKeyGroupId = addedKeyGroupId;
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

    @Override
    public String toString() {
        // Prints this class's fields first and the base-class text last; a key that was never set
        // prints as null through string concatenation.
        return "HXRecord2AddKeyModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", addedKeyGroupId = " + addedKeyGroupId +
                ", lockKeyId = " + lockKeyId +
                ", keyType = " + keyType  +
                ", keyLen = " + keyLen +
                ", key = " + key +
                ", " + super.toString() +
                "}";
    }
}
