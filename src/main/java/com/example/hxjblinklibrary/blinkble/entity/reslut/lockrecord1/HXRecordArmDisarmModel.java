/*
 * Lock-record entry for arming or disarming. It adds the operator's key group id and the arm state
 * to HXRecordBaseModel, stored as raw ints.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordArmDisarmModel extends HXRecordBaseModel {
    private int operKeyGroupId;//操作人员
    private int arm;//ARM_*

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    public int getArm() {
        return arm;
    }

    public void setArm(int arm) {
        this.arm = arm;
    }

    /**
     * Prints the operator and the arm value, then the base record text, inside a single pair of
     * braces.
     */
    @Override
    public String toString() {
        return "HXRecordArmDisarmModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", arm = " + arm +
                ", " + super.toString() +
                "}";
    }
}
