/*
 * Adds a key to the lock (command 23): the key type (password, card, fingerprint...; 255 lets the
 * lock choose), its id and key group, the secret (a password as text, or hex bytes when
 * keyDataType is 1), and its validity: time window in seconds, week days, daily start and end in
 * minutes, and the number of uses (255 unlimited).
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * A plain mutable carrier: every setter stores its argument unchanged, with no range or null
 * checks, so limits such as the 255 sentinels are the caller's to keep. Fields never set keep Java
 * defaults, 0 for the numbers and null for password, and go out that way.
 */
public class AddLockKeyAction extends BlinkyAction {
    /**
     * status, flag, vaildMode, authorMode and localRemoteMode pass through as plain ints; this
     * class gives them no meaning and applies no default beyond 0.
     */
    private int status;
    private int flag;
    private int addedKeyType;
    private int addedKeyID;
    private int addedKeyGroupId;
    private int keyDataType;
    /**
     * Nothing here checks the string against keyDataType, so set the two together: with
     * keyDataType 1 it holds hex digits such as "0a1b2c", otherwise password text such as
     * "123456".
     */
    private String password;
    private long modifyTimestamp;
    /**
     * Both ends are counted in seconds, so a key valid for one day from a start s has validEndTime
     * s + 86400.
     */
    private long validStartTime;
    private long validEndTime;
    private int week;
    /**
     * Minutes since midnight, so a daily window from 08:30 to 17:30 is dayStartTimes 510 (8 × 60 +
     * 30) and dayEndTimes 1050.
     */
    private int dayStartTimes;
    private int dayEndTimes;
    private int vaildNumber;
    private int vaildMode;
    private int authorMode;
    private int localRemoteMode;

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

    public int getAddedKeyType() {
        return addedKeyType;
    }

    public void setAddedKeyType(int addedKeyType) {
        this.addedKeyType = addedKeyType;
    }

    public int getAddedKeyID() {
        return addedKeyID;
    }

    public void setAddedKeyID(int addedKeyID) {
        this.addedKeyID = addedKeyID;
    }

    public int getAddedKeyGroupId() {
        return addedKeyGroupId;
    }

    public void setAddedKeyGroupId(int addedKeyGroupId) {
        this.addedKeyGroupId = addedKeyGroupId;
    }

    public int getKeyDataType() {
        return keyDataType;
    }

    public void setKeyDataType(int keyDataType) {
        this.keyDataType = keyDataType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getModifyTimestamp() {
        return modifyTimestamp;
    }

    public void setModifyTimestamp(long modifyTimestamp) {
        this.modifyTimestamp = modifyTimestamp;
    }

    public long getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(long validStartTime) {
        this.validStartTime = validStartTime;
    }

    public long getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(long validEndTime) {
        this.validEndTime = validEndTime;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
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

    public int getVaildMode() {
        return vaildMode;
    }

    public void setVaildMode(int vaildMode) {
        this.vaildMode = vaildMode;
    }

    public int getAuthorMode() {
        return authorMode;
    }

    public void setAuthorMode(int authorMode) {
        this.authorMode = authorMode;
    }

    public int getLocalRemoteMode() {
        return localRemoteMode;
    }

    public void setLocalRemoteMode(int localRemoteMode) {
        this.localRemoteMode = localRemoteMode;
    }

    @Override
    public String toString() {
        // Lists every field, password included, and then super.toString(). That tail repeats the
        // class name and holds the auth part, which prints only mac, keyGroupId and
        // bleProtocolVer. With no auth part set, the tail reads AddLockKeyAction{null}.
        return "AddLockKeyAction{status=" + status + ", flag=" + flag + ", addedKeyType=" + addedKeyType + ", addedKeyID=" + addedKeyID + ", addedKeyGroupId=" + addedKeyGroupId + ", keyDataType=" + keyDataType + ", password=" + password + ", modifyTimestamp=" + modifyTimestamp + ", validStartTime=" + validStartTime + ", validEndTime=" + validEndTime + ", week=" + week + ", dayStartTimes=" + dayStartTimes + ", dayEndTimes=" + dayEndTimes + ", vaildNumber=" + vaildNumber + ", vaildMode=" + vaildMode + ", authorMode=" + authorMode + ", localRemoteMode=" + localRemoteMode + ", " + super.toString() + "}";
    }
}
