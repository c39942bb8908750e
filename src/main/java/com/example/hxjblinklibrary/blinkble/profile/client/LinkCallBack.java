/*
 * Listener for BLE link lifecycle events and device event reports, set through setLinkCallBack.
 * Connecting, disconnecting and failed-to-connect have empty default bodies, so implementers may
 * skip them.
 */
package com.example.hxjblinklibrary.blinkble.profile.client;

import android.bluetooth.BluetoothDevice;

public interface LinkCallBack {

    void onDeviceConnected(final BluetoothDevice device);

    void onDeviceReady(final BluetoothDevice device);

    void onDeviceDisconnected(final BluetoothDevice device);

    default void onDeviceDisconnecting(final BluetoothDevice device) {

    }

    default void onDeviceConnecting(final BluetoothDevice device) {
    }

    default void onDeviceFailedToConnect(final BluetoothDevice device) {
    }

    /**
     * This is the only callback with no BluetoothDevice; it carries a message, an int flag and a
     * serial string.
     */
    void onEventReport(String msg, int flag, String sn);

    /**
     * Still abstract despite deprecation, so every implementer must provide it.
     */
    @Deprecated
    void onDeviceNotSupported(final BluetoothDevice device);

    @Deprecated
    void onLinkLossOccurred(final BluetoothDevice device);

    @Deprecated
    void onError(final BluetoothDevice device,
                 final String message, final int errorCode);
}
