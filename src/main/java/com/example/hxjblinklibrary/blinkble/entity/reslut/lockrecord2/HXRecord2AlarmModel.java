/*
 * Carries one device-alarm entry of the second-format lock record, holding a fault code and a key
 * ID beside the shared fields of HXRecord2BaseModel.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

/**
 * HXRecord2AlarmModel - 设备告警
 */
public class HXRecord2AlarmModel extends HXRecord2BaseModel {

    /**
     * Raw fault code as stored; its numbered meanings sit in the block comment under this line,
     * and nothing here maps them to text.
     */
    private int faultType;  //故障类型
    /**
     * 1.磁铁异常 2.升降锁锁芯异常 3.升降锁锁盖异常 4.升降锁防撬异常 5.落地锁开盖异常 6.落地锁防撬异常
     */
    private int lockKeyId;  //该锁内钥匙ID

    public int getFaultType() {
        return faultType;
    }

    public void setFaultType(int faultType) {
        this.faultType = faultType;
    }

    public int getLockKeyId() {
        return lockKeyId;
    }

    public void setLockKeyId(int lockKeyId) {
        this.lockKeyId = lockKeyId;
    }

    @Override
    public String toString() {
        return "HXRecord2AlarmModel = {" +
                "faultType = " + faultType +
                ", lockKeyId = " + lockKeyId +
                ", " + super.toString() +
                "}";
    }
}
