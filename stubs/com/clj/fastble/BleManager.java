/*
 * Stand-in for FastBle 2.3.4's BleManager, written on the Android Bluetooth GATT API. connect
 * opens a GATT connection to a MAC address and discovers its services, retrying after a timeout
 * as set (setReConnectCount, setConnectOverTime). Each connection runs one operation at a time
 * (see BleConnection): enabling notifications, writes (cut into packets of setSplitWriteNum bytes
 * when split), reads and MTU requests, each failing after setOperateTimeout. Every callback but
 * onStartConnect comes on the main thread. Operations on a device that is not connected fail at
 * once.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one BleConnection per MAC address in a map guarded by its own lock and hands each request
 * to that connection's queue. A missing connection is reported through the callback on the main
 * thread. Unlike FastBle, there is no scanning.
 */
public class BleManager {

    static final String TAG = "FastBle";

    private static final BleManager INSTANCE = new BleManager();

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BleConnection> connections = new HashMap<>();
    private Application context;
    private BluetoothAdapter adapter;
    boolean log;
    int reConnectCount;
    long reConnectInterval;
    int splitWriteNum = 20;
    long connectOverTime = 10000;
    long operateTimeout = 5000;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        context = application;
        BluetoothManager manager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = Math.max(0, count);
        reConnectInterval = Math.max(0, interval);
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        if (num > 0) {
            splitWriteNum = num;
        }
        return this;
    }

    public BleManager setConnectOverTime(long millis) {
        if (millis > 0) {
            connectOverTime = millis;
        }
        return this;
    }

    public BleManager setOperateTimeout(int millis) {
        if (millis > 0) {
            operateTimeout = millis;
        }
        return this;
    }

    /** Opens a connection to mac ("AA:BB:CC:DD:EE:FF"); null when it cannot be started. */
    public BluetoothGatt connect(String mac, final BleGattCallback callback) {
        final BleDevice bleDevice = new BleDevice(mac);
        if (context == null || adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER,
                            "Bluetooth not available or bad address"));
                }
            });
            return null;
        }
        callback.onStartConnect();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        BleConnection connection = new BleConnection(this, context, device, bleDevice, callback);
        synchronized (connections) {
            BleConnection old = connections.put(mac, connection);
            if (old != null) {
                old.close(true);
            }
        }
        return connection.open(reConnectCount);
    }

    public void disconnectAllDevice() {
        List<BleConnection> all;
        synchronized (connections) {
            all = new ArrayList<>(connections.values());
            connections.clear();
        }
        for (final BleConnection connection : all) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    connection.close(true);
                }
            });
        }
    }

    public void notify(BleDevice bleDevice, String serviceUuid, String characteristicUuid,
                       BleNotifyCallback callback) {
        BleConnection connection = connection(bleDevice);
        if (connection == null) {
            fail(callback, notConnected());
            return;
        }
        connection.enqueue(new BleConnection.NotifyOp(serviceUuid, characteristicUuid, callback));
    }

    public void write(BleDevice bleDevice, String serviceUuid, String characteristicUuid,
                      byte[] data, BleWriteCallback callback) {
        write(bleDevice, serviceUuid, characteristicUuid, data, true, callback);
    }

    public void write(BleDevice bleDevice, String serviceUuid, String characteristicUuid,
                      byte[] data, boolean split, BleWriteCallback callback) {
        BleConnection connection = connection(bleDevice);
        if (connection == null || data == null) {
            fail(callback, connection == null ? notConnected()
                    : new BleException(BleException.ERROR_CODE_OTHER, "no data"));
            return;
        }
        connection.enqueue(new BleConnection.WriteOp(serviceUuid, characteristicUuid, data,
                split ? splitWriteNum : Math.max(1, data.length), callback));
    }

    public void read(BleDevice bleDevice, String serviceUuid, String characteristicUuid,
                     BleReadCallback callback) {
        BleConnection connection = connection(bleDevice);
        if (connection == null) {
            fail(callback, notConnected());
            return;
        }
        connection.enqueue(new BleConnection.ReadOp(serviceUuid, characteristicUuid, callback));
    }

    /**
     * The mtu goes to requestMtu unchecked, while FastBle answers onSetMTUFailure at once for a
     * value above 512 or below 23.
     */
    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        BleConnection connection = connection(bleDevice);
        if (connection == null) {
            fail(callback, notConnected());
            return;
        }
        connection.enqueue(new BleConnection.MtuOp(mtu, callback));
    }

    public boolean requestConnectionPriority(BleDevice bleDevice, int priority) {
        BleConnection connection = connection(bleDevice);
        return connection != null && connection.requestConnectionPriority(priority);
    }

    void remove(BleConnection connection) {
        synchronized (connections) {
            if (connections.get(connection.bleDevice.getMac()) == connection) {
                connections.remove(connection.bleDevice.getMac());
            }
        }
    }

    void log(String msg) {
        if (log) {
            Log.d(TAG, msg);
        }
    }

    private BleConnection connection(BleDevice bleDevice) {
        if (bleDevice == null) {
            return null;
        }
        synchronized (connections) {
            return connections.get(bleDevice.getMac());
        }
    }

    private static BleException notConnected() {
        return new BleException(BleException.ERROR_CODE_OTHER, "device not connected");
    }

    private void fail(final Object callback, final BleException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BleConnection.failCallback(callback, e);
            }
        });
    }
}
