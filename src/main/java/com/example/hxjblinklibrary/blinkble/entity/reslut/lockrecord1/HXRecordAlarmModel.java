/*
 * Lock-record entry for an alarm. It adds an alarm type, an alarm key id and a fault type to
 * HXRecordBaseModel. All three are raw ints set by whoever parses the record, with no
 * cross-checks.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordAlarmModel extends HXRecordBaseModel {
    private int alarmType;//ALARM_*
    /**
     * Read this together with alarmType. Nothing here stops it being set for any alarm type, so
     * its meaning depends on which type the record carries.
     */
    private int alarmLockKeyId;//分为两种情况，报警类型为：0，2，4，6时，报警者为锁具钥匙编号

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public int getAlarmLockKeyId() {
        return alarmLockKeyId;
    }

    public void setAlarmLockKeyId(int alarmLockKeyId) {
        this.alarmLockKeyId = alarmLockKeyId;
    }

    public int getFaultType() {
        return faultType;
    }

    public void setFaultType(int faultType) {
        this.faultType = faultType;
    }

    /**
     * Declared after its accessors. Where it sits does not change behaviour, but toString prints
     * it last among this class's fields.
     */
    private int faultType;//FAULT_*

    @Override
    public String toString() {
        return "HXRecordAlarmModel = {" +
                "alarmType = " + alarmType +
                ", alarmLockKeyId = " + alarmLockKeyId +
                ", faultType = " + faultType +
                ", " + super.toString() +
                "}";
    }


}
