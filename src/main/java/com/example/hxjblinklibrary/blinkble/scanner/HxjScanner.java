/*
 * Runs timed Bluetooth LE scans through a single shared instance, turns the batched results into
 * HxjBluetoothDevice objects and forwards those whose name matches to the registered callback. A
 * Handler posts a stop task after the requested time. The scanning flag and the current callback
 * are the shared state: a repeated start only extends the timer, and stopping clears the callback.
 * onBatchScanResults and onScanFailed throw if results arrive while no callback is set.
 */
package com.example.hxjblinklibrary.blinkble.scanner;

import android.content.Context;
import android.os.Handler;
import android.os.ParcelUuid;
import android.util.Log;

import com.example.hxjblinklibrary.blinkble.utils_2.HxLog;
import com.example.hxjblinklibrary.blinkble.utils_2.Utils;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

public class HxjScanner {
    private static final String TAG = "HxjScanner";
    private static final String HSJ_SERVICE = "0000fff0-0000-1000-8000-00805f9b34fb";
    /**
     * Created eagerly, so the Handler below binds to the Looper of whichever thread first loads
     * this class, and that thread must have one.
     */
    private static final HxjScanner ourInstance = new HxjScanner();
    private static final ParcelUuid mUuid = ParcelUuid.fromString(HSJ_SERVICE);

    public static HxjScanner getInstance() {
        return ourInstance;
    }

    private final Handler mHandler = new Handler();
    private boolean mScanning;
    private HxjScanCallback mHxjScanCallback;


    public void startScan(long time, Context context, HxjScanCallback hxjScanCallback) {
        startScan(time, context, hxjScanCallback, ScanSettings.SCAN_MODE_LOW_LATENCY);
    }

    /**
     * @param context 传null 代表不检测定位开关，传非null代表要检测。
     */
    public void startScan(long time, final Context context, HxjScanCallback hxjScanCallback, int scanMode) {
        // The callback is replaced even while a scan is running, so an active scan then reports to
        // the newest caller.
        mHxjScanCallback = hxjScanCallback;
        startScan(time, context, scanMode);
    }

    private void startScan(long time, final Context context, int scanMode) {
        // A null context skips the location check. The check runs before validating time, so
        // disabled location is reported even when time is invalid.
        if (context != null && Utils.isLocationRequired(context) && !Utils.isLocationEnabled(context)) {
            // 8: location service is disabled
            mHxjScanCallback.onScanFailed(8);
            return;
        }

        if (time <= 0) {
            throw new IllegalArgumentException("startScan:time must > 0");
        }
        // While a scan is running, only the stop timer is restarted with the full new time; the
        // scanMode passed in is ignored.
        if (mScanning) {
            mHandler.removeCallbacks(mStopScanTask);
            mHandler.postDelayed(mStopScanTask, time);
            return;
        }
        // A report delay of 800 ms makes results arrive in batches through onBatchScanResults
        // instead of one by one.
        ScanSettings scanSettings = new ScanSettings.Builder()
                .setScanMode(scanMode)
                .setLegacy(false)
                .setReportDelay(800)
                .setUseHardwareBatchingIfSupported(false)
                .setUseHardwareFilteringIfSupported(false)
                .build();
        BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
        // No filters: devices are filtered by name in the callback
        ArrayList<ScanFilter> scanFilters = new ArrayList<>();
        scanner.startScan(scanFilters, scanSettings, mScanCallBack);

        // The stop task is scheduled before mScanning is set; both happen on the calling thread.
        mHandler.postDelayed(mStopScanTask, time);
        mScanning = true;
    }


    /**
     * Stops scanning for Bluetooth devices.
     */
    public void stopScan() {
        // Also cancels any pending stop task and drops the callback, so a later start must supply
        // a new one.
        BluetoothLeScannerCompat.getScanner().stopScan(mScanCallBack);
        mHandler.removeCallbacks(mStopScanTask);
        mScanning = false;
        mHxjScanCallback = null;
    }

    private Runnable mStopScanTask = new Runnable() {
        @Override
        public void run() {
            // A timeout reports failure code 7 first, and then stopScan clears the callback.
            if (mHxjScanCallback != null) {
                // 7: scan timed out
                mHxjScanCallback.onScanFailed(7);
            }
            stopScan();
        }
    };

    private ScanCallback mScanCallBack = new ScanCallback() {
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            if (mHxjScanCallback == null) {
                throw new IllegalArgumentException("hxjScanCallback is null,use setScanCallback");
            }
            List<HxjBluetoothDevice> hxjResults = new ArrayList<>();
            HxjBluetoothDevice device;

            for (ScanResult result : results) {
                device = new HxjBluetoothDevice(result);
                // Keeps only devices with a name equal, ignoring case, to one of four fixed names,
                // or starting with the prefix, which is matched case-sensitively. Unnamed devices
                // are skipped, and an empty list is still delivered.
                if ((device.getName() != null) && (device.getName().equalsIgnoreCase("HSJ-LOCK") || device.getName().equalsIgnoreCase("BLE100-LOCK") || device.getName().equalsIgnoreCase("VT-A02") || device.getName().equalsIgnoreCase("VE-A02") || device.getName().startsWith("GW07"))) {
                                    HxLog.d("搜索到蓝牙设备：MAC: " + device.getMac() + " name: " + device.getName() + ", RSSI: " + device.getRssi() + ", isPaired: " + device.isPaired() + ", isDiscoverable: "
                                            + device.isDiscoverable() + ", isNewProtocol: " + device.isNewProtocol());
                    hxjResults.add(device);

                }

            }
            mHxjScanCallback.onHxjScanResults(hxjResults);
        }


        @Override
        public void onScanFailed(int errorCode) {
            if (mHxjScanCallback == null) {
                throw new IllegalArgumentException("hxjScanCallback is null,use setScanCallback");
            }
            BluetoothLeScannerCompat.getScanner().stopScan(mScanCallBack);
            mHandler.removeCallbacks(mStopScanTask);
            mScanning = false;
            mHxjScanCallback.onScanFailed(errorCode);
        }


        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Forwards the raw result with no name filtering or conversion, and unlike the other
            // callbacks it does not check for a missing callback.
            mHxjScanCallback.onScanResult(callbackType, result);
            Log.d(TAG, "onScanResult() called with: callbackType = [" + callbackType + "], result = [" + result.getDevice().getAddress() + "]");
        }
    };
}
