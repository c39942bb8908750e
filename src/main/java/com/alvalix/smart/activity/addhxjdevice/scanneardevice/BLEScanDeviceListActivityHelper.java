/*
 * Runs a timed Bluetooth scan through HxjScanner and keeps only unpaired, discoverable devices of
 * the wanted type, one per MAC. It reports them to a callback as RssiDeviceCell rows sorted by
 * signal strength. A 20-second CountDownTimer ticks each second: ticks count timeUsed, flush
 * deferred list reloads and, when the count reaches zero, stop everything and send a final report
 * with code 2. The first device found is reported at once. Later results are batched to the next
 * tick, so the list redraws at most about once a second.
 */
package com.alvalix.smart.activity.addhxjdevice.scanneardevice;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

import com.example.hxjblinklibrary.blinkble.scanner.HxjBluetoothDevice;
import com.example.hxjblinklibrary.blinkble.scanner.HxjScanCallback;
import com.example.hxjblinklibrary.blinkble.scanner.HxjScanner;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.cateyelock.cateyelockdetails.ComPageListCallback;
import com.alvalix.smart.activity.gatewaymanage.weakbindlocklist.RssiDeviceCell;
import com.alvalix.smart.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BLEScanDeviceListActivityHelper {
    public static final String TAG = "BLEScanDeviceListActivityHelper";

    Context mContext;
    /**
     * Public because the activity reads it to pick its title and empty icon.
     */
    public int deviceType;  // 设备列表类型，见 HXBLEScanDeviceListVCType
    private int lockType;   // 需要搜索的设备广播中的类型编号
    /**
     * Keyed by MAC, so repeated advertisements replace the earlier entry and keep the latest RSSI.
     */
    private Map<String, HxjBluetoothDevice> deviceMap; // 已经搜过的设备
    /**
     * A single list instance that is cleared and refilled on every reload and passed to the
     * callback each time.
     */
    private List<RssiDeviceCell> cellListData;
    private ComPageListCallback<List<RssiDeviceCell>> callback;
    private CountDownTimer timer;
    private int countdownSecond; // 倒计时
    /**
     * Number of ticks since startScan; the scan may stop early only once this reaches 3.
     */
    private int timeUsed;
    /**
     * Set when results arrive after the map already held devices; the next tick consumes it and
     * reloads.
     */
    private boolean needAutoRefresh; // 是否需要自动刷新，当第一次搜索有列表数据后，就主动刷新

    public BLEScanDeviceListActivityHelper(Context context, int type, ComPageListCallback<List<RssiDeviceCell>> callback) {
        this.callback = callback;
        this.mContext = context;
        this.deviceType = type;
        // Maps the list type to the advertised type number: GW07 gives 13, PowerSwitch gives 11,
        // and anything else gives 0.
        if(deviceType == HXBLEScanDeviceListVCType.GW07){
            lockType = 13;
        }else if(deviceType == HXBLEScanDeviceListVCType.PowerSwitch){
            lockType = 11;
        }else {
            lockType = 0;
        }
        deviceMap = new HashMap<>();
        cellListData = new ArrayList<>();
    }

    public void startScan() {
        // With 15 here, the scanner is given (15 + 5) * 1000 = 20000 ms, the same span as the
        // timer.
        countdownSecond = 15;
        timeUsed = 0;
        // Emptying the map makes the next matching device count as the first one (originalCount
        // 0), so it is reported immediately.
        deviceMap.clear();
        startTimer();
        HxjScanner.getInstance().startScan((countdownSecond + 5) * 1000, mContext,
                new HxjScanCallback() {
            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                // On failure, the timer and the scan are stopped and a toast shows the message
                // with the error code appended.
                stopTimer();
                stopScan();
                ToastUtil.show(String.format("%s(%d)", mContext.getString(R.string.Localizable_FailedToScanDevicePleaseTryAgain), errorCode));
            }

            @Override
            public void onHxjScanResults(List<HxjBluetoothDevice> results) {
                super.onHxjScanResults(results);
                handleAdvertisements(results);
            }
        });
    }

    public void stopScan() {
        HxjScanner.getInstance().stopScan();
    }

    public void stopScanAndClearData() {
        this.stopScan();
        cellListData.clear();
        stopTimer();
    }

    private boolean isTargetBLEDevice(HxjBluetoothDevice bleDevice) {
        // All four conditions must hold. For example, a device of the right type that isPaired
        // reports true is dropped.
        boolean res =  bleDevice.getLockType() == lockType
                && bleDevice.isDiscoverable()   // 可发现
                && bleDevice.getRssi() >= -300 // 信号强度不小于-300
                && !bleDevice.isPaired();   // 未被绑定
        return res;
    }

    private void handleAdvertisements(List<HxjBluetoothDevice> bleDeviceList) {
        // Size before this batch is merged; 0 means these are the first devices found.
        int originalCount = deviceMap.size();

        if (bleDeviceList != null && bleDeviceList.size() > 0) {
            for (HxjBluetoothDevice bleDevice : bleDeviceList) {
                if (isTargetBLEDevice(bleDevice)) {
                    Log.d(BLEScanDeviceListActivityHelper.TAG, "搜索到处于发现模式和初始化模式的设备："
                            + bleDevice.getMac() + ", " + bleDevice.getName());
                    deviceMap.put(bleDevice.getMac(), bleDevice);
                }
            }
        }

        if (deviceMap.size() > 0) {
            // Scanning continues until at least 3 ticks (about 3 s) have passed with devices
            // known, then the scanner is stopped. The countdown keeps running.
            if (timeUsed >= 3 && deviceMap.size() > 0) {
                stopScan();
            }
            // The first devices trigger an immediate reload with code 0. Later batches, even ones
            // that only repeat known MACs, just set the flag and leave the reload to the next
            // tick.
            if(originalCount == 0){
                needAutoRefresh = false;
                reloadCellListData(0);
            }else {
                needAutoRefresh = true;
            }
        }
    }

    private void reloadCellListData(int adapterCode) {
        Log.d(BLEScanDeviceListActivityHelper.TAG, "刷新列表UI");
        cellListData.clear();
        if (deviceMap.size() > 0) {
            ArrayList<HxjBluetoothDevice> bleDevices = new ArrayList<>(deviceMap.values());
            Collections.sort(bleDevices, new Comparator<HxjBluetoothDevice>() {
                @Override
                public int compare(HxjBluetoothDevice o1, HxjBluetoothDevice o2) {
                    // Sorts strongest first. For o1 = -70 and o2 = -50 it returns -50 - (-70) =
                    // 20, so -70 sorts after -50.
                    return o2.getRssi() - o1.getRssi();
                }
            });
            for (HxjBluetoothDevice bleDevice : bleDevices) {
                RssiDeviceCell cellData = new RssiDeviceCell(bleDevice);
                this.updateCell(cellData, bleDevice);
                cellListData.add(cellData);
            }
        }
        if (callback != null) {
            // adapterCode is 0 for refreshes during the scan and 2 for the final report; endPage
            // is always false here.
            callback.onPageListResult(cellListData, adapterCode, false);
        }
    }

    public void updateCell(RssiDeviceCell data, HxjBluetoothDevice bleDevice) {
        if (bleDevice == null) {
            return;
        }
        // The MAC serves as both the unique id and the row title; the advertised name becomes the
        // subtitle.
        data.uniqueId = bleDevice.getMac();
        data.title = bleDevice.getMac();
        data.subTitle1 = bleDevice.getName(); // 蓝牙广播名称
        data.rssiStr = String.format("%d dBm", bleDevice.getRssi());
        data.iconSrcId = this.getBLERSSIImgName(bleDevice.getRssi());
    }

    /**
     * Buckets: -90 or below (or null) gives icon 0; (-90, -78] gives 1; (-78, -66] gives 2; (-66,
     * -55] gives 3; (-55, -42] gives 4; above -42 gives 5. For example, -60 falls in (-66, -55]
     * and gets icon 3.
     */
    private int getBLERSSIImgName(Integer rssi) {
        int img_name = R.drawable._signal_0_icon;
        if (rssi != null) {
            if (rssi > -90) {
                if (rssi > -90 && rssi <= -78) {
                    img_name = R.drawable._signal_1_icon;
                } else if (rssi > -78 && rssi <= -66) {
                    img_name = R.drawable._signal_2_icon;
                } else if (rssi > -66 && rssi <= -55) {
                    img_name = R.drawable._signal_3_icon;
                } else if (rssi > -55 && rssi <= -42) {
                    img_name = R.drawable._signal_4_icon;
                } else {
                    img_name = R.drawable._signal_5_icon;
                }
            }
        }
        return img_name;
    }

    private void startTimer() {
        // Cancels any earlier timer so a restart never leaves two countdowns ticking.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        int millisInFuts = countdownSecond * 1000;
        // Total span is 15000 + 5000 = 20000 ms with 1 s ticks. onTick gets the remaining
        // milliseconds, which are truncated to whole seconds, e.g. 19500 gives 19.
        timer = new CountDownTimer(millisInFuts + 5 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                long time = l / 1000;
                Log.d(TAG, "onTick: 倒计时：" + time);
                BLEScanDeviceListActivityHelper.this.onCountdown((int) time);
            }

            @Override
            public void onFinish() {
                BLEScanDeviceListActivityHelper.this.onCountdown(0);
            }
        };
        timer.start();
    }

    private void stopTimer() {
        countdownSecond = 0;
        if (timer != null) {
            Log.d(TAG, "cancelTimer: 取消倒计时");
            timer.cancel();
            timer = null;
        }
    }

    private void onCountdown(int remainCountdown) {
        // At zero remaining seconds, the timer and the scan are stopped and the final list goes
        // out with code 2, which makes the activity hide its overlay even when the list is empty.
        if (remainCountdown <= 0) {
            this.stopTimer();
            this.stopScan();
            reloadCellListData(2);
        } else {
            // Each normal tick counts toward the early-stop rule and flushes any reload deferred
            // by handleAdvertisements.
            timeUsed++;
            if(needAutoRefresh){
                needAutoRefresh = false;
                reloadCellListData(0);
            }
        }

    }
}
