/*
 * Holds one update-key entry from the second-format lock record: which group made the change,
 * which stored key was replaced, its type and the new key text, over the shared HXRecord2BaseModel
 * fields.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

/**
 * HXRecord2ModifyKeyModel - 更新钥匙
 */
public class HXRecord2ModifyKeyModel extends HXRecord2BaseModel {

    private int operKeyGroupId;     //操作钥匙组号[1,255] 默认0===255
    private int modifyLockKeyId;    //需要更新钥匙的锁内ID钥匙ID
    private int modifyLockKeyType;  //需要更新钥匙的类型
    /**
     * Unlike the add and delete entries, this one has no length field, so a reader takes the
     * length from the string itself; for example, a 6-character string stands for 3 raw bytes.
     */
    private String key;             //钥匙信息：原始长度 * 2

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

    public int getModifyLockKeyType() {
        return modifyLockKeyType;
    }

    public void setModifyLockKeyType(int modifyLockKeyType) {
        this.modifyLockKeyType = modifyLockKeyType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "HXRecord2ModifyKeyModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", modifyLockKeyId = " + modifyLockKeyId +
                ", modifyLockKeyType = " + modifyLockKeyType  +
                ", key = " + key +
                ", " + super.toString() +
                "}";
    }
}
