package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

/**
 * HXRecord2ModifyKeyValueModel - 设置钥匙使用次数
 */
public class HXRecord2ModifyKeyValueModel extends HXRecord2BaseModel {

    private int operKeyGroupId;       //操作钥匙组号[1,255] 默认0===255
    private int keyType;              //钥匙类型[1,2,3]
    private int keyLen;               //钥匙长度＊2
    private String key;               //钥匙信息
    private int vaildNumber;          //当授权模式为次数时，该字段值表示次数值[1,254]
    private int modifyLockKeyId;      //待修改的锁内钥匙ID
    private int modifyKeyGroupId;     //待修改的钥匙的分组号

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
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

    public int getVaildNumber() {
        return vaildNumber;
    }

    public void setVaildNumber(int vaildNumber) {
        this.vaildNumber = vaildNumber;
    }

    public int getModifyLockKeyId() {
        return modifyLockKeyId;
    }

    public void setModifyLockKeyId(int modifyLockKeyId) {
        this.modifyLockKeyId = modifyLockKeyId;
    }

    public int getModifyKeyGroupId() {
        return modifyKeyGroupId;
    }

    public void setModifyKeyGroupId(int modifyKeyGroupId) {
        this.modifyKeyGroupId = modifyKeyGroupId;
    }

    @Override
    public String toString() {
        return "HXRecord2ModifyKeyValueModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", keyType = " + keyType +
                ", keyLen = " + keyLen +
                ", key = " + key +
                ", vaildNumber = " + vaildNumber +
                ", modifyLockKeyId = " + modifyLockKeyId +
                ", modifyKeyGroupId = " + modifyKeyGroupId +
                ", " + super.toString() +
                "}";
    }
}
