/*
 * System parameters of hotel locks, read (command 34) and written (command 32) as one byte each in
 * this order.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * This is not a BlinkyAction. It travels inside BleSetHotelLockSystemAction as its param, so it
 * has no auth part, and its toString has no super tail.
 */
public class BleHotelLockSystemParam {
    /**
     * Fields are declared in the byte order the class comment gives, so a new parameter belongs at
     * the position of its byte. Each goes as one byte, so meaningful values lie in 0..255 even
     * though the type is int.
     */
    private int normallyOpenMode;
    private int volumeEnable;
    private int tongueChoose;
    private int backLockChoose;
    private int motorDirection;
    private int passwordEnable;
    private int tongueDetection;
    private int replaceSet;
    private int motorDriveTime;
    private int lockOpenTime;
    private int cardDetectiongSensitivity;
    private int passwordSensitivity;
    private int bleConnectInterval;
    private int setKeyFunction;
    private int lowpowerMotorDriverTimeAdd;
    private int expirationAlarmTime;

    /**
     * Getters return a primitive int, so callers never see null. A value never set and one set
     * from null both read as 0.
     */
    public int getNormallyOpenMode() {
        return normallyOpenMode;
    }

    /**
     * Every setter here takes an Integer and maps null to 0 before unboxing, so a source with gaps
     * can be copied field by field without a NullPointerException. For example,
     * setNormallyOpenMode(null) makes getNormallyOpenMode() return 0, while setNormallyOpenMode(1)
     * makes it return 1.
     */
    public void setNormallyOpenMode(Integer normallyOpenMode) {
        this.normallyOpenMode = normallyOpenMode == null ? 0 : normallyOpenMode;
    }

    public int getVolumeEnable() {
        return volumeEnable;
    }

    public void setVolumeEnable(Integer volumeEnable) {
        this.volumeEnable = volumeEnable == null ? 0 : volumeEnable;
    }

    public int getTongueChoose() {
        return tongueChoose;
    }

    public void setTongueChoose(Integer tongueChoose) {
        this.tongueChoose = tongueChoose == null ? 0 : tongueChoose;
    }

    public int getBackLockChoose() {
        return backLockChoose;
    }

    public void setBackLockChoose(Integer backLockChoose) {
        this.backLockChoose = backLockChoose == null ? 0 : backLockChoose;
    }

    public int getMotorDirection() {
        return motorDirection;
    }

    public void setMotorDirection(Integer motorDirection) {
        this.motorDirection = motorDirection == null ? 0 : motorDirection;
    }

    public int getPasswordEnable() {
        return passwordEnable;
    }

    public void setPasswordEnable(Integer passwordEnable) {
        this.passwordEnable = passwordEnable == null ? 0 : passwordEnable;
    }

    public int getTongueDetection() {
        return tongueDetection;
    }

    public void setTongueDetection(Integer tongueDetection) {
        this.tongueDetection = tongueDetection == null ? 0 : tongueDetection;
    }

    public int getReplaceSet() {
        return replaceSet;
    }

    public void setReplaceSet(Integer replaceSet) {
        this.replaceSet = replaceSet == null ? 0 : replaceSet;
    }

    public int getMotorDriveTime() {
        return motorDriveTime;
    }

    public void setMotorDriveTime(Integer motorDriveTime) {
        this.motorDriveTime = motorDriveTime == null ? 0 : motorDriveTime;
    }

    public int getLockOpenTime() {
        return lockOpenTime;
    }

    public void setLockOpenTime(Integer lockOpenTime) {
        this.lockOpenTime = lockOpenTime == null ? 0 : lockOpenTime;
    }

    public int getCardDetectiongSensitivity() {
        return cardDetectiongSensitivity;
    }

    public void setCardDetectiongSensitivity(Integer cardDetectiongSensitivity) {
        this.cardDetectiongSensitivity = cardDetectiongSensitivity == null ? 0 : cardDetectiongSensitivity;
    }

    public int getPasswordSensitivity() {
        return passwordSensitivity;
    }

    public void setPasswordSensitivity(Integer passwordSensitivity) {
        this.passwordSensitivity = passwordSensitivity == null ? 0 : passwordSensitivity;
    }

    public int getBleConnectInterval() {
        return bleConnectInterval;
    }

    public void setBleConnectInterval(Integer bleConnectInterval) {
        this.bleConnectInterval = bleConnectInterval == null ? 0 : bleConnectInterval;
    }

    public int getSetKeyFunction() {
        return setKeyFunction;
    }

    public void setSetKeyFunction(Integer setKeyFunction) {
        this.setKeyFunction = setKeyFunction == null ? 0 : setKeyFunction;
    }

    public int getLowpowerMotorDriverTimeAdd() {
        return lowpowerMotorDriverTimeAdd;
    }

    public void setLowpowerMotorDriverTimeAdd(Integer lowpowerMotorDriverTimeAdd) {
        this.lowpowerMotorDriverTimeAdd = lowpowerMotorDriverTimeAdd == null ? 0 : lowpowerMotorDriverTimeAdd;
    }

    public int getExpirationAlarmTime() {
        return expirationAlarmTime;
    }

    /**
     * Because 0 is both the null replacement and an ordinary value, this class cannot tell an
     * omitted parameter from an explicit 0. Writing back a set that was read therefore means
     * filling every field from it first.
     */
    public void setExpirationAlarmTime(Integer expirationAlarmTime) {
        this.expirationAlarmTime = expirationAlarmTime == null ? 0 : expirationAlarmTime;
    }

    @Override
    public String toString() {
        // Prints all sixteen fields in declaration order, which is also the byte order, so a log
        // line can be set beside a raw frame byte by byte.
        return "BleHotelLockSystemParam{normallyOpenMode=" + normallyOpenMode + ", volumeEnable=" + volumeEnable + ", tongueChoose=" + tongueChoose + ", backLockChoose=" + backLockChoose + ", motorDirection=" + motorDirection + ", passwordEnable=" + passwordEnable + ", tongueDetection=" + tongueDetection + ", replaceSet=" + replaceSet + ", motorDriveTime=" + motorDriveTime + ", lockOpenTime=" + lockOpenTime + ", cardDetectiongSensitivity=" + cardDetectiongSensitivity + ", passwordSensitivity=" + passwordSensitivity + ", bleConnectInterval=" + bleConnectInterval + ", setKeyFunction=" + setKeyFunction + ", lowpowerMotorDriverTimeAdd=" + lowpowerMotorDriverTimeAdd + ", expirationAlarmTime=" + expirationAlarmTime + "}";
    }
}
