/*
 * Reads the lock's key list (0x19): one SyncKeyEvent per key, result 666 until the last; each is
 * handed on.
 */
package com.talrilia.smart.ble.core.request;

import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.SyncKeyEvent;
import com.talrilia.smart.ble.core.request.param.SyncKeysParam;

public class SyncKeyLists extends BleBaseRequest {
    /**
     * @param lastSyncTimestamp 上次同步时间戳
     */
    public void syncKeyLists(String mac, int status, int lastSyncTimestamp) {
        SyncKeysParam param = new SyncKeysParam(protocolVerOf(mac));
        param.setStatus(status);
        param.setLastSyncTimestamp(lastSyncTimestamp);
        execute(mac, param, SyncKeyEvent.class);
    }

    @Override
    protected boolean deliverPart(BleBaseEvent event) {
        return true;
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        return new SyncKeyEvent(mac, -1, result, message);
    }
}
