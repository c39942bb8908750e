/*
 * Runs one BatchTask on a worker thread. The run creates its own BlinkyManager, connects to the
 * task's device, authenticates, and on success hands back the task's payload to be sent. Progress
 * is reported to the task through onStateHandle using the BatchBle codes. The worker thread then
 * blocks on a latch until the task's device disconnects, its link is lost or the connection
 * fails, and that event reports RESULT and releases the thread. A separate timer path stores an error Response and
 * reports RESULT when a scan window expires.
 */
package com.example.hxjblinklibrary.blinkble.profile.batchaction;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.util.Log;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.profile.BlinkyManager;
import com.example.hxjblinklibrary.blinkble.profile.data.HXMutableData;
import com.example.hxjblinklibrary.blinkble.profile.data.common.CmdDef;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import no.nordicsemi.android.ble.BleManagerCallbacks;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

public class BatchManagerRunnable implements Runnable {

    private static final String TAG = "BatchManagerRunnable";
    /**
     * Supplies the context, the auth action and the payload, and receives every state change and
     * any error response.
     */
    private final BatchTask mBatchTask;
    /**
     * Created anew in each run, so it is null until run starts.
     */
    private BlinkyManager mBlinkyManager;
    /**
     * The latch of the current run, released when the connection attempt fails.
     */
    private CountDownLatch mCountDownLatch;
    /**
     * Set once startScan has armed the stop timer, so later startScan calls only re-arm that
     * timer.
     */
    private boolean mScanning;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * construction must happen on a thread that has one.
     */
    private final Handler mHandler = new Handler();

    /**
     * State codes passed to BatchTask.onStateHandle; a normal run reports CONNECTING, AUTH and
     * SEND, then RESULT when the task's device disconnects.
     */
    public static final class BatchBle {
        public static final int SCANING = 1;
        public static final int CONNECTING = 2;
        public static final int AUTH = 3;
        public static final int SEND = 4;
        public static final int ERROR = 5;
        public static final int RESULT = 6;

        /**
         * Has SOURCE retention and no members, so it exists only at compile time to mark int
         * parameters as these codes.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface State {
        }
    }

    public BatchManagerRunnable(final BatchTask batchTask) {
        mBatchTask = batchTask;
    }

    @Override
    public void run() {
        //当前任务线程
        mBatchTask.setCurrentThread(Thread.currentThread());
        // Thread.interrupted() clears the interrupt flag, and the exception thrown here is caught
        // at once and only printed, so a run started while interrupted still goes on to connect.
        if (Thread.interrupted()) {
            try {
                throw new InterruptedException();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "BatchManagerRunnable run() called---------------->" + Thread.currentThread().getName());
        //阻塞这个工作线程, 直到当前任务的设备连接断开
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        mCountDownLatch = countDownLatch;
        // A fresh manager per run keeps each task's GATT connection and callbacks separate from
        // other tasks.
        mBlinkyManager = new BlinkyManager(mBatchTask.getContext());
        // The callbacks are installed before connectBle so that a disconnect can always reach the
        // latch.
        mBlinkyManager.setGattCallbacks(new BleManagerCallbacks() {
            @Override
            public void onDeviceConnecting(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onDeviceConnected(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onDeviceDisconnecting(BluetoothDevice bluetoothDevice) {
            }

            @Override
            public void onDeviceDisconnected(BluetoothDevice bluetoothDevice) {
                //如果断开的设备就是"当前任务中要连接的设备"的话, 则结束任务
                if ((mBatchTask.getAuthion() != null) && countDownLatch.getCount() > 0
                        && mBatchTask.getAuthion().getHxjBluetoothDevice().getDevice().getAddress().equals(bluetoothDevice.getAddress())) {
                    mBatchTask.onStateHandle(BatchBle.RESULT);
                    countDownLatch.countDown();
                }
            }

            @Override
            public void onLinkLossOccurred(BluetoothDevice bluetoothDevice) {
                // A link loss ends the task exactly as a disconnect does, and only when the
                // address matches the task's device; events from other devices leave the latch
                // closed.
                if ((mBatchTask.getAuthion() != null) && countDownLatch.getCount() > 0
                        && mBatchTask.getAuthion().getHxjBluetoothDevice().getDevice().getAddress().equals(bluetoothDevice.getAddress())) {
                    mBatchTask.onStateHandle(BatchBle.RESULT);
                    countDownLatch.countDown();
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothDevice bluetoothDevice, boolean optionalServicesFound) {

            }

            @Override
            public void onDeviceReady(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onBondingRequired(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onBonded(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onBondingFailed(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, String s, int i) {
            }

            @Override
            public void onDeviceNotSupported(BluetoothDevice bluetoothDevice) {

            }
        });

        // connect is enqueued asynchronously, so the await below is what holds this worker thread.
        // A failed or invalid connection reports RESULT and counts down the latch.
        connectBle(mBatchTask.getAuthion());
        try {
            // Waits with no timeout; a matching disconnect or link loss, or a failed connection, releases it.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports CONNECTING, then makes a direct connection (autoConnect off) with a 15000 ms timeout
     * and up to 5 retries 200 ms apart; a successful connection continues into sendCmdData.
     */
    private void connectBle(final BlinkyAuthAction auth) {
        mBatchTask.onStateHandle(BatchBle.CONNECTING);
        Log.d(TAG, "connect--> Thread-->" + Thread.currentThread().getId());
        mBlinkyManager.connect(auth.getHxjBluetoothDevice().getDevice())
                .timeout(15000)
                .retry(5, 200)
                .done(device -> {
                    sendCmdData(auth);
                })
                .fail((device, status) -> {
                    Log.d(TAG, "onRequestFailed with: device = [" + device + "], status = [" + status + "]");
                    // A failed attempt may also be reported as a disconnect; RESULT goes out once.
                    if (mCountDownLatch.getCount() > 0) {
                        mBatchTask.onStateHandle(BatchBle.RESULT);
                        mCountDownLatch.countDown();
                    }
                })
                .invalid(() -> {
                    Log.d(TAG, "onInvalidRequest() called");
                    mBatchTask.onStateHandle(BatchBle.RESULT);
                    mCountDownLatch.countDown();
                })
                .useAutoConnect(false)
                .enqueue();
    }

