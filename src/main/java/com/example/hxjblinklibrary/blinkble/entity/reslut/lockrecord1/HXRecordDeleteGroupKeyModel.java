/*
 * Lock-record entry for deleting key groups. It adds four fields to HXRecordBaseModel: the
 * operator, the delete mode, the key type and the key group id. Which of the last two matters
 * depends on deleteMode.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordDeleteGroupKeyModel extends HXRecordBaseModel {
    private int operKeyGroupId;//操作人员
    /**
     * No code ties deleteMode to the other fields, and the setters accept any combination. Readers
     * must check deleteMode before trusting delKeyType or delKeyGroupId, because the unused one
     * may still hold its default 0.
     */
    private int deleteMode;
    // 0：表示删除一个钥匙组 2：表示删除所有
    private int delKeyType;//删除钥匙类型
    private int delKeyGroupId;//删除钥匙组Id 如果 是按钥匙类删除 时无效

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

    public int getDelKeyType() {
        return delKeyType;
    }

    public void setDelKeyType(int delKeyType) {
        this.delKeyType = delKeyType;
    }

    public int getDelKeyGroupId() {
        return delKeyGroupId;
    }

    public void setDelKeyGroupId(int delKeyGroupId) {
        this.delKeyGroupId = delKeyGroupId;
    }

    /**
     * Prints all four fields whatever deleteMode is, so a 0 shown for an unused field is not a
     * real key group id.
     */
    @Override
    public String toString() {
        return "HXRecordDeleteGroupKeyModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", deleteMode = " + deleteMode +
                ", delKeyType = " + delKeyType +
                ", delKeyGroupId = " + delKeyGroupId +
                ", " + super.toString() +
                "}";
    }
}
