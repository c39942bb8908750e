/*
 * One old-format unlock record (9 bytes, see ParseData.parseLockLog): the lock key id used, its
 * key type and the unlock time in milliseconds.
 */
package com.talrilia.smart.ble.bean;

public class LockLog {
    private int keyId;
    private int keyType;
    private long unlockTime;

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public long getUnlockTime() {
        return unlockTime;
    }

    public void setUnlockTime(long unlockTime) {
        this.unlockTime = unlockTime;
    }

    @Override
    public String toString() {
        return "LockLog{" + "keyId=" + keyId + ", " + "keyType=" + keyType + ", " + "unlockTime=" + unlockTime + "}";
    }
}
