/*
 * Lock system parameters to write. cmdType 2 writes the motor parameters (command 28), anything
 * else the general ones (command 17); for each, 0 or -1 in an optional field means unchanged.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * Holds every writable lock system setting in one object, and cmdType chooses which of two command
 * groups is built from it. All fields are ints except adminPassword, each with a plain getter and
 * setter and no validation. Unset ints stay 0, and 0 marks a field as unchanged. A caller can
 * therefore create one instance, set only the settings to alter, and leave the rest as the lock
 * has them.
 */
public class SetSysParamAction extends BlinkyAction {
    /**
     * Only the value 2 selects the motor group. 0, the default, and every other number select the
     * general group, so forgetting to set it sends the general parameters.
     */
    private int cmdType;
    private int lockOpen;
    private int normallyOpen;
    private int isSound;
    private int sysVolume;
    private int isTamperWarn;
    private int isLockCoreWarn;
    private int isLock;
    private int isLockCap;
    private int systemLanguage;
    private int replaceSet;
    private int antiCopyFunction;
    private int keyTrialErrorAlarmEn;
    private int noneCloseVoiceAlarmEn;
    /**
     * The only String field. Unset it is null rather than 0, so the 0 or -1 rule for ints does not
     * describe it.
     */
    private String adminPassword;
    private int setFlag;
    private int unLockDirection;
    /**
     * Set independently of tongueUlockTime; nothing in this class relates the two times.
     */
    private int tongueLockTime;
    private int squareTongueBlockingCurrentLevel;
    private int squareTongueExcerciseTime;
    private int squareTongueHold;
    private int setKeyTriggerTime;
    private int tongueUlockTime;
    private int lockWaitTime;

    public int getCmdType() {
        return cmdType;
    }

    /**
     * Set this before the instance is sent, since it decides which group of fields is used, not
     * what they hold.
     */
    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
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

    public int getReplaceSet() {
        return replaceSet;
    }

    public void setReplaceSet(int replaceSet) {
        this.replaceSet = replaceSet;
    }

    public int getAntiCopyFunction() {
        return antiCopyFunction;
    }

    public void setAntiCopyFunction(int antiCopyFunction) {
        this.antiCopyFunction = antiCopyFunction;
    }

    public int getKeyTrialErrorAlarmEn() {
        return keyTrialErrorAlarmEn;
    }

    public void setKeyTrialErrorAlarmEn(int keyTrialErrorAlarmEn) {
        this.keyTrialErrorAlarmEn = keyTrialErrorAlarmEn;
    }

    public int getNoneCloseVoiceAlarmEn() {
        return noneCloseVoiceAlarmEn;
    }

    public void setNoneCloseVoiceAlarmEn(int noneCloseVoiceAlarmEn) {
        this.noneCloseVoiceAlarmEn = noneCloseVoiceAlarmEn;
    }

    public String getAdminPassword() {
        return adminPassword;
    }

    /**
     * Stores the reference as given; null is accepted and prints as null in toString.
     */
    public void setAdminPassword(String adminPassword) {
        this.adminPassword = adminPassword;
    }

    public int getSetFlag() {
        return setFlag;
    }

    /**
     * The doubled word in the name is just the set prefix plus the field name setFlag.
     */
    public void setSetFlag(int setFlag) {
        this.setFlag = setFlag;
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
     * Stores the level unchecked; any int passes, including -1.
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

    public void setTongueUlockTime(int tongueUlockTime) {
        this.tongueUlockTime = tongueUlockTime;
    }

    public int getLockWaitTime() {
        return lockWaitTime;
    }

    public void setLockWaitTime(int lockWaitTime) {
        this.lockWaitTime = lockWaitTime;
    }

    @Override
    public String toString() {
        // Prints all 24 fields regardless of cmdType, so fields from the unused group appear too,
        // followed by the parent's text.
        return "SetSysParamAction{cmdType=" + cmdType + ", lockOpen=" + lockOpen + ", normallyOpen=" + normallyOpen + ", isSound=" + isSound + ", sysVolume=" + sysVolume + ", isTamperWarn=" + isTamperWarn + ", isLockCoreWarn=" + isLockCoreWarn + ", isLock=" + isLock + ", isLockCap=" + isLockCap + ", systemLanguage=" + systemLanguage + ", replaceSet=" + replaceSet + ", antiCopyFunction=" + antiCopyFunction + ", keyTrialErrorAlarmEn=" + keyTrialErrorAlarmEn + ", noneCloseVoiceAlarmEn=" + noneCloseVoiceAlarmEn + ", adminPassword=" + adminPassword + ", setFlag=" + setFlag + ", unLockDirection=" + unLockDirection + ", tongueLockTime=" + tongueLockTime + ", squareTongueBlockingCurrentLevel=" + squareTongueBlockingCurrentLevel + ", squareTongueExcerciseTime=" + squareTongueExcerciseTime + ", squareTongueHold=" + squareTongueHold + ", setKeyTriggerTime=" + setKeyTriggerTime + ", tongueUlockTime=" + tongueUlockTime + ", lockWaitTime=" + lockWaitTime + ", " + super.toString() + "}";
    }
}
