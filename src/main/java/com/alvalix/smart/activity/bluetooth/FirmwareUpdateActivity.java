/*
 * Downloads a lock firmware image from the URL in the launching intent, flashes it to the lock
 * over Bluetooth, and reports the resulting software version to the server and back to the caller.
 * init saves the file in the external cache, and startUpdate opens it through the FileProvider.
 * oadUpdate then authenticates, scans for the lock whose MAC matches, and picks a flashing path
 * from the chip type the scan reports: an asynchronous OAD helper for type 1, BleOTAApi with three
 * listeners for type 2, and the DFU service for types 3 and 4. Each path's completion callback
 * calls updateSuccess, which waits a chip-dependent delay before reading the version back. The
 * listeners share chipType, doorLockInfo and the progress views, and onBackPressed tears down
 * whichever path may be running.
 */
package com.alvalix.smart.activity.bluetooth;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.DnaInfo;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.HxbleError;
import com.example.hxjblinklibrary.blinkble.scanner.HxjBluetoothDevice;
import com.example.hxjblinklibrary.blinkble.scanner.HxjScanCallback;
import com.example.hxjblinklibrary.blinkble.scanner.HxjScanner;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.databinding.ActivityFirmwareUpdateBinding;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.hxj3_0.ui.dfu.DfuService;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.Logx;
import com.alvalix.smart.util.NetworkUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.ble.api.BleApi;
import com.talrilia.smart.ble.api.BleOTAApi;
import com.talrilia.smart.ble.bxble.OTA_SDK.IBxotaListener;
import com.talrilia.smart.ble.core.request.ota.BleOTA;
import com.talrilia.smart.ble.core.request.ota.ReadFirmwareVersion;
import com.talrilia.smart.ble.oad.TIOADEoadClientProgressCallback;
import com.talrilia.smart.ble.oad.TIOADEoadDefinitions;
import com.talrilia.smart.ble.tioad.OadAsynManagerHepler;
import com.talrilia.smart.ble.update.bluetooth.BluetoothManager;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.BlueboothModelInfoUpdateParam;
import com.talrilia.smart.model.https.HttpsDownloadRequest;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import okhttp3.Call;

/**
 * Screen that runs one firmware update per launch, started from onCreate. It expects the extras
 * mac, updateUrl, version, desLockId and lockType. It ends with RESULT_OK and a version extra once
 * the user confirms the success dialog.
 */
public class FirmwareUpdateActivity extends BaseActivity {

    private static final String TAG = "FirmwareUpdateActivity";

    /**
     * Views cached by getContentView; the progress listeners all write a percent text to tv and
     * the same value to progressBar.
     */
    ProgressBar progressBar;
    TextView tv;
    NavigationBar navigationBar;

    /**
     * Download URL from the intent. The text after its last slash becomes destFileName, so a URL
     * ending in /fw/lock_v2.zip is saved as lock_v2.zip.
     */
    private String updateUrl;
    /**
     * MAC of the lock being updated. It is used to match scan results, to look up the stored
     * DoorLockInfo, and to address the BleOTAApi and BleApi calls.
     */
    private String mac;
    /**
     * Version offered by the server. It is shown in the version dialog and passed to the type 1
     * helper. It is also the version reported whenever the lock's own version cannot be read back.
     */
    private String serverVersion;
    /**
     * Stored record for the lock, loaded in oadUpdate; readDnaInfoBle and showMixLockDialog reuse
     * it, so they rely on oadUpdate having run first.
     */
    private DoorLockInfo doorLockInfo;
    /**
     * Together with destFileDir this names the downloaded file; both are set in init before the
     * download starts and are read by startUpdate and the type 2 path.
     */
    private String destFileName;
    private String destFileDir;
    /**
     * Server-side device id sent with every version update to the server.
     */
    private String desLockId;

    /**
     * Restart-delay timer from updateSuccess, kept so onBackPressed can dispose it and stop the
     * delayed version read.
     */
    private Disposable mdDisposable;
    /**
     * Created only when the scan reports chip type 1 and null otherwise, hence the null check in
     * onBackPressed.
     */
    private OadAsynManagerHepler oadAsynManagerHepler;
    /**
     * Lock type from the intent, -1 when the extra is absent; updateSuccess uses it to choose how
     * the version is read back.
     */
    private int lockType;

