/*
 * One key entry read back from a lock together with paging data for the list it came from. isMore
 * and keyNum describe the batch; the other fields describe the key's validity window, identity,
 * delete mode and key string. Every field is a primitive or a String, so default Java
 * serialization writes them all. Nothing here validates ranges or checks that start times come
 * before end times.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import java.io.Serializable;

public class LockKeyResult implements Serializable {

    // 是否有更多的钥匙
    private boolean isMore;
    //当前列表所表示的钥匙数
    private int keyNum;
    // 钥匙的修改时间
    private long modifyTimestamp;
    // 有效期类型
    private int vaildMode;
    //有效星期
    private int weeks;
    //当前钥匙每一天的有效开始时间
    private int dayStartTimes;
    //当前钥匙每一天的有效结束时间
    private int dayEndTimes;
    //当前钥匙的钥匙类型
    private int keyType;
    //当前钥匙的appUserID
    private int appUserID;
    //当前钥匙的keyID
    private int keyID;
    //时效性钥匙剩余的可用次数
    private int vaildNumber;
    //生效开始时间
    private long vaildStartTime;
    //生效结束时间
    private long vaildEndTime;
    //删除模式
    private int deleteMode;
    //密钥
    private String key;

    /**
     * By the JavaBeans convention for booleans, isMore and setMore expose a property named "more",
     * not "isMore".
     */
    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public int getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(int keyNum) {
        this.keyNum = keyNum;
    }

    /**
     * Stored as a long with no unit conversion here; whatever value the setter gets is returned
     * unchanged.
     */
    public long getModifyTimestamp() {
        return modifyTimestamp;
    }

    public void setModifyTimestamp(long modifyTimestamp) {
        this.modifyTimestamp = modifyTimestamp;
    }

    public int getVaildMode() {
        return vaildMode;
    }

    public void setVaildMode(int vaildMode) {
        this.vaildMode = vaildMode;
    }

    public int getWeeks() {
        return weeks;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    /**
     * The daily start and end times are ints, while the overall validity window below uses longs.
     */
    public int getDayStartTimes() {
        return dayStartTimes;
    }

    public void setDayStartTimes(int dayStartTimes) {
        this.dayStartTimes = dayStartTimes;
    }

    public int getDayEndTimes() {
        return dayEndTimes;
    }

    public void setDayEndTimes(int dayEndTimes) {
        this.dayEndTimes = dayEndTimes;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public int getAppUserID() {
        return appUserID;
    }

    public void setAppUserID(int appUserID) {
        this.appUserID = appUserID;
    }

    public int getKeyID() {
        return keyID;
    }

    public void setKeyID(int keyID) {
        this.keyID = keyID;
    }

    /**
     * Like the other numeric fields, this reads 0 until set.
     */
    public int getVaildNumber() {
        return vaildNumber;
    }

    public void setVaildNumber(int vaildNumber) {
        this.vaildNumber = vaildNumber;
    }

    public long getVaildStartTime() {
        return vaildStartTime;
    }

    public void setVaildStartTime(long vaildStartTime) {
        this.vaildStartTime = vaildStartTime;
    }

    public long getVaildEndTime() {
        return vaildEndTime;
    }

    public void setVaildEndTime(long vaildEndTime) {
        this.vaildEndTime = vaildEndTime;
    }

    public int getDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(int deleteMode) {
        this.deleteMode = deleteMode;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Prints every field, including key unquoted; an unset key shows as null.
     */
    @Override
    public String toString() {
        return "LockKeyResult{" +
                "isMore=" + isMore +
                ", keyNum=" + keyNum +
                ", modifyTimestamp=" + modifyTimestamp +
                ", vaildMode=" + vaildMode +
                ", weeks=" + weeks +
                ", dayStartTimes=" + dayStartTimes +
                ", dayEndTimes=" + dayEndTimes +
                ", keyType=" + keyType +
                ", appUserID=" + appUserID +
                ", keyID=" + keyID +
                ", vaildNumber=" + vaildNumber +
                ", vaildStartTime=" + vaildStartTime +
                ", vaildEndTime=" + vaildEndTime +
                ", deleteMode=" + deleteMode +
                ", key=" + key +
                '}';
    }
}
