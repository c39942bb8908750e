/*
 * Lock-record entry for an unlock. It adds two operator key group ids to HXRecordBaseModel, the
 * first opener and the associated operator, both raw ints that default to 0.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordUnlockModel extends HXRecordBaseModel {
    private int operKeyGroupId1;//首开人员
    private int operKeyGroupId2;//关联人员

    public int getOperKeyGroupId1() {
        return operKeyGroupId1;
    }

    public void setOperKeyGroupId1(int operKeyGroupId1) {
        this.operKeyGroupId1 = operKeyGroupId1;
    }

    /**
     * Nothing here shows whether the associated operator is always present, so a 0 may simply mean
     * the setter was never called.
     */
    public int getOperKeyGroupId2() {
        return operKeyGroupId2;
    }

    public void setOperKeyGroupId2(int operKeyGroupId2) {
        this.operKeyGroupId2 = operKeyGroupId2;
    }

    /**
     * Prints both operator ids, then the base record text, inside a single pair of braces.
     */
    @Override
    public String toString() {
        return "HXRecordUnlockModel = {" +
                "operKeyGroupId1 = " + operKeyGroupId1 +
                ", operKeyGroupId2 = " + operKeyGroupId2 +
                ", " + super.toString() +
                "}";
    }
}
