/*
 * Reply to setting the system parameters (0x11, or 0x1C for the motor settings): the values the
 * lock now holds. The field names
 * match SetSysParam, so one can be translated into the other through Gson.
 */
package com.talrilia.smart.ble.core.event;

/**
 * Plain holder of the lock's settings after a set: no member checks, converts or limits a value,
 * so whatever int is stored, negative or out of range, comes back unchanged from its getter.
 */
public class SetSysParameterEvent extends BleBaseEvent {
    /**
     * Gson matches these fields to SetSysParam by field name, not by getter, so renaming a field
     * here or there, spellings included, drops that value from the translation, while getters and
     * setters can be renamed freely.
     */
    private int cmdVersion;
    private int setFlag;
    private int lockOpen;
    private int normallyOpen;
    private int isSound;
    private int sysVolume;
    private int isTamperWarn;
    private int isLockCoreWarn;
    private int isLock;
    private int isLockCap;
    private int systemLanguage;
    private int unLockDirection;
    private int tongueLockTime;
    private int squareTongueBlockingCurrentLevel;
    private int squareTongueExcerciseTime;
    private int squareTongueHold;
    private int setKeyTriggerTime;
    private int tongueUlockTime;
    private int lockWaitTime;

    /**
     * Sets only the base mac, serial and result; every setting here stays 0 until its setter or
     * Gson fills it.
     */
    public SetSysParameterEvent(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    /**
     * Failure form: no setting is filled, so a 0 read from such an event comes from this
     * constructor, not from the lock, unless a setter is called afterwards.
     */
    public SetSysParameterEvent(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }

    /**
     * Reads 0 when no setter was called, the same value a lock could report, so a caller cannot
     * tell an unset value from a zero through this getter.
     */
    public int getCmdVersion() {
        return cmdVersion;
    }

    public void setCmdVersion(int cmdVersion) {
        this.cmdVersion = cmdVersion;
    }

    public int getSetFlag() {
        return setFlag;
    }

    public void setSetFlag(int setFlag) {
        this.setFlag = setFlag;
    }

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

    /**
     * Flags such as isSound are plain ints, not booleans, so any value other than 0 or 1 is kept
     * as given instead of being folded to true or false.
     */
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

    public int getSystemLanguage() {
        return systemLanguage;
    }

    public void setSystemLanguage(int systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    public int getUnLockDirection() {
        return unLockDirection;
    }

    public void setUnLockDirection(int unLockDirection) {
        this.unLockDirection = unLockDirection;
    }

    /**
     * Time fields such as tongueLockTime carry no unit in this class; the number is stored and
     * returned as given.
     */
    public int getTongueLockTime() {
        return tongueLockTime;
    }

    public void setTongueLockTime(int tongueLockTime) {
        this.tongueLockTime = tongueLockTime;
    }

    public int getSquareTongueBlockingCurrentLevel() {
        return squareTongueBlockingCurrentLevel;
    }

    public void setSquareTongueBlockingCurrentLevel(int squareTongueBlockingCurrentLevel) {
        this.squareTongueBlockingCurrentLevel = squareTongueBlockingCurrentLevel;
    }

    public int getSquareTongueExcerciseTime() {
        return squareTongueExcerciseTime;
    }

    public void setSquareTongueExcerciseTime(int squareTongueExcerciseTime) {
        this.squareTongueExcerciseTime = squareTongueExcerciseTime;
    }

    public int getSquareTongueHold() {
        return squareTongueHold;
    }

    public void setSquareTongueHold(int squareTongueHold) {
        this.squareTongueHold = squareTongueHold;
    }

    public int getSetKeyTriggerTime() {
        return setKeyTriggerTime;
    }

    public void setSetKeyTriggerTime(int setKeyTriggerTime) {
        this.setKeyTriggerTime = setKeyTriggerTime;
    }

    public int getTongueUlockTime() {
        return tongueUlockTime;
    }

    public void setTongueUlockTime(int tongueUlockTime) {
        this.tongueUlockTime = tongueUlockTime;
    }

    public int getLockWaitTime() {
        return lockWaitTime;
    }

    /**
     * Like every setter here it overwrites the stored value with no range check and returns
     * nothing.
     */
    public void setLockWaitTime(int lockWaitTime) {
        this.lockWaitTime = lockWaitTime;
    }
}
