/*
 * Part of the FastBle stand-in: one GATT connection of BleManager. Bluetooth callbacks arrive on
 * a binder thread and are moved to the main thread, where all state of the connection lives.
 * Operations wait in a queue and run one at a time, as Android allows one outstanding GATT
 * request; each has operateTimeout to finish. A connection that fails or times out before its
 * services are discovered is retried reConnectCount times, reConnectInterval apart, before
 * onConnectFail.
 */
package com.clj.fastble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Turns each Op into one GATT request and sends the matching Bluetooth callback back to the
 * current Op through answered, which clears it and starts the next queued one. Closing, a lost
 * link or a last failed retry removes the connection from BleManager and fails every waiting Op.
 */
final class BleConnection extends BluetoothGattCallback {

    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    final BleDevice bleDevice;
    private final BleManager manager;
    private final Context context;
    private final BluetoothDevice device;
    private final BleGattCallback callback;
    private final Handler main;
    private final ArrayDeque<Op> queue = new ArrayDeque<>();
    private final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
    private final Runnable connectTimeout = new Runnable() {
        @Override
        public void run() {
            connectProblem("connect timeout", BleException.ERROR_CODE_TIMEOUT);
        }
    };
    private final Runnable operationTimeout = new Runnable() {
        @Override
        public void run() {
            Op op = current;
            current = null;
            if (op != null) {
                op.fail(new BleException(BleException.ERROR_CODE_TIMEOUT, "operation timeout"));
            }
            next();
        }
    };

    private volatile BluetoothGatt gatt;
    private boolean connected;
    private volatile boolean closed;
    private int retriesLeft;
    private Op current;

    BleConnection(BleManager manager, Context context, BluetoothDevice device, BleDevice bleDevice,
                  BleGattCallback callback) {
        this.manager = manager;
        this.context = context;
        this.device = device;
        this.bleDevice = bleDevice;
        this.callback = callback;
        this.main = manager.mainHandler;
    }

    BluetoothGatt open(int retries) {
        retriesLeft = retries;
        return startGatt();
    }

