/*
 * Holds one entry from the second-format lock record that switches stored keys between valid and
 * invalid, as a plain bean over HXRecord2BaseModel. operMode decides whether modifyLockKeyId,
 * modifyKeyGroupId or neither selects the affected keys, and modifyKeyTypes narrows them by type
 * as a combined bit value. No setter enforces any of these links.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

/**
 * HXRecord2KeyEnableModel - 设置钥匙数据有效性
 */
public class HXRecord2KeyEnableModel extends HXRecord2BaseModel {

    private int operKeyGroupId;     //操作钥匙组号[1,255] : 默认0===255
    /**
     * Mode 0 uses modifyLockKeyId, mode 1 uses modifyKeyGroupId and mode 2 uses neither.
     */
    private int operMode;           //操作模式[0,1,2<br>
    /**
     * 0:按照钥匙ID修改<br>
     * 1:按照钥匙组ID修改<br>
     * 2:修改所有一般用户，保留管理员
     */
    private int modifyLockKeyId;    //待修改的锁内钥匙ID
    /**
     * Holds the OR-combined mask as one int, so a reader tests for a type with a bitwise AND
     * against its flag rather than comparing for equality.
     */
    private int modifyKeyTypes;     //待修改的钥匙的类型: Hex： 01密码、02卡、03指纹、04遥控<br>
    /**
     * 多个类型使用逻辑或运算后，发送给完整串字节中<br>
     * 例如：密码和卡，则类型=0x01|0x02=0x03,密码、卡和指纹，则类型=0x01|0x02|0x04=0x07
     */
    private int modifyKeyGroupId;   //待修改的钥匙的分组号[0,255] 默认0===255
    /**
     * Only 0 and 1 have meaning; any other int is stored unchanged.
     */
    private int enable;             //数据有效 0:无效 1：有效

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    public int getOperMode() {
        return operMode;
    }

    public void setOperMode(int operMode) {
        this.operMode = operMode;
    }

    public int getModifyLockKeyId() {
        return modifyLockKeyId;
    }

    public void setModifyLockKeyId(int modifyLockKeyId) {
        this.modifyLockKeyId = modifyLockKeyId;
    }

    public int getModifyKeyTypes() {
        return modifyKeyTypes;
    }

    public void setModifyKeyTypes(int modifyKeyTypes) {
        this.modifyKeyTypes = modifyKeyTypes;
    }

    public int getModifyKeyGroupId() {
        return modifyKeyGroupId;
    }

    public void setModifyKeyGroupId(int modifyKeyGroupId) {
        this.modifyKeyGroupId = modifyKeyGroupId;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    @Override
    public String toString() {
        return "HXRecord2KeyEnableModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", operMode = " + operMode +
                ", modifyLockKeyId = " + modifyLockKeyId +
                ", modifyKeyTypes = " + modifyKeyTypes  +
                ", modifyKeyGroupId = " + modifyKeyGroupId +
                ", enable = " + enable +
                ", " + super.toString() +
                "}";
    }
}
