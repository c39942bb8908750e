/*
 * System parameters and state a lock reports (command 13), as read by HxSysParamParser: settings
 * (open mode, sound, volume, warnings, language...), state flags, battery level, the lock's clock
 * and time zone, and the raw reply as hex behind the version.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

/**
 * A plain holder: every setter stores its argument unchanged and every getter returns it, with no
 * checks and no values derived from other fields.
 */
public class SysParamResult {
    /**
     * The Integer fields start as null, so they show whether a value was ever set. The int fields
     * (sysTimestamp, lockSystemFunction, lockNetSystemFunction2, isCover) start at 0, which looks
     * the same as a reported 0.
     */
    private String deviceStatusStr;
    private Integer lockOpen;
    private Integer normallyOpen;
    private Integer isSound;
    private Integer sysVolume;
    private Integer isTamperWarn;
    private Integer isLockCoreWarn;
    private Integer isLock;
    private Integer isLockCap;
    private Integer initStatus;
    /**
     * sysTimestamp and sysTime are stored independently, and setting one leaves the other as it
     * was. They agree only if whoever fills this object sets both from the same value.
     */
    private int sysTimestamp;
    private Integer timezoneOffset;
    private Integer electricNum;
    private Integer noPowerOpenNo;
    private Integer noOpenKey;
    /**
     * normallyOpen and normallyOpenFlag, like isLock and isLockFlag, are separate fields with
     * their own setters, and setting one never changes its partner.
     */
    private Integer normallyOpenFlag;
    private Integer isLockFlag;
    private Integer bigBoltFlag;
    private Integer boltFlag;
    private Integer isNoOpenFlag;
    private Integer isClose;
    private Integer coreFlag;
    private Integer systemLanguage;
    private int lockSystemFunction;
    private int lockNetSystemFunction2;
    private String sysTime;
    /**
     * isCover is a primitive int even though its getter and setter use Integer, so Java boxes and
     * unboxes the value at each call.
     */
    private int isCover;

    /**
     * Stored as given; nothing in this class derives any other field from this string.
     */
    public String getDeviceStatusStr() {
        return deviceStatusStr;
    }

    public void setDeviceStatusStr(String deviceStatusStr) {
        this.deviceStatusStr = deviceStatusStr;
    }

    /**
     * Returns null when never set. Assigning the result to an int, as in int open =
     * r.getLockOpen(), then throws NullPointerException, and the same holds for every Integer
     * getter here.
     */
    public Integer getLockOpen() {
        return lockOpen;
    }

    public void setLockOpen(Integer lockOpen) {
        this.lockOpen = lockOpen;
    }

    public Integer getNormallyOpen() {
        return normallyOpen;
    }

    public void setNormallyOpen(Integer normallyOpen) {
        this.normallyOpen = normallyOpen;
    }

    public Integer getIsSound() {
        return isSound;
    }

    public void setIsSound(Integer isSound) {
        this.isSound = isSound;
    }

    public Integer getSysVolume() {
        return sysVolume;
    }

    public void setSysVolume(Integer sysVolume) {
        this.sysVolume = sysVolume;
    }

    public Integer getIsTamperWarn() {
        return isTamperWarn;
    }

    public void setIsTamperWarn(Integer isTamperWarn) {
        this.isTamperWarn = isTamperWarn;
    }

    public Integer getIsLockCoreWarn() {
        return isLockCoreWarn;
    }

    public void setIsLockCoreWarn(Integer isLockCoreWarn) {
        this.isLockCoreWarn = isLockCoreWarn;
    }

    public Integer getIsLock() {
        return isLock;
    }

    public void setIsLock(Integer isLock) {
        this.isLock = isLock;
    }

    public Integer getIsLockCap() {
        return isLockCap;
    }

    public void setIsLockCap(Integer isLockCap) {
        this.isLockCap = isLockCap;
    }

    public Integer getInitStatus() {
        return initStatus;
    }

    public void setInitStatus(Integer initStatus) {
        this.initStatus = initStatus;
    }

    public int getSysTimestamp() {
        return sysTimestamp;
    }

    /**
     * Takes a primitive int, so a caller passing a null Integer gets a NullPointerException at the
     * call, before this setter runs.
     */
    public void setSysTimestamp(int sysTimestamp) {
        this.sysTimestamp = sysTimestamp;
    }

    public Integer getTimezoneOffset() {
        return timezoneOffset;
    }