    private BluetoothGatt startGatt() {
        BluetoothGatt g = null;
        try {
            g = device.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
        } catch (SecurityException e) {
            manager.log("connectGatt: " + e);
        }
        gatt = g;
        if (g == null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    connectProblem("connection could not be opened", BleException.ERROR_CODE_OTHER);
                }
            });
        } else {
            main.postDelayed(connectTimeout, manager.connectOverTime);
        }
        return g;
    }

    /** Main thread: a try to connect failed; retry or give up. */
    private void connectProblem(String reason, int code) {
        if (closed || connected) {
            return;
        }
        main.removeCallbacks(connectTimeout);
        closeGatt();
        manager.log(bleDevice + ": " + reason);
        if (retriesLeft > 0) {
            retriesLeft--;
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!closed) {
                        startGatt();
                    }
                }
            }, manager.reConnectInterval);
        } else {
            closed = true;
            manager.remove(this);
            callback.onConnectFail(bleDevice, new BleException(code, reason));
        }
    }

    /** Ends the connection; active when the app asked for it. */
    void close(boolean active) {
        if (closed) {
            return;
        }
        closed = true;
        boolean wasConnected = connected;
        connected = false;
        main.removeCallbacks(connectTimeout);
        main.removeCallbacks(operationTimeout);
        failAll();
        BluetoothGatt g = gatt;
        closeGatt();
        manager.remove(this);
        if (wasConnected) {
            callback.onDisConnected(active, bleDevice, g, 0);
        }
    }

    private void closeGatt() {
        BluetoothGatt g = gatt;
        if (g != null) {
            try {
                g.disconnect();
                g.close();
            } catch (SecurityException e) {
                manager.log("close: " + e);
            }
        }
    }

    boolean requestConnectionPriority(int priority) {
        BluetoothGatt g = gatt;
        try {
            return g != null && connected && g.requestConnectionPriority(priority);
        } catch (SecurityException e) {
            return false;
        }
    }

    void enqueue(final Op op) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (closed || !connected) {
                    op.fail(new BleException(BleException.ERROR_CODE_OTHER, "device not connected"));
                    return;
                }
                queue.add(op);
                next();
            }
        });
    }

    private void next() {
        while (current == null && !queue.isEmpty() && !closed) {
            Op op = queue.poll();
            int state;
            try {
                state = op.start(this);
            } catch (SecurityException e) {
                op.error = new BleException(BleException.ERROR_CODE_OTHER, e.toString());
                state = Op.FAILED;
            }
            if (state == Op.FAILED) {
                op.fail(op.error);
            } else if (state == Op.WAIT) {
                current = op;
                main.postDelayed(operationTimeout, manager.operateTimeout);
            }
        }
    }

    /** Main thread: the current operation got its answer; finished says whether it is over. */
    private void answered(boolean finished) {
        main.removeCallbacks(operationTimeout);
        if (finished) {
            current = null;
            next();
        } else {
            main.postDelayed(operationTimeout, manager.operateTimeout);
        }
    }

    private void failAll() {
        BleException e = new BleException(BleException.ERROR_CODE_OTHER, "disconnected");
        if (current != null) {
            current.fail(e);
            current = null;
        }
        while (!queue.isEmpty()) {
            queue.poll().fail(e);
        }
        notifyCallbacks.clear();
    }

    BluetoothGattCharacteristic characteristic(String serviceUuid, String characteristicUuid) {
        try {
            BluetoothGattService service = gatt.getService(UUID.fromString(serviceUuid));
            return service == null ? null : service.getCharacteristic(UUID.fromString(characteristicUuid));
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    // ---- Bluetooth callbacks (binder thread) ----

    @Override
    public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (closed || g != gatt) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    boolean started;
                    try {
                        started = g.discoverServices();
                    } catch (SecurityException e) {
                        started = false;
                    }
                    if (!started) {
                        connectProblem("service discovery could not start", BleException.ERROR_CODE_GATT);
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    if (connected) {
                        connected = false;
                        closed = true;
                        main.removeCallbacks(operationTimeout);
                        failAll();
                        closeGatt();
                        manager.remove(BleConnection.this);
                        callback.onDisConnected(false, bleDevice, g, status);
                    } else {
                        connectProblem("connection failed, status " + status, BleException.ERROR_CODE_GATT);
                    }
                }
            }
        });
    }

    @Override
    public void onServicesDiscovered(final BluetoothGatt g, final int status) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (closed || connected || g != gatt) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    connected = true;
                    main.removeCallbacks(connectTimeout);
                    callback.onConnectSuccess(bleDevice, g, status);
                } else {
                    connectProblem("service discovery failed, status " + status, BleException.ERROR_CODE_GATT);
                }
            }
        });
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, final int status) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (current instanceof WriteOp) {
                    answered(((WriteOp) current).written(BleConnection.this, status));
                }
            }
        });
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
        read(copy(characteristic.getValue()), status);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic,
                                     byte[] value, int status) {
        read(copy(value), status);
    }

    private void read(final byte[] value, final int status) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (current instanceof ReadOp) {
                    ((ReadOp) current).done(value, status);
                    answered(true);
                }
            }
        });
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
        changed(characteristic.getUuid(), copy(characteristic.getValue()));
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
        changed(characteristic.getUuid(), copy(value));
    }

    private void changed(final UUID uuid, final byte[] value) {
        main.post(new Runnable() {
            @Override
            public void run() {
                BleNotifyCallback notifyCallback = notifyCallbacks.get(uuid);
                if (notifyCallback != null && !closed) {
                    notifyCallback.onCharacteristicChanged(value);
                }
            }
        });
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, final int status) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (current instanceof NotifyOp) {
                    ((NotifyOp) current).done(BleConnection.this, status);
                    answered(true);
                }
            }
        });
    }

    @Override
    public void onMtuChanged(BluetoothGatt g, final int mtu, final int status) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (current instanceof MtuOp) {
                    ((MtuOp) current).done(mtu, status);
                    answered(true);
                }
            }
        });
    }

    private static byte[] copy(byte[] value) {
        return value == null ? new byte[0] : Arrays.copyOf(value, value.length);
    }

    static void failCallback(Object callback, BleException e) {
        if (callback instanceof BleNotifyCallback) {
            ((BleNotifyCallback) callback).onNotifyFailure(e);
        } else if (callback instanceof BleWriteCallback) {
            ((BleWriteCallback) callback).onWriteFailure(e);
        } else if (callback instanceof BleReadCallback) {
            ((BleReadCallback) callback).onReadFailure(e);
        } else if (callback instanceof BleMtuChangedCallback) {
            ((BleMtuChangedCallback) callback).onSetMTUFailure(e);
        }
    }

    // ---- operations ----

    abstract static class Op {
        static final int WAIT = 0;
        static final int DONE = 1;
        static final int FAILED = 2;

        final Object callback;
        BleException error;

        Op(Object callback) {
            this.callback = callback;
        }

        /** Starts the request; FAILED with error set, DONE when nothing is to be awaited. */
        abstract int start(BleConnection connection);

        int failed(String reason) {
            error = new BleException(BleException.ERROR_CODE_OTHER, reason);
            return FAILED;
        }

        void fail(BleException e) {
            failCallback(callback, e);
        }
    }

    static final class NotifyOp extends Op {
        private final String serviceUuid;
        private final String characteristicUuid;
        private UUID uuid;

        NotifyOp(String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
            super(callback);
            this.serviceUuid = serviceUuid;
            this.characteristicUuid = characteristicUuid;
        }

        @Override
        int start(BleConnection c) {
            BluetoothGattCharacteristic ch = c.characteristic(serviceUuid, characteristicUuid);
            if (ch == null) {
                return failed("characteristic not found: " + characteristicUuid);
            }
            uuid = ch.getUuid();
            c.notifyCallbacks.put(uuid, (BleNotifyCallback) callback);
            if (!c.gatt.setCharacteristicNotification(ch, true)) {
                c.notifyCallbacks.remove(uuid);
                return failed("notification could not be enabled");
            }
            BluetoothGattDescriptor descriptor = ch.getDescriptor(CCCD);
            // A characteristic without a client configuration descriptor counts as enabled here,
            // whereas FastBle's notify reports onNotifyFailure when that descriptor is missing.
            if (descriptor == null) {
                ((BleNotifyCallback) callback).onNotifySuccess();
                return DONE;
            }
            // The indication value is written when the characteristic supports indicate but not
            // notify. FastBle's notify always writes the notification value and leaves indications
            // to its separate indicate call.
            boolean indicate = (ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0
                    && (ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
            descriptor.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                    : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (!c.gatt.writeDescriptor(descriptor)) {
                c.notifyCallbacks.remove(uuid);
                return failed("notification descriptor could not be written");
            }
            return WAIT;
        }

        void done(BleConnection c, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                ((BleNotifyCallback) callback).onNotifySuccess();
            } else {
                c.notifyCallbacks.remove(uuid);
                fail(new BleException(BleException.ERROR_CODE_GATT, "descriptor write status " + status));
            }
        }
    }

    static final class WriteOp extends Op {
        private final String serviceUuid;
        private final String characteristicUuid;
        private final byte[][] packets;
        private BluetoothGattCharacteristic ch;
        private int index;

        WriteOp(String serviceUuid, String characteristicUuid, byte[] data, int packetSize,
                BleWriteCallback callback) {
            super(callback);
            this.serviceUuid = serviceUuid;
            this.characteristicUuid = characteristicUuid;
            int count = Math.max(1, (data.length + packetSize - 1) / packetSize);
            packets = new byte[count][];
            for (int i = 0; i < count; i++) {
                packets[i] = Arrays.copyOfRange(data, i * packetSize, Math.min(data.length, (i + 1) * packetSize));
            }
        }

        @Override
        int start(BleConnection c) {
            ch = c.characteristic(serviceUuid, characteristicUuid);
            if (ch == null) {
                return failed("characteristic not found: " + characteristicUuid);
            }
            return send(c) ? WAIT : failed("write could not start");
        }

        private boolean send(BleConnection c) {
            ch.setValue(packets[index]);
            try {
                return c.gatt.writeCharacteristic(ch);
            } catch (SecurityException e) {
                return false;
            }
        }

        /** True when the write is over (all packets sent, or failed). */
        boolean written(BleConnection c, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                fail(new BleException(BleException.ERROR_CODE_GATT, "write status " + status));
                return true;
            }
            ((BleWriteCallback) callback).onWriteSuccess(index + 1, packets.length, packets[index]);
            index++;
            if (index >= packets.length) {
                return true;
            }
            if (!send(c)) {
                fail(new BleException(BleException.ERROR_CODE_OTHER, "write could not continue"));
                return true;
            }
            return false;
        }
    }

    static final class ReadOp extends Op {
        private final String serviceUuid;
        private final String characteristicUuid;

        ReadOp(String serviceUuid, String characteristicUuid, BleReadCallback callback) {
            super(callback);
            this.serviceUuid = serviceUuid;
            this.characteristicUuid = characteristicUuid;
        }

        @Override
        int start(BleConnection c) {
            BluetoothGattCharacteristic ch = c.characteristic(serviceUuid, characteristicUuid);
            if (ch == null) {
                return failed("characteristic not found: " + characteristicUuid);
            }
            return c.gatt.readCharacteristic(ch) ? WAIT : failed("read could not start");
        }

        void done(byte[] value, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                ((BleReadCallback) callback).onReadSuccess(value);
            } else {
                fail(new BleException(BleException.ERROR_CODE_GATT, "read status " + status));
            }
        }
    }

    static final class MtuOp extends Op {
        private final int mtu;

        MtuOp(int mtu, BleMtuChangedCallback callback) {
            super(callback);
            this.mtu = mtu;
        }

        @Override
        int start(BleConnection c) {
            return c.gatt.requestMtu(mtu) ? WAIT : failed("MTU request could not start");
        }

        void done(int agreed, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                ((BleMtuChangedCallback) callback).onMtuChanged(agreed);
            } else {
                fail(new BleException(BleException.ERROR_CODE_GATT, "MTU status " + status));
            }
        }
    }
}
