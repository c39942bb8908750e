/*
 * Holds one set-system-parameters entry from the second-format lock record as a plain bean over
 * HXRecord2BaseModel. Each field is a raw option code copied from the entry, and the
 * code-to-meaning tables sit in the block comments under each field. Nothing here translates,
 * validates or defaults these codes, so an unset field reads as 0, which none of those tables
 * list.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

/**
 * HXRecord2SetSysPramModel - 设置系统参数
 */
public class HXRecord2SetSysPramModel extends HXRecord2BaseModel {

    private int operKeyGroupId;         //操作钥匙组号[1,255] 默认0===255
    /**
     * The values are single bits 1, 2, 4 and 8, one for each number of keys needed, so the set bit
     * gives the count: 0x04 means three keys.
     */
    private int openMode;               //开门模式
    /**
     * 0x01:一人一锁    0x02:两人一锁
     * 0x04:三人一锁    0x08:四人一锁
     * "一人一锁"：任一钥匙正确即可开锁<br>
     * "两人一锁"：最多两把钥匙同时正确才能开锁<br>
     * "三人一锁"：最多三把钥匙同时正确才能开锁<br>
     * "四人一锁"：最多四把钥匙同时正确才能开锁<br>
     */
    private int normallyOpenMode;       //常开模式
    /**
     * 01:开启    02:关闭<br>
     * "开启"  指:开门一次后，进入常开模式；<br>
     * "关闭"  指:关门一次后，退出常开模式；
     */
    private int volumeEnable;           //关闭音量
    /**
     * 01:开启    02:关闭<br>
     * "开启"  指:语音模式<br>
     * "关闭"  指:静音模式<br>
     */
    private int systemVolume;           //系统音量
    /**
     * 01:低 02:中 03:高
     */
    private int shackleAlarmEnable;     //锁梁异常开启　
    /**
     * 01:开启 02:关闭
     */
    private int lockCylinderAlarmEnable;    //锁芯异常开启　
    /**
     * 01:开启 02:关闭
     */
    private int antiLockEnable;             //防撬开启　
    /**
     * 01:开启 02:关闭
     */
    private int lockCoverAlarmEnable;       //锁盖异常开启 　
    /**
     * 01:开启 02:关闭
     */
    private int systemLanguage;         //系统语言　
    /**
     * Hex： 01中文 02英文
     */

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
        // 1 and 2 are the only listed codes, and 0 is what a never-set field returns.
        return normallyOpenMode;
    }

    public void setNormallyOpenMode(int normallyOpenMode) {
        this.normallyOpenMode = normallyOpenMode;
    }

    public int getVolumeEnable() {
        // Returns 1 for voice mode and 2 for silent mode, per the table under the field, so do not
        // read a non-zero value as muted.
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
        // Like the other alarm switches, 1 means on and 2 means off, so a plain non-zero test
        // cannot tell them apart.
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
        // Returns the raw language code; nothing here maps it to a locale.
        return systemLanguage;
    }

    public void setSystemLanguage(int systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    @Override
    public String toString() {
        // Prints every option code in declaration order, then the base-class text, with no
        // translation of the codes.
        return "HXRecord2SetSysPramModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", openMode = " + openMode +
                ", normallyOpenMode = " + normallyOpenMode +
                ", volumeEnable = " + volumeEnable +
                ", systemVolume = " + systemVolume  +
                ", shackleAlarmEnable = " + shackleAlarmEnable +
                ", lockCylinderAlarmEnable = " + lockCylinderAlarmEnable +
                ", antiLockEnable = " + antiLockEnable +
                ", lockCoverAlarmEnable = " + lockCoverAlarmEnable +
                ", systemLanguage = " + systemLanguage +
                ", " + super.toString() +
                "}";
    }
}
