/*
 * Lock-record entry for a change to a key's validity period. It adds the operator's key group id,
 * the change mode and the validity-period id to HXRecordBaseModel.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordModifyKeyTimeModel extends HXRecordBaseModel {

    private int operKeyGroupId;//操作人员
    /**
     * Kept as a raw int, so an unrecognised mode is stored and printed unchanged.
     */
    private int changeMode;//修改时效性模式 Change_*
    private int changeId;//时效性ID

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    public int getChangeMode() {
        return changeMode;
    }

    public void setChangeMode(int changeMode) {
        this.changeMode = changeMode;
    }

    public int getChangeId() {
        return changeId;
    }

    public void setChangeId(int changeId) {
        this.changeId = changeId;
    }

    /**
     * Prints operator, mode and id, then super.toString(), giving one log line for the whole
     * record.
     */
    @Override
    public String toString() {
        return "HXRecordModifyKeyTimeModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", changeMode = " + changeMode +
                ", changeId = " + changeId +
                ", " + super.toString() +
                "}";
    }
}
