/*
 * Third step of a session (0xF2): presents the user's author code; after it the connection counts as
 * authorized (online) and commands of that user are accepted.
 */
package com.talrilia.smart.ble.core.request;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;
import com.talrilia.smart.ble.bean.BroadcastData;
import com.talrilia.smart.ble.core.BleCmdManager;
import com.talrilia.smart.ble.core.BleManager;
import com.talrilia.smart.ble.core.event.AuthorEvent;
import com.talrilia.smart.ble.core.event.BleBaseEvent;

/**
 * Presents the author code on a connection already set up; BleBaseRequest.openSession runs it
 * after the session id and dynamic key succeed.
 */
public class Author extends BleBaseRequest {
    public interface OnAuthorListener {
        void onAuthorResult(AuthorEvent event);
    }

    private OnAuthorListener listener;

    public void author(String mac, BroadcastData data, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                         OnAuthorListener listener) {
        this.listener = listener;
        // Without a stored author code nothing is written: the request ends at once with 618
        // through onFailure.
        if (TextUtils.isEmpty(BleManager.getAuthorCode(mac))) {
            onFailure(618, "no author code");
            return;
        }
        // Uses send, not execute, because execute would try to open a session again on a
        // connection whose session is not ready yet.
        send(mac, BleCmdManager.author(mac, data), AuthorEvent.class);
    }

    @Override
    protected void deliver(BleBaseEvent event) {
        // Both the matched reply (isReply checks for AuthorEvent) and failEvent yield an
        // AuthorEvent, so this cast holds.
        AuthorEvent reply = (AuthorEvent) event;
        if (listener != null) {
            listener.onAuthorResult(reply);
        }
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        return new AuthorEvent(mac, -1, result, message);
    }
}
