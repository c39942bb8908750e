/*
 * Reads the lock's key list (command 25) changed since lastSyncTimestamp (seconds).
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * Holds the single timestamp that bounds a key list read; it can be given through the constructor
 * or the setter.
 */
public class SyncLockKeyAction extends BlinkyAction {
    private long lastSyncTimestamp;

    /**
     * Leaves lastSyncTimestamp at 0, which as a since-time reaches back to the start, as a first
     * full sync would need.
     */
    public SyncLockKeyAction() {
    }

    /**
     * Seconds, as stated above; passing milliseconds would push the bound far into the future.
     */
    public SyncLockKeyAction(long lastSyncTimestamp) {
        this.lastSyncTimestamp = lastSyncTimestamp;
    }

    public long getLastSyncTimestamp() {
        return lastSyncTimestamp;
    }

    public void setLastSyncTimestamp(long lastSyncTimestamp) {
        this.lastSyncTimestamp = lastSyncTimestamp;
    }

    @Override
    public String toString() {
        return "SyncLockKeyAction{lastSyncTimestamp=" + lastSyncTimestamp + ", " + super.toString() + "}";
    }
}