    /**
     * Chip type of the matched scan result. It is written in the scan callback and read later by
     * dialogListener.onSuccess and onDfuCompleted, which lengthen the restart delay for type 4.
     */
    private int chipType;

    /**
     * Inflates the view binding and caches the three views; this must run before anything touches
     * tv, progressBar or navigationBar.
     */
    private void getContentView() {
        ActivityFirmwareUpdateBinding binding = ActivityFirmwareUpdateBinding.inflate(getLayoutInflater());
        progressBar = binding.progressBar;
        tv = binding.tv;
        navigationBar = binding.navigationBar2;
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set first because the navigation listener and the download callbacks
        // started by init use the bound views.
        getContentView();
        // All inputs come from intent extras; init needs updateUrl to be present because it cuts
        // the file name out of it.
        mac = getIntent().getStringExtra("mac");
        updateUrl = getIntent().getStringExtra("updateUrl");
        serverVersion = getIntent().getStringExtra("version");
        desLockId = getIntent().getStringExtra("desLockId");
        lockType = getIntent().getIntExtra("lockType", -1);
        addNaviRightButtonEventListener();
        init();
    }

    /**
     * The right navigation button opens a dialog with the MAC, the stored hardware and software
     * versions and the server version, plus a button that copies that text.
     */
    private void addNaviRightButtonEventListener() {
        navigationBar.setOnRightClickListener(new NavigationBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                // The record is read again on every click instead of using doorLockInfo, which is
                // only loaded once oadUpdate runs; a record for this MAC has to exist because its
                // getters are called directly.
                DoorLockInfo doorLockInfo1 = DoorLockInfoDao.selDoorLockInfoByLockMac(mac);
                DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
                // Builds four lines, each a label, " : " and a value. For example, hardware 1.0,
                // software 1.2 and server 1.3 give the MAC line followed by those three labelled
                // values.
                String content = String.format("Mac : %s\n%s : %s\n%s : %s\n%s : %s",
                        mac,
                        getString(R.string.hardware_version_label),
                        doorLockInfo1.getHardwareVersion(),
                        getString(R.string.Localizable_CurrentVersion),
                        doorLockInfo1.getSoftwareVersion(),
                        getString(R.string.Localizable_LatestVersion),
                        serverVersion);

                dialogFragmentButton.setTitle(getString(R.string.version_info));
                dialogFragmentButton.setContent(content);

                dialogFragmentButton.setRightButtonText(getString(R.string.copy));
                dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                    @Override
                    public void onLeftButtonClick(View rightButton) {
                    }

                    @Override
                    public void onCenterButtonClick(View rightButton) {
                    }

                    @Override
                    public void onRightButtonClick(View rightButton) {
                        //拷贝版本号信息到剪切板
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // The exact text shown in the dialog is copied, with a null clip label.
                        ClipData mClipData = ClipData.newPlainText(null, content);
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.show(getString(R.string.already_copy_to_clipboard));
                    }
                });

