/*
 * Lock-record entry for switching keys on or off. It adds the operator, a mode, three target
 * fields and the enable flag to HXRecordBaseModel. operMode decides which one target field carries
 * meaning, and the setters do not enforce this.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordKeyEnableModel extends HXRecordBaseModel {
    private int operKeyGroupId;//操作人员
    /**
     * Only one target field is meaningful for a given mode. For example, with operMode 2 read
     * modifyKeyTypes and ignore modifyLockKeyId and modifyKeyGroupId. Those two keep whatever was
     * last set, 0 by default, and 0 there is not a real id.
     */
    private int operMode;//1：表示按锁具钥匙ID修改钥匙待定的状态 2：表示按钥匙类修改钥匙待定的状态 3：表示按钥匙组ID修改钥匙待定的状态
    private int modifyLockKeyId;//表示按锁具钥匙ID修改钥匙Id（当OperMode=1时有效）
    private int modifyKeyTypes;//表示按钥匙类修改钥匙类型（当OperMode=2时有效）
    private int modifyKeyGroupId;//表示按钥匙组ID修改钥匙的ID（当OperMode=3时有效）
    /**
     * Stored as a plain int, so values other than 1 or 0 pass through unchanged.
     */
    private int enable;//待定的开启状态 使能（1-使能 0-失能）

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


    /**
     * Prints all three target fields regardless of operMode, so anyone reading the log has to
     * apply the operMode rule themselves.
     */
    @Override
    public String toString() {
        return "HXRecordKeyEnableModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", operMode = " + operMode +
                ", modifyLockKeyId = " + modifyLockKeyId +
                ", modifyKeyTypes = " + modifyKeyTypes +
                ", modifyKeyGroupId = " + modifyKeyGroupId +
                ", enable = " + enable +
                ", " + super.toString() +
                "}";
    }

}
