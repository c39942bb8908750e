/*
 * Opens the GATT connection to an older lock found by Scanner. A connection BleManager already
 * keeps for the mac is reused at once. Otherwise a new BleGatt (the connection's callback) is kept
 * under the mac and the connection is made; the listener gets 0 and the BluetoothGatt, or 323 and
 * null when the link fails or CONNECT_TIMEOUT passes first.
 */
package com.talrilia.smart.ble.core.connect;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import com.talrilia.smart.application.TalriLiaApplication;
import com.talrilia.smart.ble.bean.BroadcastData;
import com.talrilia.smart.ble.core.BleGatt;
import com.talrilia.smart.ble.core.BleManager;

public class Connector {
    public static final long CONNECT_TIMEOUT = 10 * 1000L;

    public interface OnConnectListener {
        void onConnectResult(int connectResult, BluetoothGatt gatt);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean done;

    public void doConnect(final String mac, BluetoothDevice device, BroadcastData data, final OnConnectListener listener) {
        BleGatt kept = BleManager.getBleGatt(mac);
        if (kept != null && kept.isConnected() && kept.getBluetoothGatt() != null) {
            if (data != null) {
                kept.setBroadcastData(data);
            }
            listener.onConnectResult(0, kept.getBluetoothGatt());
            return;
        }
        final BleGatt bleGatt = new BleGatt(mac, data);
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                if (finish()) {
                    BleManager.removeBleGatt(mac);
                    listener.onConnectResult(323, null);
                }
            }
        };
        bleGatt.setConnectionListener(new BleGatt.ConnectionListener() {
            @Override
            public void onConnectionChanged(boolean connected, BluetoothGatt gatt) {
                handler.removeCallbacks(timeout);
                if (finish()) {
                    listener.onConnectResult(connected ? 0 : 323, connected ? gatt : null);
                }
            }
        });
        BleManager.putBleGatt(mac, bleGatt);
        handler.postDelayed(timeout, CONNECT_TIMEOUT);
        BluetoothGatt gatt = device.connectGatt(TalriLiaApplication.getAppContext(), false, bleGatt, BluetoothDevice.TRANSPORT_LE);
        if (bleGatt.getBluetoothGatt() == null) {
            bleGatt.setBluetoothGatt(gatt);
        }
    }

    private synchronized boolean finish() {
        if (done) {
            return false;
        }
        done = true;
        return true;
    }
}
