/*
 * Scans for every older lock in range (BleApi.startScanAll). Each advertisement that
 * ScanRecordUtil can read becomes a BroadcastData, kept once per mac with the latest signal
 * strength, and after each new or changed entry the listener gets the whole list so far. Entries
 * weaker than the given rssi floor are left out. The scan runs until cancelScanAll.
 */
package com.talrilia.smart.ble.core.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.talrilia.smart.ble.bean.BroadcastData;
import com.talrilia.smart.ble.util.Logger;
import com.talrilia.smart.ble.util.ScanRecordUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Scan {
    private static final Scan instance = new Scan();

    public interface OnScanAllListener {
        void onScanAllResult(List<BroadcastData> datas);
    }

    /** One lock looked for by mac: device and data on success, a null device and a code otherwise. */
    public interface OnScanListener {
        void onScanResult(int scanResult, String scanMessage, BluetoothDevice device, BroadcastData data);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedHashMap<String, BroadcastData> found = new LinkedHashMap<>();
    private ScanCallback scanCallback;
    private OnScanAllListener listener;
    private int minRssi;

    public static Scan getInstance() {
        return instance;
    }

    /**
     * @param minRssi 信号强度下限，例如 -80
     */
    public synchronized void startScanAll(OnScanAllListener listener, int minRssi) {
        cancelScanAll();
        BluetoothLeScanner scanner = leScanner();
        if (scanner == null) {
            Logger.w("蓝牙未开启，无法扫描");
            return;
        }
        this.listener = listener;
        this.minRssi = minRssi;
        found.clear();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                onFound(this, result);
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) {
                    onFound(this, result);
                }
            }
        };
        scanner.startScan(scanCallback);
    }

    private void onFound(final ScanCallback callback, ScanResult result) {
        if (result.getScanRecord() == null || result.getRssi() < minRssi) {
            return;
        }
        BroadcastData data = ScanRecordUtil.parseScanRecord(result.getScanRecord().getBytes(), result.getDevice());
        if (data == null) {
            return;
        }
        data.setRssi(result.getRssi());
        final List<BroadcastData> datas;
        final OnScanAllListener current;
        synchronized (this) {
            if (callback != scanCallback) {
                return;
            }
            found.put(data.getMacHexString(), data);
            datas = new ArrayList<>(found.values());
            current = listener;
        }
        if (current == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            current.onScanAllResult(datas);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    current.onScanAllResult(datas);
                }
            });
        }
    }

    public synchronized void cancelScanAll() {
        if (scanCallback != null) {
            BluetoothLeScanner scanner = leScanner();
            if (scanner != null) {
                scanner.stopScan(scanCallback);
            }
        }
        scanCallback = null;
        listener = null;
    }

    static BluetoothLeScanner leScanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return null;
        }
        return adapter.getBluetoothLeScanner();
    }
}
