/*
 * Lock-record entry for a system-parameter change. It adds the operator's key group id and nine
 * settings to HXRecordBaseModel: the unlock method, normally-open mode, volume switch and level,
 * three alarm switches, the anti-pry switch and the language. Every value is stored as a raw int.
 * The setters do no range or consistency checks, so the object simply mirrors what the parser
 * decoded.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordSetSysPramModel extends HXRecordBaseModel {
    private int operKeyGroupId;//操作人员
    /**
     * Holds the raw code. Nothing here maps it to the listed combinations, so an unlisted code is
     * kept and printed unchanged.
     */
    private int openMode;//开锁方式:0x00—无任何开锁方式 0x01-指纹+卡 0x02-指纹+密码 0x03-指纹+卡或密码
    // 0x04-指纹+卡+密码 0x05-卡+密码 0x06-指纹+卡或密码
    // 0x07-（指纹+密码）或（指纹+卡） 0x51-指纹或卡 0x52-指纹或密码
    // 0x53-指纹或卡或密码 0x54-指纹或卡+密码 0x55-卡或密码
    private int normallyOpenMode;//常开设置模式 0x00-失能 0x01-使能
    /**
     * volumeEnable and systemVolume are set on their own, so a volume level may be present even
     * when the volume switch is off.
     */
    private int volumeEnable;//音量使能
    /**
     * No bounds are applied, so the level is whatever number the record carried.
     */
    private int systemVolume;//系统音量
    private int shackleAlarmEnable;//锁梁撬开报警使能
    private int lockCylinderAlarmEnable;//锁芯异常报警使能
    /**
     * This is a separate value from HXRecordAntiLockModel's antiLock mode. This one is just a
     * switch recorded along with the other system settings.
     */
    private int antiLockEnable;//防撬功能使能
    private int lockCoverAlarmEnable;//锁舌异常报警使能
    /**
     * Stored as a numeric code. Nothing in this class maps it to a language.
     */
    private int systemLanguage;//系统语言

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    public int getOpenMode() {
        return openMode;
    }

    public void setOpenMode(int openMode) {
        this.openMode = openMode;
    }

    public int getNormallyOpenMode() {
        return normallyOpenMode;
    }

    public void setNormallyOpenMode(int normallyOpenMode) {
        this.normallyOpenMode = normallyOpenMode;
    }

    public int getVolumeEnable() {
        return volumeEnable;
    }

    public void setVolumeEnable(int volumeEnable) {
        this.volumeEnable = volumeEnable;
    }

    public int getSystemVolume() {
        return systemVolume;
    }

    public void setSystemVolume(int systemVolume) {
        this.systemVolume = systemVolume;
    }

    public int getShackleAlarmEnable() {
        return shackleAlarmEnable;
    }

    public void setShackleAlarmEnable(int shackleAlarmEnable) {
        this.shackleAlarmEnable = shackleAlarmEnable;
    }

    public int getLockCylinderAlarmEnable() {
        return lockCylinderAlarmEnable;
    }

    public void setLockCylinderAlarmEnable(int lockCylinderAlarmEnable) {
        this.lockCylinderAlarmEnable = lockCylinderAlarmEnable;
    }

    public int getAntiLockEnable() {
        return antiLockEnable;
    }

    public void setAntiLockEnable(int antiLockEnable) {
        this.antiLockEnable = antiLockEnable;
    }

    public int getLockCoverAlarmEnable() {
        return lockCoverAlarmEnable;
    }

    public void setLockCoverAlarmEnable(int lockCoverAlarmEnable) {
        this.lockCoverAlarmEnable = lockCoverAlarmEnable;
    }

    public int getSystemLanguage() {
        return systemLanguage;
    }

    public void setSystemLanguage(int systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    /**
     * Prints all ten fields in declaration order, then super.toString(), so one line shows the
     * full settings snapshot with the shared record data.
     */
    @Override
    public String toString() {
        return "HXRecordSetSysPramModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", openMode = " + openMode +
                ", normallyOpenMode = " + normallyOpenMode +
                ", volumeEnable = " + volumeEnable +
                ", systemVolume = " + systemVolume +
                ", shackleAlarmEnable = " + shackleAlarmEnable +
                ", lockCylinderAlarmEnable = " + lockCylinderAlarmEnable +
                ", antiLockEnable = " + antiLockEnable +
                ", lockCoverAlarmEnable = " + lockCoverAlarmEnable +
                ", systemLanguage = " + systemLanguage +
                ", " + super.toString() +
                "}";
    }
}
