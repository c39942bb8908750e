/*
 * Plain holder for a lock's system parameters and status flags, with every value an int except the
 * time, which is kept as the String it is given. Each field has a getter and setter that accept
 * any value without checks, and fields stay at 0 (sysTime at null) until set. toString joins all
 * but one field into a single labelled line for logging.
 */
package com.talrilia.smart.ble.bean;

public class SysParam {

    /**
     * Labelled in toString as the unlock mode; no range is enforced, so each number means only
     * what the code that fills it decides.
     */
    private int lockOpen;
    /**
     * Labelled as the normally-open mode setting, separate from normallyOpenFlag, which toString
     * reports as the lock's current normally-open state.
     */
    private int normallyOpen;

    private int isSound;    //语音启闭
    /**
     * Labelled as the system volume; nothing here limits it to a range.
     */
    private int sysVolume;
    private int isTamperWarn; //撬门报警
    /**
     * Labelled in toString as the on/off switch for the lock-cylinder alarm.
     */
    private int isLockCoreWarn;
    private int isLock;   //反锁功能
    private int isLockCap; //锁头盖报警
    /**
     * Labelled as the initialisation status flag.
     */
    private int initStatus;
    private int systemLanguage;
    /**
     * Stored exactly as set; nothing here parses or checks its format, and until set it is null
     * and prints as null in toString.
     */
    private String  sysTime;
    private int electricNum;
    /**
     * Labelled as the number of unlocks still allowed after the battery runs low.
     */
    private int noPowerOpenNo;
    /**
     * Labelled in toString as the key type currently enabled.
     */
    private int noOpenKey;
    /**
     * From here down the fields are labelled as live state flags rather than settings:
     * normally-open, deadlocked, big bolt, latch bolt, tamper switch, cover switch, door closed
     * and cylinder switch.
     */
    private int normallyOpenFlag;
    private int isLockFlag;
    private int bigBoltFlag;
    private int boltFlag;
    private int isNoOpenFlag;
    private int isCover;
    private int isClose;
    private int coreFlag;

    public int getLockOpen() {
        return lockOpen;
    }

    public void setLockOpen(int lockOpen) {
        this.lockOpen = lockOpen;
    }

    public int getNormallyOpen() {
        return normallyOpen;
    }

    public void setNormallyOpen(int normallyOpen) {
        this.normallyOpen = normallyOpen;
    }

    public int getIsSound() {
        return isSound;
    }

    public void setIsSound(int isSound) {
        this.isSound = isSound;
    }

    public int getSysVolume() {
        return sysVolume;
    }

    public void setSysVolume(int sysVolume) {
        this.sysVolume = sysVolume;
    }

    public int getIsTamperWarn() {
        return isTamperWarn;
    }

    public void setIsTamperWarn(int isTamperWarn) {
        this.isTamperWarn = isTamperWarn;
    }

    public int getIsLockCoreWarn() {
        return isLockCoreWarn;
    }

    public void setIsLockCoreWarn(int isLockCoreWarn) {
        this.isLockCoreWarn = isLockCoreWarn;
    }

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public int getIsLockCap() {
        return isLockCap;
    }

    public void setIsLockCap(int isLockCap) {
        this.isLockCap = isLockCap;
    }

    public int getInitStatus() {
        return initStatus;
    }

    public void setInitStatus(int initStatus) {
        this.initStatus = initStatus;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public int getElectricNum() {
        return electricNum;
    }

    public void setElectricNum(int electricNum) {
        this.electricNum = electricNum;
    }

    public int getNoPowerOpenNo() {
        return noPowerOpenNo;
    }

    public void setNoPowerOpenNo(int noPowerOpenNo) {
        this.noPowerOpenNo = noPowerOpenNo;
    }

    public int getNoOpenKey() {
        return noOpenKey;
    }

    public void setNoOpenKey(int noOpenKey) {
        this.noOpenKey = noOpenKey;
    }

    public int getNormallyOpenFlag() {
        return normallyOpenFlag;
    }

    public void setNormallyOpenFlag(int normallyOpenFlag) {
        this.normallyOpenFlag = normallyOpenFlag;
    }

    public int getIsLockFlag() {
        return isLockFlag;
    }

    public void setIsLockFlag(int isLockFlag) {
        this.isLockFlag = isLockFlag;
    }

    public int getBigBoltFlag() {
        return bigBoltFlag;
    }

    public void setBigBoltFlag(int bigBoltFlag) {
        this.bigBoltFlag = bigBoltFlag;
    }

    public int getBoltFlag() {
        return boltFlag;
    }

    public void setBoltFlag(int boltFlag) {
        this.boltFlag = boltFlag;
    }

    public int getIsNoOpenFlag() {
        return isNoOpenFlag;
    }

    public void setIsNoOpenFlag(int isNoOpenFlag) {
        this.isNoOpenFlag = isNoOpenFlag;
    }

    public int getIsCover() {
        return isCover;
    }

    public void setIsCover(int isCover) {
        this.isCover = isCover;
    }

    public int getIsClose() {
        return isClose;
    }

    public void setIsClose(int isClose) {
        this.isClose = isClose;
    }

    public int getCoreFlag() {
        return coreFlag;
    }

    public void setCoreFlag(int coreFlag) {
        this.coreFlag = coreFlag;
    }
    @Override
    public String toString() {
        // Prints ints as plain numbers in field order, so flags show as whatever value was set;
        // systemLanguage is the one field not included.
        return "系统参数 [开锁模式：" + lockOpen + "，常开模式：" + normallyOpen + "，语音启闭：" + isSound + "，系统音量：" + sysVolume
                + "，防撬报警启闭："+ isTamperWarn + "，锁芯报警启闭："+ isLockCoreWarn	+ "，反锁功能启闭："	+ isLock
                + "， 锁头盖报警启闭："	+ isLockCap	+ "，初始化状态标识："+ initStatus	+ "， 系统当前时间：" + sysTime
                + "， 当前电量：" + electricNum	+ "，低电量后剩余开锁次数：" + noPowerOpenNo
                + "， 当前使能的钥匙类型：" + noOpenKey + "， 锁常开标识：" + normallyOpenFlag
                + "，反锁状态标识："	+ isLockFlag + "， 大方舌标志：" + bigBoltFlag + "，斜舌标志" + boltFlag
                + "，防撬开关标志："	+ isNoOpenFlag + "， 锁头盖开关："+ isCover + "，已关门标志" + isClose + "，锁芯开关："+coreFlag+"]";
    }

    /**
     * Set and read like the other fields, but it does not appear in toString output, so log lines
     * built from it do not show the language.
     */
    public int getSystemLanguage() {
        return systemLanguage;
    }

    public void setSystemLanguage(int systemLanguage) {
        this.systemLanguage = systemLanguage;
    }
}