    public void setTimezoneOffset(Integer timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public Integer getElectricNum() {
        return electricNum;
    }

    public void setElectricNum(Integer electricNum) {
        this.electricNum = electricNum;
    }

    public Integer getNoPowerOpenNo() {
        return noPowerOpenNo;
    }

    public void setNoPowerOpenNo(Integer noPowerOpenNo) {
        this.noPowerOpenNo = noPowerOpenNo;
    }

    public Integer getNoOpenKey() {
        return noOpenKey;
    }

    public void setNoOpenKey(Integer noOpenKey) {
        this.noOpenKey = noOpenKey;
    }

    public Integer getNormallyOpenFlag() {
        return normallyOpenFlag;
    }

    public void setNormallyOpenFlag(Integer normallyOpenFlag) {
        this.normallyOpenFlag = normallyOpenFlag;
    }

    public Integer getIsLockFlag() {
        return isLockFlag;
    }

    public void setIsLockFlag(Integer isLockFlag) {
        this.isLockFlag = isLockFlag;
    }

    public Integer getBigBoltFlag() {
        return bigBoltFlag;
    }

    public void setBigBoltFlag(Integer bigBoltFlag) {
        this.bigBoltFlag = bigBoltFlag;
    }

    public Integer getBoltFlag() {
        return boltFlag;
    }

    public void setBoltFlag(Integer boltFlag) {
        this.boltFlag = boltFlag;
    }

    public Integer getIsNoOpenFlag() {
        return isNoOpenFlag;
    }

    public void setIsNoOpenFlag(Integer isNoOpenFlag) {
        this.isNoOpenFlag = isNoOpenFlag;
    }

    public Integer getIsClose() {
        return isClose;
    }

    public void setIsClose(Integer isClose) {
        this.isClose = isClose;
    }

    public Integer getCoreFlag() {
        return coreFlag;
    }

    public void setCoreFlag(Integer coreFlag) {
        this.coreFlag = coreFlag;
    }

    public Integer getSystemLanguage() {
        return systemLanguage;
    }

    public void setSystemLanguage(Integer systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    /**
     * lockSystemFunction and lockNetSystemFunction2 are kept as whole ints, and this class never
     * splits them into single bits.
     */
    public int getLockSystemFunction() {
        return lockSystemFunction;
    }

    public void setLockSystemFunction(int lockSystemFunction) {
        this.lockSystemFunction = lockSystemFunction;
    }

    public int getLockNetSystemFunction2() {
        return lockNetSystemFunction2;
    }

    public void setLockNetSystemFunction2(int lockNetSystemFunction2) {
        this.lockNetSystemFunction2 = lockNetSystemFunction2;
    }

    public String getSysTime() {
        return sysTime;
    }

    /**
     * No parsing or format check happens here, so any text set here is exactly what getSysTime and
     * toString return.
     */
    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    /**
     * Never null, because the int field is boxed on return; an object whose isCover was never set
     * returns 0.
     */
    public Integer getIsCover() {
        return isCover;
    }

    /**
     * Passing null throws NullPointerException when the value is unboxed into the int field. The
     * other Integer setters accept null without error.
     */
    public void setIsCover(Integer isCover) {
        this.isCover = isCover;
    }

    @Override
    public String toString() {
        // Joins every field in declaration order. Null Integer or String fields print as null (a
        // new instance shows lockOpen=null), while the int fields print 0.
        return "SysParamResult{deviceStatusStr=" + deviceStatusStr + ", lockOpen=" + lockOpen + ", normallyOpen=" + normallyOpen + ", isSound=" + isSound + ", sysVolume=" + sysVolume + ", isTamperWarn=" + isTamperWarn + ", isLockCoreWarn=" + isLockCoreWarn + ", isLock=" + isLock + ", isLockCap=" + isLockCap + ", initStatus=" + initStatus + ", sysTimestamp=" + sysTimestamp + ", timezoneOffset=" + timezoneOffset + ", electricNum=" + electricNum + ", noPowerOpenNo=" + noPowerOpenNo + ", noOpenKey=" + noOpenKey + ", normallyOpenFlag=" + normallyOpenFlag + ", isLockFlag=" + isLockFlag + ", bigBoltFlag=" + bigBoltFlag + ", boltFlag=" + boltFlag + ", isNoOpenFlag=" + isNoOpenFlag + ", isClose=" + isClose + ", coreFlag=" + coreFlag + ", systemLanguage=" + systemLanguage + ", lockSystemFunction=" + lockSystemFunction + ", lockNetSystemFunction2=" + lockNetSystemFunction2 + ", sysTime=" + sysTime + ", isCover=" + isCover + "}";
    }
}
