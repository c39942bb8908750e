/*
 * Reading the key list (command 25, cmdVersion 12 and up): status and the time of the last sync
 * (seconds); the lock sends the keys changed since.
 */
package com.talrilia.smart.ble.core.request.param;

public class SyncKeysParam extends BaseParam {
    private int status;
    private int lastSyncTimestamp;

    public SyncKeysParam(int bleProtocolVer) {
        super(bleProtocolVer, (byte) 25);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLastSyncTimestamp() {
        return lastSyncTimestamp;
    }

    public void setLastSyncTimestamp(int lastSyncTimestamp) {
        this.lastSyncTimestamp = lastSyncTimestamp;
    }
}
