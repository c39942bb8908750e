/*
 * Adding a key (command 23): key type, the lock key id and app user id it gets, the password or
 * card number (key, 12 bytes), validity (modify time, start, end in seconds, week days, daily start
 * and end minutes, number of uses), and for cmdVersion 12 and up the status and flag bytes. Older
 * locks take only the key type and the password.
 */
package com.talrilia.smart.ble.core.request.param;

public class AddKeyParam extends BaseParam {
    private int status;
    private int flag;
    private int keyType;
    private int addedKeyID;
    private int addedAppUserID;
    private String key;
    private String password;
    private int modifyTimestamp;
    private int validStartTime;
    private int validEndTime;
    private int weak;
    private int dayStartTimes;
    private int dayEndTimes;
    private int vaildNumber;

    public AddKeyParam(int bleProtocolVer) {
        super(bleProtocolVer, (byte) 23);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public int getAddedKeyID() {
        return addedKeyID;
    }

    public void setAddedKeyID(int addedKeyID) {
        this.addedKeyID = addedKeyID;
    }

    public int getAddedAppUserID() {
        return addedAppUserID;
    }

    public void setAddedAppUserID(int addedAppUserID) {
        this.addedAppUserID = addedAppUserID;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getModifyTimestamp() {
        return modifyTimestamp;
    }

    public void setModifyTimestamp(int modifyTimestamp) {
        this.modifyTimestamp = modifyTimestamp;
    }

    public int getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(int validStartTime) {
        this.validStartTime = validStartTime;
    }

    public int getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(int validEndTime) {
        this.validEndTime = validEndTime;
    }

    public int getWeak() {
        return weak;
    }

    public void setWeak(int weak) {
        this.weak = weak;
    }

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

    public int getVaildNumber() {
        return vaildNumber;
    }

    public void setVaildNumber(int vaildNumber) {
        this.vaildNumber = vaildNumber;
    }
}