                dialogFragmentButton.show(getSupportFragmentManager(), "");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "FirmUpdate");
    }

    /**
     * Builds the target path and, when the network is available, starts the download. Without a
     * network only a toast is shown and no update begins, so the screen stays idle.
     */
    private void init() {
        // getExternalCacheDir() is concatenated as text, which gives the cache path followed by
        // /firmware/ with a trailing slash. That slash lets the type 2 path and the log join dir
        // and name by plain string concatenation.
        destFileDir = getExternalCacheDir() + "/firmware/";
        destFileName = updateUrl.substring(updateUrl.lastIndexOf("/") + 1);
        Log.d(TAG, "init() called");
        if (NetworkUtil.isNetworkEnable(context)) {
            // The download is posted with a 1000 ms delay on a Handler created on the main thread
            // during onCreate.
            new Handler().postDelayed(() -> AlvalixApi.download(updateUrl, destFileDir, destFileName, new HttpsDownloadRequest.OnDownFileListener() {
                @Override
                public void onResponse(File response, int id) {
                    Log.d(TAG, "onResponse() called with: response = [" + response + "], id = [" + id + "]");
                    // Flashing starts only after a successful download; onError just shows the
                    // exception message and the flow stops there.
                    startUpdate();
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    tv.setText(e.getMessage());
                }

                @Override
                public void inProgress(float progress, long total, int id) {
                    // The progress value is scaled by 100 and truncated, so 0.456 shows 45% and
                    // sets the bar to 45.
                    tv.setText(getString(R.string.zhengzai_xiazai) + ((int) (progress * 100)) + "%");
                    progressBar.setProgress((int) (progress * 100));
                }
            }), 1000);
        } else {
            ToastUtil.show(getString(R.string.net_disconnect));
        }

    }

    /**
     * Opens the downloaded file through the app's FileProvider authority and hands both the stream
     * and its content URI to oadUpdate. The stream serves the type 1 and 2 paths, and the URI
     * serves the DFU path.
     */
    private void startUpdate() {
        Logx.e("path:" + destFileDir + destFileName);
        Uri uri = FileProvider.getUriForFile(context, "com.alvalix.smart.fileprovider", new File(destFileDir, destFileName));
        // Grants read permission on the URI to this app's own package.
        context.grantUriPermission(getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        InputStream inputStream = null;
        // If opening fails, the stack trace is printed and oadUpdate still runs, with a null
        // stream.
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
        } catch (IOException e) {
            e.printStackTrace();
        }

        oadUpdate(inputStream, uri);
    }

    /**
     * Loads the lock record, gets an auth action for it, drops the lock manager's current
     * connection, and starts a scan. The flashing path is chosen inside the scan callback, so
     * nothing is sent until the lock is found.
     */
    private void oadUpdate(final InputStream finalInputStream, Uri uri) {
        doorLockInfo = DoorLockInfoDao.selDoorLockInfoByLockMac(mac);
        AuthManager authManager = new AuthManager();
        AuthManager.getAuth(doorLockInfo, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction authAction) {

                Log.d(TAG, "doorLockInfo.getChipType() = [" + doorLockInfo.getChipType() + "]");
                HxjImplBleManage.getInstance(getApplicationContext()).disConnectBle(null);
                Log.d(TAG, "开始扫描蓝牙锁...........");
                HxjScanner.getInstance().startScan(10 * 1000, getApplication(), new HxjScanCallback() {

                    @Override
                    public void onScanFailed(int errorCode) {
                        super.onScanFailed(errorCode);
                        ToastUtil.show(getString(R.string.scan_lock_fail) + "[" + errorCode + "]");
                    }

                    @Override
                    public void onHxjScanResults(List<HxjBluetoothDevice> hxjBluetoothDeviceList) {
                        super.onHxjScanResults(hxjBluetoothDeviceList);
                        // Only the first device whose MAC matches is handled. After it the scan is
                        // stopped and the loop is left, whatever the chip type. A chip type other
                        // than 1 to 4 therefore starts no update but still stops the scan.
                        for (HxjBluetoothDevice hxjBluetoothDevice : hxjBluetoothDeviceList) {
                            Log.d(TAG, "搜索到的门锁 mac = " + hxjBluetoothDevice.getMac() + "chipType = " + hxjBluetoothDevice.getChipType());
                            // String equality is exact, so the stored mac must match the scanner's
                            // case and format.
                            if (hxjBluetoothDevice.getMac().equals(mac)) {
                                // Kept in the field because the completion listeners read it after
                                // this callback returns.
                                chipType = hxjBluetoothDevice.getChipType();
                                if (chipType == 1) {
                                    Log.d(TAG, "OTA TYPE 1");
                                    oadAsynManagerHepler = new OadAsynManagerHepler();
                                    oadAsynManagerHepler.init(getApplication());
                                    // Type 1 gets the stream, auth action and serverVersion; its
                                    // callback reports percent through onProgress and the outcome
                                    // through onStatues.
                                    oadAsynManagerHepler.connect(mac,
                                            finalInputStream, authAction, serverVersion,
                                            new OadAsynManagerHepler.UpDataCallBack() {
                                                @Override
                                                public void onProgress(Integer progresses) {
                                                    Log.e(TAG, "---------------------> progresses = [" + progresses + "]");
                                                    tv.setText(getString(R.string.zhengzai_shengji) + progresses + "%");
                                                    progressBar.setProgress(progresses);
                                                }

                                                @Override
                                                public void onStatues(int state) {
                                                    Log.e(TAG, "---------------------> onStatues = [" + state + "]");
                                                    // State values other than 9 and 10 are only logged
                                                    // and leave the screen as it is.
                                                    if (state == 9) {
                                                        updateSuccess(20000);// state 9：升级成功，延时20秒后读取版本；state 10：失败
                                                    } else if (state == 10) {
                                                        tv.setText(getString(R.string.fail));
                                                    }
                                                }
                                            });
                                } else if (chipType == 2) {
                                    Log.d(TAG, "OTA TYPE 2");
                                    // Type 2 passes both the file path and the open stream,
                                    // together with dialogListener, tiListener and bxListener.
                                    // This call does not pick which of the three reports progress
                                    // and completion.
                                    BleOTAApi.OTA(mac, destFileDir + destFileName, finalInputStream, new BleOTA.BleBackListener() {
                                        @Override
                                        public void onError(String error) {
                                            // The error text is posted through runOnUiThread, like
                                            // the other listeners that update views from OTA
                                            // callbacks.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    tv.setText(error);
                                                }
                                            });
                                        }
                                    }, dialogListener, tiListener, bxListener);
                                } else if (chipType == 3 || chipType == 4) {
                                    Log.d(TAG, "OTA TYPE 3");
                                    // initDfu registers dfuProgressListener before the DNA query
                                    // and startDfu, so events from the DFU service reach it from
                                    // the start.
                                    initDfu();
                                    BlinkyAction blinkyAction = new BlinkyAction();
                                    blinkyAction.setBaseAuthAction(authAction);
                                    // The DNA read over the authenticated link acts as a gate. Its
                                    // success starts the DFU with the scanned device's Bluetooth
                                    // address, and its failure shows a toast and ends the flow.
                                    // The DNA content itself is not used here.
                                    HxjImplBleManage.getInstance(context).getDna(blinkyAction, new FunCallback<DnaInfo>() {
                                        @Override
                                        public void onResponse(Response<DnaInfo> response) {
                                            startDfu(uri, hxjBluetoothDevice.getDevice().getAddress());
                                        }

                                        @Override
                                        public void onFailure(Throwable e) {
                                            ToastUtil.show(getApplication().getString(R.string.ble_failed) + " " + e.getMessage());
                                        }
                                    });
                                }
                                HxjScanner.getInstance().stopScan();
                                break;
                            }
                        }
                    }

                });

            }

            // On auth failure the progress dialog is dismissed and the message is shown; no scan
            // is started.
            @Override
            public void onAuthFail(String msg, int code) {
                dismissDialog();
                ToastUtil.show(msg);
            }
        });

    }

    /**
     * Configures the DFU service for the given address and firmware ZIP. The returned controller
     * is kept in start so onBackPressed can abort it.
     */
    private void startDfu(Uri uri, String address) {
        // The device name is set to the address itself. Packet receipt notifications are turned
        // off, with 12 kept as the configured count, and the buttonless service in secure DFU is
        // enabled.
        final DfuServiceInitiator starter = new DfuServiceInitiator(address)
                .setDeviceName(address)
                .setKeepBond(false)
                .setForceDfu(false)
                .setMtu(247)
                .setPacketsReceiptNotificationsEnabled(false)
                .setPacketsReceiptNotificationsValue(12)
                .setPrepareDataObjectDelay(300L)

                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);

        // A null path with a URI makes the service read the firmware package from the content URI.
        starter.setZip(uri, null);
        Log.d(TAG, "startDfu() called with: uri = [" + uri + "], deviceAddress = [" + address + "]");
        // The service runs as DfuService; its events arrive through the listener registered in
        // initDfu.
        start = starter.start(FirmwareUpdateActivity.this, DfuService.class);

    }

    /**
     * OTA listener passed on the type 2 path. On completion it disconnects the lock through BleApi
     * and waits 8 s before reading the version back.
     */
    private IBxotaListener bxListener = new IBxotaListener() {
        @Override
        public void onOtaRequeSuccess() {

            Log.d(TAG, "onOtaRequeSuccess() called");
        }

        @Override
        public void onComplete() {
            BleApi.disconnect(mac);
            // 8 * 1000 one-millisecond ticks in updateSuccess, about 8 seconds of waiting.
            int count = 8 * 1000;
            updateSuccess(count);
        }

        @Override
        public void onUpdataProgress(float percent) {
            Log.d(TAG, "onUpdataProgress() called with: percent = [" + percent + "]");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Percent is truncated and capped at 99, so 99.7 shows 99 and 100.0 also shows
                    // 99. The bar reaches 100 only when showDialog or showMixLockDialog runs after
                    // the version read.
                    int progress = (int) percent;
                    if (progress == 100) {
                        progress = 99;
                    }
                    tv.setText(getString(R.string.zhengzai_shengji) + String.valueOf(progress) + "%");
                    progressBar.setProgress(progress);
                }
            });

        }

        @Override
        public void onbindGattBXOTAService() {
            Log.d(TAG, "onbindGattBXOTAService() called");
        }

        @Override
        public void onConnected() {
            Log.d(TAG, "onConnected() called");
        }

        @Override
        public void onDisconnect() {
            tv.setText(R.string.disConnect);
        }

        @Override
        public void logPrint(String info) {
            Log.d(TAG, "logPrint() called with: info = [" + info + "]");
        }
    };

    /**
     * TI OAD listener passed on the type 2 path. Completion with positive feedback waits 25 s, the
     * longest restart delay in this class.
     */
    private TIOADEoadClientProgressCallback tiListener = new TIOADEoadClientProgressCallback() {
        @Override
        public void oadProgressUpdate(float percent, int index) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int progress = (int) percent;
                    if (progress == 100) {
                        progress = 99;
                    }
                    tv.setText(getString(R.string.zhengzai_shengji) + String.valueOf(progress) + "%");
                    progressBar.setProgress(progress);
                }
            });
        }

        @Override
        public void oadStatusUpdate(TIOADEoadDefinitions.oadStatusEnumeration status) {

            // A file that does not match the device is only logged; the screen keeps its last
            // progress text.
            if (status == TIOADEoadDefinitions.oadStatusEnumeration.tiOADClientFileIsNotForDevice) {
                Logx.d(getString(R.string.error_file));
            }
            if (status == TIOADEoadDefinitions.oadStatusEnumeration.tiOADClientCompleteFeedbackOK) {
                //视为升级成功

                updateSuccess(25 *1000);
            }
            // A disconnect during programming replaces the progress text; no retry or version read
            // follows.
            if (status == TIOADEoadDefinitions.oadStatusEnumeration.tiOADClientCompleteDeviceDisconnectedDuringProgramming) {
                tv.setText(R.string.disConnect);
            }
        }

        @Override
        public void onError(String error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv.setText(error);
                }
            });
        }
    };

    /**
     * General OTA listener passed on the type 2 path. Success waits 3 s before the version read,
     * or 20 s when chipType is 4.
     */
    private BluetoothManager.OTAListener dialogListener = new BluetoothManager.OTAListener() {

        @Override
        public void setProgressChunkText(String message) {

        }

        @Override
        public void sendProgressUpdate(int progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same truncation-free cap as the other listeners: 100 is shown as 99 until
                    // the version read completes.
                    int temp = progress;
                    if (temp == 100) {
                        temp = 99;
                    }
                    tv.setText(getString(R.string.zhengzai_shengji) + String.valueOf(temp) + "%");
                    progressBar.setProgress(temp);
                }
            });
        }

        @Override
        public void onSuccess() {
            int count = 3 * 1000;
            if (chipType == 4) {
                count = 20 * 1000;
            }

            updateSuccess(count);
        }

        @Override
        public void onError(String error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv.setText(error);
                }
            });

        }
    };
    /**
     * Listener for the DFU service. Only progress, completion and error change the screen; the
     * other events are only logged.
     */
    private DfuProgressListener dfuProgressListener = new DfuProgressListener() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            Log.d(TAG, "onDeviceConnecting() called with: deviceAddress = [" + deviceAddress + "]");
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            Log.d(TAG, "onDeviceConnected() called with: deviceAddress = [" + deviceAddress + "]");
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            Log.d(TAG, "onDfuProcessStarting() called with: deviceAddress = [" + deviceAddress + "]");
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            Log.d(TAG, "onDfuProcessStarted() called with: deviceAddress = [" + deviceAddress + "]");
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            Log.d(TAG, "onEnablingDfuMode() called with: deviceAddress = [" + deviceAddress + "]");
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            // Percent goes to the bar uncapped here, so the bar can show 100 before the version is
            // read back.
            tv.setText(getString(R.string.zhengzai_shengji) + String.valueOf(percent) + "%");
            progressBar.setProgress(percent);
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            Log.d(TAG, "onFirmwareValidating() called with: deviceAddress = [" + deviceAddress + "]");
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            Log.d(TAG, "onDeviceDisconnecting() called with: deviceAddress = [" + deviceAddress + "]");
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            Log.d(TAG, "onDeviceDisconnected() called with: deviceAddress = [" + deviceAddress + "]");

        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            Log.d(TAG, "onDfuCompleted() called with: deviceAddress = [" + deviceAddress + "]");
            // Waits 4 s, or 20 s for chip type 4, before updateSuccess reads the version.
            int count = 4 * 1000;
            if (chipType == 4) {
                count = 20 * 1000;
            }

            updateSuccess(count);
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            Log.d(TAG, "onDfuAborted() called with: deviceAddress = [" + deviceAddress + "]");

        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            Log.d(TAG, "onError() called with: deviceAddress = [" + deviceAddress + "], error = [" + error + "], errorType = [" + errorType + "], message = [" + message + "]");
            // Two error codes map to their own strings, 4106 to R.string.ble_disable and 4096 to
            // R.string.ble_connect_failed; any other code shows the message the service supplied.
            if (error == 4106) {
                tv.setText(getString(R.string.ble_disable));
            } else if (error == 4096) {
                tv.setText(getString(R.string.ble_connect_failed));
            } else {
                tv.setText(message);
            }
        }
    };
    /**
     * Controller of the running DFU. It stays null until startDfu runs, which is why onBackPressed
     * checks it before aborting.
     */
    private DfuServiceController start;

    /**
     * Creates the DFU notification channel on Android 8.0 and later, where notifications need a
     * channel, then registers dfuProgressListener. The listener is unregistered in both
     * onBackPressed and onDestroy.
     */
    void initDfu() {
        //注册监听器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(this);
        }

        DfuServiceListenerHelper.registerProgressListener(this, dfuProgressListener);
    }

    /**
     * intervalRange emits count values one millisecond apart starting at once, so count is the
     * wait in milliseconds; 3000 gives about 3 seconds. Completion is observed on the main thread.
     * HXJ01 lock types then read the version through readDnaInfoBle, and other types through
     * BleOTAApi.readFirmwareVersion, whose result goes to showDialog.
     */
    private void updateSuccess(int count) {
        // 等待设备重启后读取版本
        mdDisposable = Flowable.intervalRange(0, count, 0, 1, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        if (LockTypeUtil.isHXJ01(lockType)) {
                            readDnaInfoBle();
                        } else {
                            //升级完成，尝试从底层读取
                            BleOTAApi.readFirmwareVersion(mac, new ReadFirmwareVersion.OnReadFirmwareListener() {
                                @Override
                                public void onReadResult(int result, String firmver, String errorReson) {
                                    showDialog(result, firmver);
                                }
                            });
                        }

                    }
                })
                .subscribe();
    }

    /**
     * On the main thread this fills the bar. A successful response with a non-empty software
     * version is saved to the stored record and sent to the server with hardware, protocol and
     * feature values, and the success dialog opens 100 ms after the server replies. Any other
     * response opens the dialog after 100 ms with no update.
     */
    private void showMixLockDialog(Response<DnaInfo> response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(100);
                DnaInfo body = response.body();
                // All three checks are needed before body is read: isSuccessful, a non-null body,
                // and a non-empty software version.
                if (response.isSuccessful() && body != null && !TextUtils.isEmpty(body.getSoftWareVer())) {

                    doorLockInfo.setSoftwareVersion(body.getSoftWareVer());
                    DoorLockInfoDao.updateDoorLockInfo(doorLockInfo);

                    BlueboothModelInfoUpdateParam.Builder builder = new BlueboothModelInfoUpdateParam.Builder();
                    builder.deviceId(desLockId);
                    builder.deviceType(2);
                    builder.hardwareVersion(body.getHardWareVer());
                    builder.softwareVersion(body.getSoftWareVer());
                    builder.bleProtocolVer(body.getProtocolVer());
                    builder.appCmdSets(body.getAppCmdSets());
                    builder.maxVolume(body.getMaximumVolume());
                    builder.maxUser(body.getMaximumUserNum());
                    builder.keyAddMenuType(body.getMenuFeature());
                    builder.fingerPrintfNum(body.getFingerPrintfNum());

                    AlvalixApi.appBlueboothModelInfoUpdate(builder.build(), new EventDataListener() {
                        @Override
                        public void eventReturned(BaseEvent event) {
                            dismissDialog();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showUpdateSucceAndFinsh(response);
                                }
                            }, 100);
                        }
                    });
                } else {
                    dismissDialog();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showUpdateSucceAndFinsh(response);
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the result is set only through its positive button. The
     * button returns the version the lock reported when there is one, otherwise serverVersion,
     * with needAdd set to false.
     */
    private void showUpdateSucceAndFinsh(Response<DnaInfo> response) {
        Log.d(TAG, "升级完成，读取当前版本 = [" + response.body() + "]");
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.shengji_chenggong))
                .setMessage(getString(R.string.wait_device_restart))
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent result = new Intent();
                        if (response.isSuccessful() && response.body() != null && !TextUtils.isEmpty(response.body().getSoftWareVer())) {
                            result.putExtra("version", response.body().getSoftWareVer());
                        } else {
                            result.putExtra("version", serverVersion);
                        }
                        result.putExtra("needAdd", false);
                        setResult(RESULT_OK, result);
                        finish();
                    }
                })
                .show();
    }

    /**
     * Handles the generic version read, where result 0 with a non-empty firmver counts as a
     * successful read. That version, or else serverVersion, is sent to the server with no listener
     * and returned to the caller.
     */
    private void showDialog(int result, String firmver) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv.setText(getString(R.string.zhengzai_xiazai) + "100%");
                progressBar.setProgress(100);
                if (result == 0 && !TextUtils.isEmpty(firmver)) {
                    AlvalixApi.appBlueboothModelInfoUpdate(new BlueboothModelInfoUpdateParam.Builder()
                            .deviceId(desLockId)
                            .deviceType(2)
                            .softwareVersion(firmver).build(), null);
                } else {
                    AlvalixApi.appBlueboothModelInfoUpdate(new BlueboothModelInfoUpdateParam.Builder()
                            .deviceId(desLockId)
                            .deviceType(2)
                            .softwareVersion(serverVersion).build(), null);
                }
                // The server update above is sent even when the activity is finishing; only the
                // dialog is skipped.
                if (!isFinishing()) {
                    new AlertDialog.Builder(FirmwareUpdateActivity.this)
                            .setTitle(getString(R.string.shengji_chenggong))
                            .setMessage(getString(R.string.wait_device_restart))
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent result2 = new Intent();
                                    if (result == 0 && !TextUtils.isEmpty(firmver)) {
                                        result2.putExtra("version", firmver);
                                    } else {
                                        result2.putExtra("version", serverVersion);
                                    }
                                    // Unlike showUpdateSucceAndFinsh, no needAdd extra is added to
                                    // this result.
                                    setResult(RESULT_OK, result2);
                                    finish();
                                }
                            })
                            .show();
                }
            }
        });
    }

    /**
     * Shows the progress dialog, gets a fresh auth action for doorLockInfo, and queries the lock's
     * DNA. A response goes to showMixLockDialog unless the activity is finishing, and any failure
     * dismisses the dialog.
     */
    private void readDnaInfoBle() {
        showDialogNow();
        BlinkyAction blinkyAction = new BlinkyAction();
        new AuthManager();
        AuthManager.getAuth(doorLockInfo, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction authAction) {
                blinkyAction.setBaseAuthAction(authAction);
                HxjImplBleManage.getInstance(context).getDna(blinkyAction, new FunCallback<DnaInfo>() {
                    @Override
                    public void onResponse(Response<DnaInfo> response) {
                        if (!isFinishing()) {
                            showMixLockDialog(response);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        dismissDialog();
                        // A toast appears only for HxbleError failures, with its error code; other
                        // throwables just close the dialog.
                        if (t instanceof HxbleError) {
                            HxbleError hxbleError = (HxbleError) t;
                            ToastUtil.show(getApplication().getString(R.string.ble_failed) + "[ " + hxbleError.getmErrorCode() + " ]" + t.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onAuthFail(String msg, int code) {
                dismissDialog();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Pressing back leaves the screen and cancels every path that may be running. That covers the
     * BleOTAApi transfer, the BleApi and lock manager connections, the restart timer, the type 1
     * helper and the DFU controller.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BleOTAApi.cancelOTA(mac);
        BleApi.disconnect(mac);
        HxjImplBleManage.getInstance(this).disConnectBle(null);
        if (mdDisposable != null && !mdDisposable.isDisposed()) {
            mdDisposable.dispose();
        }
        if (oadAsynManagerHepler != null) oadAsynManagerHepler.cancle();
        // Also unregistered in onDestroy, which covers ways of leaving the screen other than back.
        DfuServiceListenerHelper.unregisterProgressListener(this, dfuProgressListener);
        if (start != null) {
            start.abort();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DfuServiceListenerHelper.unregisterProgressListener(this, dfuProgressListener);
    }
}
