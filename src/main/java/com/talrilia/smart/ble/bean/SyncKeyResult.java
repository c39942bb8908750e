/*
 * One key from the lock's key list (reply 0x19): its lock key id, key type, the app user it
 * belongs to, whether it is enabled, and its last modification time (seconds).
 */
package com.talrilia.smart.ble.bean;

public class SyncKeyResult {
    private int lockKeyId;
    private int keyType;
    private int appUserId;
    private int enable;
    private long modifyTimestamp;

    public int getLockKeyId() {
        return lockKeyId;
    }

    public void setLockKeyId(int lockKeyId) {
        this.lockKeyId = lockKeyId;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public int getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(int appUserId) {
        this.appUserId = appUserId;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public long getModifyTimestamp() {
        return modifyTimestamp;
    }

    public void setModifyTimestamp(long modifyTimestamp) {
        this.modifyTimestamp = modifyTimestamp;
    }

    @Override
    public String toString() {
        return "SyncKeyResult{" + "lockKeyId=" + lockKeyId + ", " + "keyType=" + keyType + ", " + "appUserId=" + appUserId + ", " + "enable=" + enable + ", " + "modifyTimestamp=" + modifyTimestamp + "}";
    }
}
