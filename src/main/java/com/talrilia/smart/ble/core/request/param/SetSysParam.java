/*
 * The lock settings to write: command 17 for the general settings (open feedback, normally-open
 * mode, sound, volume, tamper and cylinder alarms, deadlock, lock cap, language; older locks also
 * need the admin password) or 28 for the motor settings (set flag, unlock direction, latch and
 * square-bolt times and levels, key trigger and wait times). The field names match
 * SetSysParameterEvent and the server's names.
 */
package com.talrilia.smart.ble.core.request.param;

/**
 * The command byte is a constructor argument rather than fixed, so one object carries the fields
 * of both the general and the motor settings; nothing here checks which byte was given or which
 * fields were filled for it.
 */
public class SetSysParam extends BaseParam {
    /**
     * Every int field below starts at 0 and adminPassword at null, and each keeps that value until
     * its setter is called.
     */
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
    /**
     * The only reference field and the only one toString leaves out, so logging a SetSysParam does
     * not print the password.
     */
    private String adminPassword;
    private int unLockDirection;
    private int tongueLockTime;
    private int squareTongueBlockingCurrentLevel;
    private int squareTongueExcerciseTime;
    private int squareTongueHold;
    private int setKeyTriggerTime;
    private int tongueUlockTime;
    private int lockWaitTime;

    /**
     * The byte goes to BaseParam unchanged; choosing 17 or 28 is up to the caller, and any other
     * byte is accepted too.
     */
    public SetSysParam(int bleProtocolVer, byte cmd) {
        super(bleProtocolVer, cmd);
    }

    public int getSetFlag() {
        return setFlag;
    }

    /**
     * Like every setter here, stores the value as given with no range or flag check.
     */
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

    public int getIsSound() {
        return isSound;
    }

    public void setIsSound(int isSound) {
        this.isSound = isSound;
    }

    public int getSysVolume() {
        return sysVolume;
    }

    /**
     * No volume range is enforced here; a value such as -1 or 255 is kept as is.
     */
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

    /**
     * isLock and the other is-prefixed fields are plain ints, not booleans, so values other than 0
     * and 1 are stored unchanged.
     */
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

    public String getAdminPassword() {
        return adminPassword;
    }

    /**
     * Accepts null, which leaves the field as it is on a new object.
     */
    public void setAdminPassword(String adminPassword) {
        this.adminPassword = adminPassword;
    }

    public int getUnLockDirection() {
        return unLockDirection;
    }

    public void setUnLockDirection(int unLockDirection) {
        this.unLockDirection = unLockDirection;
    }

    public int getTongueLockTime() {
        return tongueLockTime;
    }

    public void setTongueLockTime(int tongueLockTime) {
        this.tongueLockTime = tongueLockTime;
    }

    public int getSquareTongueBlockingCurrentLevel() {
        return squareTongueBlockingCurrentLevel;
    }

    /**
     * Stores the level as an int with no bounds check.
     */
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

    /**
     * tongueUlockTime and tongueLockTime are separate fields; setting one leaves the other at its
     * own value.
     */
    public void setTongueUlockTime(int tongueUlockTime) {
        this.tongueUlockTime = tongueUlockTime;
    }

    public int getLockWaitTime() {
        return lockWaitTime;
    }

    public void setLockWaitTime(int lockWaitTime) {
        this.lockWaitTime = lockWaitTime;
    }

    /**
     * Prints cmd first, then every field in declaration order except adminPassword; with only
     * sysVolume set to 3, the text holds sysVolume=3 and 0 for each other int field.
     */
    @Override
    public String toString() {
        // String concatenation turns each int into decimal, so a negative value prints with its
        // minus sign, e.g. squareTongueHold=-1.
        return "SetSysParam{cmd=" + getCmd() + ", setFlag=" + setFlag + ", lockOpen=" + lockOpen + ", normallyOpen=" + normallyOpen
                + ", isSound=" + isSound + ", sysVolume=" + sysVolume + ", isTamperWarn=" + isTamperWarn
                + ", isLockCoreWarn=" + isLockCoreWarn + ", isLock=" + isLock + ", isLockCap=" + isLockCap
                + ", systemLanguage=" + systemLanguage + ", unLockDirection=" + unLockDirection
                + ", tongueLockTime=" + tongueLockTime + ", squareTongueBlockingCurrentLevel=" + squareTongueBlockingCurrentLevel
                + ", squareTongueExcerciseTime=" + squareTongueExcerciseTime + ", squareTongueHold=" + squareTongueHold
                + ", setKeyTriggerTime=" + setKeyTriggerTime + ", tongueUlockTime=" + tongueUlockTime
                + ", lockWaitTime=" + lockWaitTime + "}";
    }
}
