/*
 * Connects to the lock and opens an authorized session ahead of opening it (no command is sent);
 * result 0 once the session is open. One instance serves the app.
 */
package com.talrilia.smart.ble.core.request;

import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.OpenLockPreEvent;

public class OpenLockPre extends BleBaseRequest {
    private static OpenLockPre instance;

    public static synchronized OpenLockPre getInstance() {
        if (instance == null) {
            instance = new OpenLockPre();
        }
        return instance;
    }

    private OpenLockPre() {
    }

    public void openLockPre(String mac) {
        final com.talrilia.smart.ble.api.BleEventDataListener target = eventDataListener;
        BleBaseRequest request = new BleBaseRequest() {
            @Override
            protected BleBaseEvent failEvent(String mac, int result, String message) {
                return new OpenLockPreEvent(mac, -1, result, message);
            }
        };
        request.setEventDataListener(target);
        request.execute(mac, null, OpenLockPreEvent.class);
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        return new OpenLockPreEvent(mac, -1, result, message);
    }
}