    /**
     * Reports AUTH and starts authentication; nothing is sent until the auth callback supplies the
     * data.
     */
    public void sendCmdData(final BlinkyAuthAction auth) {
        Log.e(TAG, "sendCmdData->Thread->" + Thread.currentThread().getId());
        mBatchTask.onStateHandle(BatchBle.AUTH);
        mBlinkyManager.sendAuth(new BlinkyManager.OnAuthCallBack() {
            @Override
            public HXMutableData onAuthSuccess(String srcMac) {
                mBatchTask.onStateHandle(BatchBle.SEND);
                return mBatchTask.getHXData();
            }
        }, auth);
    }

    /**
     * Fires when the scan window expires: it stores an error Response built from 4081 and 0xff04,
     * then reports RESULT.
     */
    private final Runnable mStopScanTask = new Runnable() {
        @Override
        public void run() {
            mBatchTask.setResponse(Response.error(CmdDef.BLE_LOCAL_SCAN, StatusCode.TIMEOUT, null));
            mBatchTask.onStateHandle(BatchBle.RESULT);
        }
    };

    /**
     * Arms the scan stop timer; the scan itself is not started here.
     */
    private void startScan(final long time) {
        // A zero or negative window is rejected before any timer is touched.
        if (time <= 0) {
            throw new IllegalArgumentException("startScan:time must > 0");
        }
        // Removing the pending stop before posting keeps a single timer alive. For example,
        // startScan(10000) followed by startScan(5000) two seconds later fires the stop 5000 ms
        // after the second call, 7 s after the first.
        if (mScanning) {
            mHandler.removeCallbacks(mStopScanTask);
            mHandler.postDelayed(mStopScanTask, time);
            return;
        }
        final BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
        // Settings request low-latency, non-legacy scanning with results batched every 1000 ms and
        // hardware batching turned off.
        final ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setLegacy(false)
                .setReportDelay(1000)
                .setUseHardwareBatchingIfSupported(false).build();

        new ArrayList<>();
        // The stop timer is armed and the flag is set, so the next call takes the re-arm branch
        // above.
        mHandler.postDelayed(mStopScanTask, time);
        mScanning = true;
    }
}
