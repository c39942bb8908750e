/*
 * First step of a session (0xF0): asks the lock for a session id, which BleManager keeps for the
 * header of every later frame.
 */
package com.talrilia.smart.ble.core.request;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import com.talrilia.smart.ble.bean.BroadcastData;
import com.talrilia.smart.ble.core.BleCmdManager;
import com.talrilia.smart.ble.core.BleManager;
import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.RequestSessionIdEvent;

/**
 * Runs the session's first step with send and a frame from BleCmdManager, built from the lock's
 * broadcast data, rather than with a command param.
 */
public class RequestSessionId extends BleBaseRequest {
    public interface OnRequestSessionIdListener {
        void onRequestSessionIdResult(RequestSessionIdEvent event);
    }

    /**
     * Replaced by every requestSessionId call on this instance, so only the latest listener hears
     * the reply.
     */
    private OnRequestSessionIdListener listener;

    public void requestSessionId(String mac, BroadcastData data, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                         OnRequestSessionIdListener listener) {
        this.listener = listener;
        // Only mac and the broadcast data go into the frame; gatt and characteristic are not used
        // to build it.
        send(mac, BleCmdManager.requestSessionId(mac, data), RequestSessionIdEvent.class);
    }

    @Override
    protected void deliver(BleBaseEvent event) {
        RequestSessionIdEvent reply = (RequestSessionIdEvent) event;
        // A session id of 0 counts as none. For example, result 0 with id 0 stores nothing, while
        // result 0 with a non-zero id stores it. In both cases the listener is still called.
        if (reply.getResult() == 0 && reply.getSessionId() != 0L) {
            // The id is stored before the listener is told, so a next step the listener starts
            // finds the id already kept for this mac.
            BleManager.putSessionId(getMac(), reply.getSessionId());
        }
        if (listener != null) {
            listener.onRequestSessionIdResult(reply);
        }
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        // The failure event carries no session id, so the check above leaves BleManager as it was.
        return new RequestSessionIdEvent(mac, -1, result, message);
    }
}
