/*
 * Finds the older lock's data characteristic on a new connection and switches its notifications
 * on: service 0xFFE0, characteristic 0xFFE1, which the phone writes frames to and the lock
 * notifies its replies on. A connection whose characteristic is already set up is answered at
 * once. The listener gets 0 and the characteristic, or 324 (discovery failed or timed out), 325
 * (no such service or characteristic) or 326 (notifications could not be switched on) with null.
 */
package com.talrilia.smart.ble.core.discover;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.talrilia.smart.ble.core.BleGatt;
import com.talrilia.smart.ble.core.BleManager;

import java.util.UUID;

public class Discoverer {
    /**
     * The service looked up after discovery; when the lock does not offer it, getService returns
     * null and the result is 325 rather than 324.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /**
     * The standard Client Characteristic Configuration descriptor. setCharacteristicNotification
     * only changes what Android passes up locally, so the lock sends notifications only after
     * ENABLE_NOTIFICATION_VALUE is written here.
     */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * One 10-second limit covers both service discovery and the descriptor write, because the
     * timer is posted once and removed only when a result is reached.
     */
    public static final long DISCOVER_TIMEOUT = 10 * 1000L;

    public interface OnDiscoverListener {
        void onDiscoverResult(int discoverResult, BluetoothGattCharacteristic characteristic, String discoverMessage);
    }

    /**
     * Bound to the main looper, so the timeout runnable always runs on the main thread, whichever
     * thread started the discovery.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set once by end, so an instance delivers at most one result. The early returns for a missing
     * or cached connection bypass end and leave it unset.
     */
    private boolean done;

    /**
     * Starts the timer, asks the stack to discover services, then waits for BleGatt to call back
     * onServicesDiscovered and, if a descriptor write is queued, onNotificationEnabled.
     */
    public void doDiscover(String mac, final BluetoothGatt gatt, final OnDiscoverListener listener) {
        final BleGatt bleGatt = BleManager.getBleGatt(mac);
        // No BleGatt is kept under this mac, so there is nothing to hang callbacks on. The result
        // is 324 at once, and no timer is posted.
        if (bleGatt == null) {
            listener.onDiscoverResult(324, null, "not connected");
            return;
        }
        // The characteristic is stored only after a full success, so a second discovery on the
        // same connection returns immediately and writes no descriptor.
        if (bleGatt.getCharacteristic() != null) {
            listener.onDiscoverResult(0, bleGatt.getCharacteristic(), "");
            return;
        }
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                // Detaches the listener before reporting. Any callback that still arrives
                // afterwards is dropped by end because done is already true.
                bleGatt.setDiscoveryListener(null);
                end(listener, 324, null, "discover timeout");
            }
        };
        bleGatt.setDiscoveryListener(new BleGatt.DiscoveryListener() {
            // Holds the characteristic between the two callbacks, because the descriptor write's
            // outcome arrives later in onNotificationEnabled.
            private BluetoothGattCharacteristic found;

            @Override
            public void onServicesDiscovered(boolean success) {
                // A failed discovery leaves service null and gives 324 "discover failed". A
                // successful discovery that lacks the service or the characteristic gives 325.
                BluetoothGattService service = success ? gatt.getService(SERVICE_UUID) : null;
                found = service == null ? null : service.getCharacteristic(CHARACTERISTIC_UUID);
                if (found == null) {
                    bleGatt.setDiscoveryListener(null);
                    handler.removeCallbacks(timeout);
                    end(listener, success ? 325 : 324, null, success ? "service not found" : "discover failed");
                    return;
                }
                BluetoothGattDescriptor descriptor = found.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                // Both the local switch and the queued descriptor write must succeed. A false from
                // either one ends with 326 at once instead of waiting for the timeout.
                boolean on = gatt.setCharacteristicNotification(found, true);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    on = on && gatt.writeDescriptor(descriptor);
                }
                if (!on) {
                    bleGatt.setDiscoveryListener(null);
                    handler.removeCallbacks(timeout);
                    end(listener, 326, null, "enable notification failed");
                } else if (descriptor == null) {
                    onNotificationEnabled(true);
                }
            }

            @Override
            public void onNotificationEnabled(boolean success) {
                bleGatt.setDiscoveryListener(null);
                handler.removeCallbacks(timeout);
                if (success) {
                    // Caches the characteristic on the connection. This is what makes the early
                    // return near the top of doDiscover fire on later calls.
                    bleGatt.setCharacteristic(found);
                    end(listener, 0, found, "");
                } else {
                    end(listener, 326, null, "enable notification failed");
                }
            }
        });
        // Posted before discoverServices, so the timer already exists if the discovery callback
        // arrives quickly and calls removeCallbacks.
        handler.postDelayed(timeout, DISCOVER_TIMEOUT);
        // A false return means discovery never started, so no callback will follow. The run cleans
        // up and fails with 324 right away.
        if (!gatt.discoverServices()) {
            bleGatt.setDiscoveryListener(null);
            handler.removeCallbacks(timeout);
            end(listener, 324, null, "discover failed");
        }
    }

    /**
     * The timeout on the main thread and a GATT callback can race. The synchronized check-and-set
     * lets only the first caller through, and the listener is invoked outside the lock.
     */
    private void end(OnDiscoverListener listener, int result, BluetoothGattCharacteristic characteristic, String message) {
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
        }
        listener.onDiscoverResult(result, characteristic, message);
    }
}
