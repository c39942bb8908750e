/*
 * One open GATT connection to an older lock, kept by BleManager under the lock's mac. It is the
 * BluetoothGattCallback of that connection and hands each callback on: the connection state to the
 * Connector waiting for it (and a DisconnectEvent to everyone when the link drops), the discovered
 * services and the notification switch to the Discoverer, the lock's notifications to
 * ReceiveManager, and the device-information reads as ReadFirmwareVersionEvent and
 * ReadHardwareVersionEvent. Frames are written in 20-byte pieces, one after the other's write
 * callback. The task marks are the serials (or read ids) still waiting for an answer.
 */
package com.talrilia.smart.ble.core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import com.talrilia.smart.ble.bean.BroadcastData;
import com.talrilia.smart.ble.core.connect.DisconnectEvent;
import com.talrilia.smart.ble.core.request.ota.ReadFirmwareVersionEvent;
import com.talrilia.smart.ble.core.request.ota.ReadHardwareVersionEvent;
import com.talrilia.smart.ble.update.data.Statics;
import com.talrilia.smart.ble.util.ByteUtil;
import com.talrilia.smart.ble.util.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BleGatt extends BluetoothGattCallback {
    /**
     * A frame is cut into writes of at most this many bytes. A 45-byte frame goes out as 20, 20
     * and 5 bytes.
     */
    private static final int PIECE = 20;

    /** Told once when the connection is made or fails. */
    public interface ConnectionListener {
        void onConnectionChanged(boolean connected, BluetoothGatt gatt);
    }

    /** Told when services are discovered and when the notification switch has been written. */
    public interface DiscoveryListener {
        void onServicesDiscovered(boolean success);

        void onNotificationEnabled(boolean success);
    }

    private final String mac;
    private BroadcastData broadcastData;
    private BluetoothGatt bluetoothGatt;
    private BluetoothGattCharacteristic characteristic;
    /**
     * These flags are written by the GATT callbacks and read by the threads that call write and
     * the is-methods, hence volatile.
     */
    private volatile boolean connected;
    private volatile boolean authored;
    private volatile boolean sessionReady;
    /**
     * Only close sets this, and nothing resets it. A closed instance ignores every later
     * connection change, so a new connection needs a new BleGatt.
     */
    private volatile boolean closed;
    private ConnectionListener connectionListener;
    private DiscoveryListener discoveryListener;
    /**
     * A set, so adding the same serial twice and removing it once leaves no task.
     */
    private final Set<Integer> tasks = ConcurrentHashMap.newKeySet();
    /**
     * Guarded by its own monitor, together with writing.
     */
    private final LinkedList<byte[]> pieces = new LinkedList<>();
    /**
     * True while a piece is in flight. The next piece is then sent from onCharacteristicWrite
     * instead of from write.
     */
    private boolean writing;

    public BleGatt(String mac, BroadcastData broadcastData) {
        this.mac = mac;
        this.broadcastData = broadcastData;
    }

    public String getMac() {
        return mac;
    }

    public BroadcastData getBroadcastData() {
        return broadcastData;
    }

    public void setBroadcastData(BroadcastData broadcastData) {
        this.broadcastData = broadcastData;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public void setBluetoothGatt(BluetoothGatt bluetoothGatt) {
        this.bluetoothGatt = bluetoothGatt;
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
    }

    public boolean isConnected() {
        // False as soon as close runs, even before Android reports the link down.
        return connected && !closed;
    }

    /** True once the lock accepted the author code on this connection. */
    public boolean isAuthored() {
        return authored && isConnected();
    }

    public void setAuthored(boolean authored) {
        this.authored = authored;
    }

    /** True once a session id and dynamic key were agreed on this connection (and, outside adding, authorized). */
    public boolean isSessionReady() {
        return sessionReady && isConnected();
    }

    public void setSessionReady(boolean sessionReady) {
        this.sessionReady = sessionReady;
    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    public void setDiscoveryListener(DiscoveryListener discoveryListener) {
        this.discoveryListener = discoveryListener;
    }

    public void addTask(int task) {
        tasks.add(task);
    }

    public void removeTask(int task) {
        tasks.remove(task);
    }

    public boolean hasTask() {
        return !tasks.isEmpty();
    }

    /** Queues a whole frame; it goes out in 20-byte pieces. False when there is nothing to write to. */
    public boolean write(byte[] message) {
        // An empty message passes this check. It queues nothing and still returns true.
        if (!isConnected() || bluetoothGatt == null || characteristic == null || message == null) {
            return false;
        }
        // Writing counts as use, so a pending disconnectDelayed cannot cut the link in the middle
        // of a frame.
        BleManager.cancelDelayedDisconnect(mac);
        synchronized (pieces) {
            for (int i = 0; i < message.length; i += PIECE) {
                pieces.add(Arrays.copyOfRange(message, i, Math.min(message.length, i + PIECE)));
            }
            // When a piece is already in flight, the new pieces wait behind it. Frames are never
            // interleaved.
            if (!writing) {
                writeNext();
            }
        }
        return true;
    }

    /**
     * Runs from write while it holds the monitor, and from the write callback. Either way, one
     * piece is in flight at a time.
     */
    private void writeNext() {
        synchronized (pieces) {
            byte[] piece = pieces.poll();
            if (piece == null || bluetoothGatt == null) {
                writing = false;
                return;
            }
            writing = true;
            characteristic.setValue(piece);
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            // A refused write drops every queued piece, including later frames. The caller of
            // write has already been told true.
            if (!bluetoothGatt.writeCharacteristic(characteristic)) {
                Logger.w("write failed: " + ByteUtil.bytesToHexString(piece));
                pieces.clear();
                writing = false;
            }
        }
    }

    /** Closes the connection without waiting for the lock. */
    public void close() {
        // Set first, so the callbacks that disconnect() triggers are ignored by
        // onConnectionStateChange.
        closed = true;
        authored = false;
        sessionReady = false;
        synchronized (pieces) {
            pieces.clear();
            writing = false;
        }
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
        }
        // DisconnectEvent is posted only when the link was up. Together with the callback path,
        // one drop gives one event.
        if (connected) {
            connected = false;
            EventBus.getDefault().post(new DisconnectEvent(mac));
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // After close the instance is finished. Late callbacks must not reopen it or notify
        // anyone.
        if (closed) {
            return;
        }
        // Taken before the field is cleared, so the Connector hears about this attempt exactly
        // once.
        ConnectionListener listener = connectionListener;
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            bluetoothGatt = gatt;
            connected = true;
            connectionListener = null;
            if (listener != null) {
                listener.onConnectionChanged(true, gatt);
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
            boolean wasConnected = connected;
            connected = false;
            authored = false;
            sessionReady = false;
            connectionListener = null;
            // For the registered instance, removeBleGatt also drops the session id and dynamic key
            // and runs close. Close posts no second event because connected is already false. For
            // a stray instance, only the Android handle is closed.
            if (BleManager.getBleGatt(mac) == this) {
                BleManager.removeBleGatt(mac);
            } else {
                gatt.close();
            }
            if (listener != null) {
                listener.onConnectionChanged(false, null);
            }
            // A connect attempt that never succeeded posts no DisconnectEvent; only its listener
            // learns of the failure.
            if (wasConnected) {
                EventBus.getDefault().post(new DisconnectEvent(mac));
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // Unlike the descriptor callback, this keeps the listener, because the same Discoverer
        // still waits for onNotificationEnabled.
        DiscoveryListener listener = discoveryListener;
        if (listener != null) {
            listener.onServicesDiscovered(status == BluetoothGatt.GATT_SUCCESS);
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        DiscoveryListener listener = discoveryListener;
        // Cleared here: writing the notification descriptor is the last discovery step.
        discoveryListener = null;
        if (listener != null) {
            listener.onNotificationEnabled(status == BluetoothGatt.GATT_SUCCESS);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // A failed piece ends the frame. The rest are dropped, so the lock never receives half a
        // frame followed by a new one.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            synchronized (pieces) {
                pieces.clear();
                writing = false;
            }
            return;
        }
        writeNext();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        if (value != null && value.length > 0) {
            // The value is cloned so a later notification cannot change the bytes ReceiveManager
            // is assembling. An empty BroadcastData stands in when none was given.
            ReceiveManager.mergeData(mac, value.clone(), broadcastData == null ? new BroadcastData() : broadcastData);
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status != BluetoothGatt.GATT_SUCCESS || characteristic.getValue() == null) {
            return;
        }
        // The bytes are decoded with the platform charset and trimmed, so "1.2.0 " gives "1.2.0".
        // Reads of any other characteristic are dropped after this.
        String version = new String(characteristic.getValue()).trim();
        if (Statics.ORG_BLUETOOTH_CHARACTERISTIC_FIRMWARE_REVISION_STRING.equals(characteristic.getUuid())) {
            EventBus.getDefault().post(new ReadFirmwareVersionEvent(mac, version));
        } else if (Statics.ORG_BLUETOOTH_CHARACTERISTIC_HARDWARE_REVISION_STRING.equals(characteristic.getUuid())) {
            EventBus.getDefault().post(new ReadHardwareVersionEvent(mac, version));
        }
    }
}
