/*
 * When a lock was last opened from this phone and how long (milliseconds) it stays open; while
 * that time has not passed, the unlock screens refuse another open with a "lock busy" message.
 */
package com.alvalix.smart.data;

public class OpenLockTime {

    private final long lastOpenTimeMillis;
    private final long lockOpenTime;

    public OpenLockTime(long lastOpenTimeMillis, long lockOpenTime) {
        this.lastOpenTimeMillis = lastOpenTimeMillis;
        this.lockOpenTime = lockOpenTime;
    }

    public long getLastOpenTimeMillis() {
        return lastOpenTimeMillis;
    }

    public long getLockOpenTime() {
        return lockOpenTime;
    }
}
