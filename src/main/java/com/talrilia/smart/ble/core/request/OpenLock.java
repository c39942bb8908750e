/*
 * Opens the lock (0x01). One instance serves the app; each openLock replaces the listener and
 * waits for its own reply.
 */
package com.talrilia.smart.ble.core.request;

import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.OpenLockEvent;
import com.talrilia.smart.ble.core.request.param.BaseParam;
import com.talrilia.smart.ble.util.Logger;

public class OpenLock extends BleBaseRequest {
    private static OpenLock instance;

    public static synchronized OpenLock getInstance() {
        if (instance == null) {
            instance = new OpenLock();
        }
        return instance;
    }

    private OpenLock() {
    }

    /**
     * @param contentVersion 门锁内容版本，仅记录
     */
    public void openLock(String mac, double contentVersion) {
        Logger.d("开锁[" + mac + "] contentVersion = " + contentVersion);
        newRequest(mac).execute(mac, new BaseParam(protocolVerOf(mac), (byte) 1), OpenLockEvent.class);
    }

    /** Each open runs as its own request so a second open does not take the first one's reply. */
    private BleBaseRequest newRequest(String mac) {
        final com.talrilia.smart.ble.api.BleEventDataListener target = eventDataListener;
        BleBaseRequest request = new BleBaseRequest() {
            @Override
            protected BleBaseEvent failEvent(String mac, int result, String message) {
                return new OpenLockEvent(mac, -1, result, message);
            }
        };
        request.setEventDataListener(target);
        return request;
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        return new OpenLockEvent(mac, -1, result, message);
    }
}
