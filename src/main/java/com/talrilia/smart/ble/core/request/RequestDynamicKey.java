/*
 * Second step of a session (0xF1): asks the lock for the dynamic key that encrypts the session's
 * later frames (protocol flag 3); BleManager keeps it.
 */
package com.talrilia.smart.ble.core.request;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import com.talrilia.smart.ble.bean.BroadcastData;
import com.talrilia.smart.ble.core.BleCmdManager;
import com.talrilia.smart.ble.core.BleManager;
import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.RequestKeyEvent;

/**
 * Unlike the command requests, this one uses send with a frame already built by BleCmdManager
 * instead of execute with a param, because the frame comes from the broadcast data.
 */
public class RequestDynamicKey extends BleBaseRequest {
    public interface OnRequestKeyListener {
        void onRequestKeyResult(RequestKeyEvent event);
    }

    /**
     * Per instance: a later requestKey on the same object replaces the listener that receives the
     * reply.
     */
    private OnRequestKeyListener listener;

    public void requestKey(String mac, BroadcastData data, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                         OnRequestKeyListener listener) {
        this.listener = listener;
        // The frame is built from mac and data only; the gatt and characteristic arguments do not
        // take part in it.
        send(mac, BleCmdManager.requestDynamicKey(mac, data), RequestKeyEvent.class);
    }

    @Override
    protected void deliver(BleBaseEvent event) {
        RequestKeyEvent reply = (RequestKeyEvent) event;
        // The key is kept only when the result is 0 and a key is present. A failed reply or one
        // without a key leaves BleManager unchanged, but it still reaches the listener below.
        if (reply.getResult() == 0 && reply.getDynamicKey() != null) {
            // The key is stored before the listener runs, so anything the listener starts next can
            // already find it in BleManager under this mac.
            BleManager.putDynamicKey(getMac(), reply.getDynamicKey());
        }
        if (listener != null) {
            listener.onRequestKeyResult(reply);
        }
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        // A failure arrives as a RequestKeyEvent with no key, so the store step above skips it.
        return new RequestKeyEvent(mac, -1, result, message);
    }
}
