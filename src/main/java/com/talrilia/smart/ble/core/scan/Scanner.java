/*
 * Looks for one older lock by its hex mac before a request connects to it. The scan ends at the
 * first advertisement of that mac that ScanRecordUtil can read (result 0 with the device and its
 * BroadcastData) or after SCAN_TIMEOUT (322, no device); Bluetooth being off gives 321 at once.
 * Only one look-up runs at a time: a new doScan or stopScan ends the previous one without a
 * result.
 */
package com.talrilia.smart.ble.core.scan;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.talrilia.smart.ble.bean.BroadcastData;
import com.talrilia.smart.ble.util.ScanRecordUtil;

import java.util.List;

public class Scanner {
    public static final long SCAN_TIMEOUT = 10 * 1000L;
    private static final Scanner instance = new Scanner();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScanCallback scanCallback;
    private Runnable timeout;

    public static Scanner getInstance() {
        return instance;
    }

    public synchronized void doScan(final String mac, final Scan.OnScanListener listener) {
        stopScan();
        BluetoothLeScanner scanner = Scan.leScanner();
        if (scanner == null) {
            listener.onScanResult(321, "bluetooth disabled", null, null);
            return;
        }
        final String target = mac.replace(":", "");
        final ScanCallback callback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                if (result.getScanRecord() == null) {
                    return;
                }
                BluetoothDevice device = result.getDevice();
                if (!device.getAddress().replace(":", "").equalsIgnoreCase(target)) {
                    return;
                }
                BroadcastData data = ScanRecordUtil.parseScanRecord(result.getScanRecord().getBytes(), device);
                if (data == null) {
                    return;
                }
                data.setRssi(result.getRssi());
                if (finish(this)) {
                    listener.onScanResult(0, "", device, data);
                }
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) {
                    onScanResult(0, result);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                if (finish(this)) {
                    listener.onScanResult(errorCode, "scan failed", null, null);
                }
            }
        };
        scanCallback = callback;
        timeout = new Runnable() {
            @Override
            public void run() {
                if (finish(callback)) {
                    listener.onScanResult(322, "scan timeout", null, null);
                }
            }
        };
        handler.postDelayed(timeout, SCAN_TIMEOUT);
        scanner.startScan(callback);
    }

    /** Ends the look-up that callback belongs to; false when it already ended. */
    private synchronized boolean finish(ScanCallback callback) {
        if (callback != scanCallback) {
            return false;
        }
        stopScan();
        return true;
    }

    public synchronized void stopScan() {
        if (timeout != null) {
            handler.removeCallbacks(timeout);
            timeout = null;
        }
        if (scanCallback != null) {
            BluetoothLeScanner scanner = Scan.leScanner();
            if (scanner != null) {
                scanner.stopScan(scanCallback);
            }
            scanCallback = null;
        }
    }
}
