/*
 * Runs the screen that adds one Bluetooth lock. It scans for a nearby unpaired lock and binds it
 * over one of two Bluetooth paths, chosen by chip type. It then stores the lock on the server and,
 * for some radio modules, registers the module on its network before opening the success screen.
 * Each stage calls initCountDown, which records the stage in mCurrentStatue, animates the circular
 * progress and turns a timeout into that stage's error frame. Every failure ends in
 * showErrorFrame, and Retry re-enters whichever stage mCurrentStatue last recorded. Chip type 0
 * uses BleApi.bleJoinUp, which returns the server lock record directly. Other chips go through the
 * check helper, the DNA add command, system parameter reads, the server upload and pairSuccessInd.
 */
package com.alvalix.smart.activity.addhxjdevice.addHxj01;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.DnaInfo;
import com.example.hxjblinklibrary.blinkble.entity.reslut.MotorSysParamResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.SysParamResult;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.HxbleError;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.example.hxjblinklibrary.blinkble.scanner.HxjBluetoothDevice;
import com.example.hxjblinklibrary.blinkble.scanner.HxjScanCallback;
import com.example.hxjblinklibrary.blinkble.scanner.HxjScanner;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.adddevice.ConfigFailedTipsActivity;
import com.alvalix.smart.data.BleErrorMessage;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityAddBleLockMainBinding;
import com.alvalix.smart.hxj3_0.bleimpl.ATConfigHelper;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.util.AlarmUtils;
import com.alvalix.smart.util.BleUtil;
import com.alvalix.smart.util.BuildTypeUtils;
import com.alvalix.smart.util.CommonUtils;
import com.alvalix.smart.util.RegisterCat1Helper;
import com.alvalix.smart.util.StatusReasonCallback;
import com.alvalix.smart.util.StatusReasonTCallback;
import com.alvalix.smart.view.AddDeviceCircleProgress;
import com.alvalix.smart.view.BindDeviceProgressItem;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.ServerReportApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.api.common.OnAppAddNBConnectListener;
import com.talrilia.smart.ble.api.BleApi;
import com.talrilia.smart.ble.api.BleEventDataListener;
import com.talrilia.smart.ble.core.IBleJoinUp;
import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.CheckLockInitInfoEvent;
import com.talrilia.smart.ble.util.Logger;
import com.talrilia.smart.bo.AuthCode;
import com.talrilia.smart.bo.DoorLockAuthCode;
import com.talrilia.smart.bo.DoorLockInfoBase;
import com.talrilia.smart.bo.UserInfo;
import com.talrilia.smart.dao.BleAuthDao;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.AppAddBluetoothDoorLockEvent;
import com.talrilia.smart.event.AppGetDoorLockAdminInfoEvent;
import com.talrilia.smart.event.AppGetNBCombineLockTokenEvent;
import com.talrilia.smart.event.AppNbRegistEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.inner.DatabaseUtil;
import com.talrilia.smart.model.bo.AppNbRegistParam;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;
import com.talrilia.smart.model.hsp.AppAddBluetoothDoorLock;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AddHXJ01BleActivity extends BaseActivity {

    NavigationBar navigationBar;

    BindDeviceProgressItem bindProgress1;
    BindDeviceProgressItem bindProgress2;
    BindDeviceProgressItem bindProgress3;
    FrameLayout contentFl;
    TextView addBleMainTips;
    LinearLayout addBleMainFrame;
    TextView addBleErrorTips;
    LinearLayout addBleErrorFrame;
    TextView addBleErrorLink;
    AddDeviceCircleProgress addBleMainCircleProgress;
    Button addHxj01Page1Btn;
    Button addHxj01RetryBtn;
    /**
     * Created lazily on the first BIND attempt and reused by later retries of that stage.
     */
    private AddHXJ01BLECheckMacHelper checkMacHelper;
    /**
     * Device picked by the current scan. startScan resets it to null, and the scan callback sets
     * it at most once per scan. The add command and its error handling read it afterwards.
     */
    private HxjBluetoothDevice mBleDevcie;

    //状态码
    public static final int SCAN = 1;
    /**
     * Stage codes for initCountDown, showErrorFrame and retry. Several callers pass the raw
     * numbers 2 and 3, which are BIND and REGISTNET.
     */
    public static final int BIND = 2;
    public static final int REGISTNET = 3;
    public static final int TOSUCCESS = 4;
    public static final int ADD = 5;
    /**
     * Stage of the most recently started countdown. Both the countdown callbacks and retry switch
     * on it, so the last initCountDown decides what a timeout reports and what Retry re-runs. The
     * initial 0 matches no case.
     */
    public int mCurrentStatue = 0;

    private static final String TAG = "AddHXJ01BleActivity";
    /**
     * The single stage countdown. initCountDown disposes the previous one before subscribing, so
     * at most one is live at a time.
     */
    private Disposable mdDisposable;
    /**
     * Sixty-second NB pairing timer started by startRegistNet. It is disposed by the NB push
     * callbacks and by stopCountDown.
     */
    private Disposable nbDisposable;
    /**
     * Built from the DNA result in sendAddDeviceCmd and later handed to the server upload together
     * with the lock info.
     */
    private DoorLockAuthCode doorLockAuthCode;
    private HxjImplBleManage hxjBleClient;
    /**
     * Radio module type copied from the server record in stopBind. startRegistNet checks it again
     * to decide whether to register the NB push listener.
     */
    private int rfModuleType;
    /**
     * Label inserted into the register_net_msg text of the third progress step.
     */
    private String rfModuleTypeStr = "";
    /**
     * Rebuilt on every add attempt and filled from the DNA result. The same object is reused for
     * the system parameter reads, the pairing indication and the radio module pairing command.
     */
    private BlinkyAuthAction mAuthAction;
    /**
     * Sends made for the current add. addDevice resets it and each send increments it, so the
     * 0xFF05 response code allows at most three sends in total.
     */
    private int curTryAddCount;
    /**
     * Server copy of the lock stored by stopBind. It feeds network registration and is passed to
     * the success screen.
     */
    private ServerDoorLockInfo mServerDoorLockInfo;

    private RegisterCat1Helper registerCat1Helper;
    /**
     * Built in onCreate but only registered for module type 5. onlyStopAll unregisters it.
     */
    private OnAppAddNBConnectListener onAppAddNBConnectListener;


    /**
     * Handle of the looping sound now playing. showErrorFrame swaps it for the failure sound, and
     * onPause stops whichever handle it holds.
     */
    private MediaPlayer startRing;
    /**
     * Join-up handle from the chip type 0 path. It is cancelled before moving to the success
     * screen.
     */
    private IBleJoinUp iBleJoinUp;

    /**
     * Inflates the view binding and copies each view into its field. This must run before
     * initAllStatue, which writes to those fields.
     */
    private void getContentView() {
        ActivityAddBleLockMainBinding mBinding = ActivityAddBleLockMainBinding.inflate(getLayoutInflater());
        navigationBar = mBinding.navigationBar2;
        bindProgress1 = mBinding.bindText1;
        bindProgress2 = mBinding.bindText2;
        bindProgress3 = mBinding.bindText3;
        contentFl = mBinding.contentFl;
        addBleMainTips = mBinding.addBleMainTips;
        addBleMainFrame = mBinding.addBleMainFrame;
        addBleErrorTips = mBinding.addBleErrorTips;
        addBleErrorFrame = mBinding.addBleErrorFrame;
        addBleErrorLink = mBinding.addBleErrorLink;
        addBleMainCircleProgress = mBinding.addBleMainCircleProgress;
        addHxj01Page1Btn = mBinding.addHxj01Page1Btn;
        addHxj01RetryBtn = mBinding.addHxj01RetryBtn;


        // Both buttons share one handler that branches on the view id.
        mBinding.addHxj01Page1Btn.setOnClickListener(this::onViewClicked);
        mBinding.addHxj01RetryBtn.setOnClickListener(this::onViewClicked);
        setContentView(mBinding.getRoot());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        // Starts the looping adding sound for the whole flow and keeps the handle so onPause can
        // stop it.
        startRing = AlarmUtils.startAlarm(R.raw.lock_adding, true);
        // Receives the server push for NB connection results. It only gets events after
        // startRegistNet registers it for module type 5. Success ends the pairing timer and
        // completes the flow, while failure ends the timer and shows the REGISTNET error.
        onAppAddNBConnectListener = new OnAppAddNBConnectListener() {
            @Override
            public void onNBConnectSuccess(int lockId) {
                // Disposing first stops the pairing timer from finishing later and reporting a
                // failure over the success.
                if (nbDisposable != null && !nbDisposable.isDisposed()) {
                    nbDisposable.dispose();
                }
                stopRegistNet();
            }

            @Override
            public void onNBConnectFailed(int lockId) {
                if (nbDisposable != null && !nbDisposable.isDisposed()) {
                    nbDisposable.dispose();
                }
                showErrorFrame(REGISTNET, getString(R.string.register_fail));
            }
        };
        hxjBleClient = HxjImplBleManage.getInstance(this.getApplication());
        // The UI is reset before the scan begins, so the main frame shows while the search step
        // runs.
        initAllStatue();
        startScan();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the main frame and hides the error frame and both buttons. It runs on create and
     * before every retry.
     */
    private void initAllStatue() {
        addBleMainTips.setText(R.string.add_hxj01_main_tips);
        addHxj01Page1Btn.setVisibility(View.GONE);
        addBleErrorFrame.setVisibility(View.GONE);
        addHxj01Page1Btn.setVisibility(View.GONE);
        addHxj01RetryBtn.setVisibility(View.GONE);
        addBleMainFrame.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdowns, the scan and the NB push without dropping the Bluetooth link.
        // onResume restarts none of them, so a flow interrupted here stays halted until Retry.
        onlyStopAll();
        if (mdDisposable != null && !mdDisposable.isDisposed()) {
            mdDisposable.dispose();
        }
        // The sound handle is stopped here, whether it is the adding sound or the failure sound
        // set by showErrorFrame.
        AlarmUtils.stopAlarm(startRing, true);
    }

    /**
     * 扫描
     */
    private void startScan() {
        // Cleared so that the scan callback accepts a device from this new scan.
        mBleDevcie = null;
        bindProgress1.setContentString(getString(R.string.search_device));
        bindProgress2.setContentString(getString(R.string.bind_lock));
        bindProgress1.setProgressIng(true);
        // 31-second countdown against the 30,000 ms scan window. If it completes before a device
        // is chosen, it reports a SCAN timeout and stops everything.
        initCountDown(SCAN, 31);
        Log.e(TAG, "startScan: ");
        // With Bluetooth or location off, the scan is not started. The enable request or dialog is
        // shown together with the SCAN error, and the user retries after turning the setting on.
        if (!BleUtil.isBTOpened(this)) {
            //系统蓝牙开关
            BleUtil.openBT(this);
            showErrorFrame(SCAN, getString(R.string.ble_disable));
        } else if (!CommonUtils.checkGPSIsOpen()) {
            CommonUtils.showSetGPSDiolog(this);
            showErrorFrame(SCAN, getString(R.string.open_gps_tip));
        } else {
            // 30 * 1000 gives the 30,000 ms scan duration passed to the scanner.
            HxjScanner.getInstance().startScan(30 * 1000, this, new HxjScanCallback() {
                @Override
                public void onScanFailed(int errorCode) {
                    super.onScanFailed(errorCode);
                    showErrorFrame(SCAN, getString(R.string.ble_scan_timeout) + errorCode);
                }

                @Override
                public void onHxjScanResults(List<HxjBluetoothDevice> scanResults) {
                    super.onHxjScanResults(scanResults);
                    // Keeps the strongest device that is not paired, is discoverable, has an RSSI
                    // above -80 and advertises one of the two accepted names. For example,
                    // qualifying devices at -75 and -60 give -60, while one at -85 is dropped by
                    // the threshold.
                    if (scanResults.size() > 0) {
                        HxjBluetoothDevice hxjBluetoothDevice = null;
                        for (HxjBluetoothDevice device : scanResults) {
                            if (!device.isPaired() && device.isDiscoverable() && (device.getRssi() > -80)
                                    && ("HSJ-LOCK".equals(device.getName()) || "BLE100-LOCK".equals(device.getName()))

                                    && (hxjBluetoothDevice == null || hxjBluetoothDevice.getRssi() < device.getRssi())) {
                                hxjBluetoothDevice = device;
                            }
                        }
                        if (hxjBluetoothDevice != null) {
                            // The scan stops as soon as one match exists. The mBleDevcie check
                            // then ignores any later batch from the same scan, so only the first
                            // chosen device is bound.
                            stopScan();
                            if (mBleDevcie != null) {
                                return;
                            }
                            mBleDevcie = hxjBluetoothDevice;
                            // Marks the search step as done before binding begins.
                            bindProgress1.setProgressDone(0);
                            //先判断是3.0还是2.0设备
                            if (hxjBluetoothDevice.getChipType() == 0) {
                                addDeviceTx(mBleDevcie);

                            } else {
                                //最新的检测
                                prepareToAddLock();
                            }
                        }
                    }
                }
            });
        }

    }


    private void stopScan() {
        HxjScanner.getInstance().stopScan();
    }


    /**
     * Starts the BIND stage with a 60-second countdown and runs the helper's check on the chosen
     * device. Retry for BIND always comes back here, whichever path the first bind used.
     */
    public void prepareToAddLock() {
        bindProgress2.setProgressIng(true);
        initCountDown(BIND, 60);
        if (checkMacHelper == null) {
            checkMacHelper = new AddHXJ01BLECheckMacHelper();
        }

        checkMacHelper.tryUpdateELockCheckData(mBleDevcie
                , new StatusReasonTCallback<Boolean>() {
                    @Override
                    public void onRequestResult(int code, String desc, Boolean restartELock) {
                        // When the helper asks for a lock restart, it stops everything, including
                        // the Bluetooth link. It then shows a dialog whose right button closes
                        // this screen.
                        if (restartELock) {
                            stopAll();//停止所有
                            DialogFragmentButton dialog = new DialogFragmentButton();
                            dialog.setTitle(getString(R.string.Localizable_PleaseRestartELock));
                            dialog.setContent(getString(R.string.Localizable_restartELockTips));
                            dialog.setRightButtonText(getString(R.string.Localizable_GoIt));
                            dialog.show(getSupportFragmentManager(), null);
                            dialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                                @Override
                                public void onLeftButtonClick(View v) {
                                }

                                @Override
                                public void onRightButtonClick(View v) {
                                    finish();
                                }

                                @Override
                                public void onCenterButtonClick(View v) {
                                }
                            });
                            // Returning here keeps the restart path from also going on to add the
                            // lock or to show an error frame.
                            return;
                        }
                        // Only code 1 continues to the add command. Any other code shows the
                        // helper's description as a BIND error.
                        if (code == 1) {
                            addDevice();
                        } else {
                            showErrorFrame(BIND, desc);
                        }

                    }
                });

    }


    /**
     * Resets the attempt counter so that resends from an earlier add do not count toward the
     * limit.
     */
    public void addDevice() {
        Log.e(TAG, "addDevice: " + mBleDevcie.getAddress());
        curTryAddCount = 0;   //防止前一次的操作造成的影响
        sendAddDeviceCmd();
    }


    private void sendAddDeviceCmd() {
        // The device is captured locally, so every callback of this attempt refers to the device
        // the command was sent to.
        final HxjBluetoothDevice hxjBluetoothDevice = mBleDevcie;
        curTryAddCount++;
        mAuthAction = new BlinkyAuthAction.Builder()
                .hxjBluetoothDevice(hxjBluetoothDevice)
                .build();

        hxjBleClient.addDevice(mAuthAction, hxjBluetoothDevice.getChipType(), new FunCallback<DnaInfo>() {
            @Override
            public void onResponse(Response<DnaInfo> dnaInfoResponse) {
                Log.d(TAG, "onResponse() called with: response = [" + dnaInfoResponse + "]");
                // Code 1 means the DNA info arrived. Its protocol version, root auth code, DNA key
                // and MAC are copied into mAuthAction with key group 0, so later commands can
                // authenticate.
                if (dnaInfoResponse.code() == StatusCode.SUCCESS) {
                    Log.i(TAG, "DNA 获取成功");
                    mAuthAction.setBleProtocolVer(dnaInfoResponse.body().getProtocolVer());

                    mAuthAction.setAuthCode(dnaInfoResponse.body().getAuthorizedRoot());
                    mAuthAction.setDnaKey(dnaInfoResponse.body().getDnaAes128Key());
                    mAuthAction.setMac(dnaInfoResponse.body().getMac());
                    mAuthAction.setKeyGroupId(0);

                    mAuthAction.setHxjBluetoothDevice(hxjBluetoothDevice);
                    //检查当前应用是否允许添加此锁
                    DnaInfo dnaInfo = dnaInfoResponse.body();
                    // In builds where canAddLock refuses the lock, it has already shown the ADD
                    // error, so nothing more is done here.
                    boolean canAddLock = canAddLock(dnaInfo);
                    if (!canAddLock) {
                        return;
                    }
                    // Root, user and temporary user codes get levels 1, 2 and 3 in that order.
                    // They are bundled with the DNA key into doorLockAuthCode for the server
                    // upload.
                    AuthCode authCode = new AuthCode(dnaInfoResponse.body().getAuthorizedRoot(), 1);
                    AuthCode authCode2 = new AuthCode(dnaInfoResponse.body().getAuthorizedUser(), 2);
                    AuthCode authCode3 = new AuthCode(dnaInfoResponse.body().getAuthorizedTempUser(), 3);

                    List<AuthCode> authCodeList = new ArrayList<>();
                    authCodeList.add(authCode);
                    authCodeList.add(authCode2);
                    authCodeList.add(authCode3);

                    doorLockAuthCode = new DoorLockAuthCode(dnaInfoResponse.body().getDnaAes128Key(), authCodeList);
                    Log.d(TAG, "readSysTemParam hxj");
                    // The system parameter read is posted 500 ms later instead of being sent at
                    // once from inside this response.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            readSysTemParam(hxjBluetoothDevice, dnaInfoResponse, mAuthAction);
                        }
                    }, 500);

                } else if (dnaInfoResponse.code() == StatusCode.DISCONNECTED && curTryAddCount < 3) {
                    sendAddDeviceCmd();
                } else {
                    // All other codes, including 0x00E4, go to addLockFaild.
                    addLockFaild(dnaInfoResponse.code(), hxjBluetoothDevice);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Any failure first drops the Bluetooth link and all timers, then shows a BIND
                // error frame.
                stopAll();
                if (e instanceof HxbleError) {
                    HxbleError error = (HxbleError) e;
                    Log.d(TAG, "onResponse() called with: response = [" + error.getmErrorCode() + e.getMessage() + "]");
                    if (error.getmErrorCode() == -7 || error.getmErrorCode() == -1) {
                        //超过最大数量或者锁里已经有此权限
                        showErrorFrame(BIND, getApplication().getString(R.string.add_failed)
                                + "[ " + error.getmErrorCode() + " ]" + e.getMessage());
                    } else {
                        showErrorFrame(BIND, getApplication().getString(R.string.add_failed)
                                + "[ " + error.getmErrorCode() + " ]" + e.getMessage());
                    }
                } else {
                    showErrorFrame(BIND, getApplication().getString(R.string.add_failed) + e.getMessage());
                }
            }
        });
    }

    /**
     * 访客钥匙版本只允许添加厂商ID为25的锁,其余的锁拦截
     * @param dnaInfo
     * @return
     */
    private boolean canAddLock(DnaInfo dnaInfo) {
        if (BuildTypeUtils.isGuestKeyApp()) {
            if (dnaInfo.getLockCompanyId() == 25) {
                return true;
            } else {
                // On refusal, the lock is told that pairing did not succeed (false, with no
                // callback) and the timers stop without disconnecting. The ADD error frame then
                // hides Retry, which ends the flow.
                BlinkyAction action = new BlinkyAction();
                action.setBaseAuthAction(mAuthAction);
                hxjBleClient.pairSuccessInd(action, false, null);
                onlyStopAll();
                showErrorFrame(ADD, getString(R.string.Localizable_illegalDevice) + "-900011");
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Chip type 0 path: starts the BIND stage with 60 seconds, clears earlier BLE state, and joins
     * the lock by MAC and chip type. The library returns the server lock record itself, so none of
     * the DNA, parameter or upload steps run.
     */
    private void addDeviceTx(final HxjBluetoothDevice hxjBluetoothDevice) {
        bindProgress2.setProgressIng(true);
        initCountDown(BIND, 60);
        Logger.e("startBind() called with: aimbroadcastData]");
        BleApi.clearAllBle();
        iBleJoinUp = BleApi.bleJoinUp(hxjBluetoothDevice.getMac(), hxjBluetoothDevice.getChipType(), new BleEventDataListener() {
            @Override
            public void eventReturned(BleBaseEvent event) {
                // Results are moved to the UI thread because every branch updates views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success requires a zero result, an event of type CheckLockInitInfoEvent,
                        // and both the server record and its inner lock info. Otherwise the common
                        // BLE error text is shown.
                        if (event.getResult() == 0 && event instanceof CheckLockInitInfoEvent) {
                            CheckLockInitInfoEvent checkLockInitInfoEvent = (CheckLockInitInfoEvent) event;
                            ServerDoorLockInfo serverDoorLockInfo = checkLockInitInfoEvent.getServerDoorLockInfo();
                            if (serverDoorLockInfo == null || serverDoorLockInfo.getDoorLockInfo() == null) {
                                stopAll();
                                showErrorFrame(BIND, BleErrorMessage.getBleCommonToast(AddHXJ01BleActivity.this, (event)));
                            } else {
                                // This path has built no auth action, so stopBind receives null.
                                stopBind(serverDoorLockInfo, null);
                            }
                        } else if (event.getResult() == 0x00E4) {
                            addLockFaild(event.getResult(), hxjBluetoothDevice);
                        } else {
                            stopAll();
                            showErrorFrame(BIND, BleErrorMessage.getBleCommonToast(AddHXJ01BleActivity.this, (event)));
                        }
                    }
                });
            }
        });

    }

    /**
     * Reads the general system parameters. It reads the motor parameters as well only when the DNA
     * motor driver mode is 1 or 3, then builds the lock info and uploads it. An unsuccessful
     * response takes no action here, which leaves the BIND countdown to report a timeout.
     */
    private void readSysTemParam(final HxjBluetoothDevice hxjBluetoothDevice, final Response<DnaInfo> dnaInfoResponse, final BlinkyAuthAction mAuthAction) {
        BlinkyAction hxBleAction = new BlinkyAction();
        hxBleAction.setBaseAuthAction(mAuthAction);
        hxjBleClient.getSysParam(hxBleAction, new FunCallback<SysParamResult>() {
            @Override
            public void onResponse(Response<SysParamResult> sysParamResultResponse) {
                if (sysParamResultResponse.isSuccessful()) {
                    Log.d(TAG, "onResponse() called with: sysParamResultResponse = [" + sysParamResultResponse + "]");
                    DnaInfo dnaRep = dnaInfoResponse.body();
                    if (dnaRep.getMotorDriverMode() == 1 || dnaRep.getMotorDriverMode() == 3) {
                        hxjBleClient.getMotorSysParam(hxBleAction, new FunCallback<MotorSysParamResult>() {
                            @Override
                            public void onResponse(Response<MotorSysParamResult> motorResponse) {
                                if (motorResponse.isSuccessful()) {
                                    MotorSysParamResult result = motorResponse.body();
                                    DoorLockInfoBase doorLockInfoBase = createDoorLockInfoBaseHxj(hxjBluetoothDevice, dnaInfoResponse.body(), result, sysParamResultResponse.body());
                                    opLoadToServer(hxjBluetoothDevice, doorLockAuthCode, doorLockInfoBase, mAuthAction);
                                }
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                stopAll();
                                if (error instanceof HxbleError) {
                                    HxbleError hxbleError = (HxbleError) error;
                                    // The "2" in front of the code separates a motor parameter
                                    // failure from a general parameter failure in the message.
                                    showErrorFrame(BIND, getApplication().getString(R.string.read_sys_config) + "2[ "
                                            + hxbleError.getmErrorCode() + " ]" + error.getMessage());
                                }
                            }
                        });
                    } else {
                        DoorLockInfoBase doorLockInfoBase = createDoorLockInfoBaseHxj(hxjBluetoothDevice, dnaInfoResponse.body(), null, sysParamResultResponse.body());
                        opLoadToServer(hxjBluetoothDevice, doorLockAuthCode, doorLockInfoBase, mAuthAction);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                stopAll();
                if (error instanceof HxbleError) {
                    HxbleError hxbleError = (HxbleError) error;
                    showErrorFrame(BIND, getApplication().getString(R.string.read_sys_config) + "[ "
                            + hxbleError.getmErrorCode() + " ]" + error.getMessage());
                }
            }
        });
    }

    /**
     * Merges three sources into one record: chip type from the scan result, identity and
     * capability fields from DNA, and current settings from the system parameters. Motor fields
     * are added only when result is not null.
     */
    private DoorLockInfoBase createDoorLockInfoBaseHxj(HxjBluetoothDevice hxjBluetoothDevice, DnaInfo dnaInfoResponse, MotorSysParamResult result, SysParamResult sysParamResultResponse) {
        DoorLockInfoBase doorLockInfo = new DoorLockInfoBase();
        doorLockInfo.setChipType(hxjBluetoothDevice.getChipType()); //3.0新锁

        doorLockInfo.setSysTime(sysParamResultResponse.getSysTime());
        doorLockInfo.setNormallyOpen(sysParamResultResponse.getNormallyOpen()); //常开/常闭
        doorLockInfo.setLockOpen(sysParamResultResponse.getLockOpen());  //开关锁方向
        doorLockInfo.setIsSound(sysParamResultResponse.getIsSound());  //是否启用锁声音
        doorLockInfo.setIsLock(sysParamResultResponse.getIsLock());  //是否启用门锁锁舌
        doorLockInfo.setIsTamperWarn(sysParamResultResponse.getIsTamperWarn());     // 是否启用劫持报警
        doorLockInfo.setIsLockCoreWarn(sysParamResultResponse.getIsLockCoreWarn()); //启用执手警报
        doorLockInfo.setSysVolume(sysParamResultResponse.getSysVolume());     //系统音量大小
        doorLockInfo.setIsLockCap(sysParamResultResponse.getIsLockCap());     //是否启用锁耳
        doorLockInfo.setIsCover(sysParamResultResponse.getIsCover());       // 是否启用布防
        // Concatenating with an empty string turns the numeric project ID into the string the
        // record stores.
        doorLockInfo.setProjectIdKey(dnaInfoResponse.getProjectID() + "");   //项目ID
        doorLockInfo.setLockTag(dnaInfoResponse.getInitTag());          //锁标签
        // The MAC is stored in lower case using the default locale.
        doorLockInfo.setLockMac(dnaInfoResponse.getMac().toLowerCase(Locale.getDefault())); //锁mac
        doorLockInfo.setHardwareVersion(dnaInfoResponse.getHardWareVer());  //硬件版本
        doorLockInfo.setSoftwareVersion(dnaInfoResponse.getSoftWareVer());  //软件版本
        // A freshly added lock starts with content version 0.
        doorLockInfo.setContentVersion(0);   //锁配置内容版本
        doorLockInfo.setBleProtocolVer(dnaInfoResponse.getProtocolVer()); //蓝牙协议版本
        doorLockInfo.setLockType(dnaInfoResponse.getDeviceType());  //锁类型
        doorLockInfo.setElectricNum(sysParamResultResponse.getElectricNum()); //电量

        // The function flag and appCmdSets both take the same DNA value.
        doorLockInfo.setFunctionFlag(dnaInfoResponse.getAppCmdSets());//锁功能标志
        doorLockInfo.setMaxVolume(dnaInfoResponse.getMaximumVolume());//最大音量
        doorLockInfo.setMaxUser(dnaInfoResponse.getMaximumUserNum());//最大用户数
        doorLockInfo.setInitStatus(sysParamResultResponse.getInitStatus());  //锁初始化状态
        doorLockInfo.setNormallyOpenFlag(sysParamResultResponse.getNormallyOpenFlag());  //常开标志  1=常开 0=常闭
        doorLockInfo.setIsLockFlag(sysParamResultResponse.getIsLockFlag());      //锁舌标志. 1=锁舌 0=没有锁舌
        doorLockInfo.setBigBoltFlag(sysParamResultResponse.getBigBoltFlag());  //开锁时大栓伸出标志 1=是 0=否
        doorLockInfo.setBoltFlag(sysParamResultResponse.getBoltFlag());      //开锁时锁按钮伸出标志 1=是 0=否
        doorLockInfo.setIsNoOpenFlag(sysParamResultResponse.getIsNoOpenFlag());  //是否启用门禁开门  1=是  0=否
        doorLockInfo.setIsClose(sysParamResultResponse.getIsClose());       //是否启用勿扰模式  1=是  0=否
        doorLockInfo.setCoreFlag(sysParamResultResponse.getCoreFlag());     //是否启用执手  1=是 0=否
        doorLockInfo.setNoPowerOpenNo(sysParamResultResponse.getNoPowerOpenNo());//无电量开门报警开关

        doorLockInfo.setLockConfig(dnaInfoResponse.getLockFunctionType());    //锁配置
        doorLockInfo.setKeyAddMenuType(dnaInfoResponse.getMenuFeature()); //菜单类型

        doorLockInfo.setRFModuleType(dnaInfoResponse.getrFMoudleType());//设置射频模块
        doorLockInfo.setAppCmdSets(dnaInfoResponse.getAppCmdSets());
        doorLockInfo.setFingerPrintfNum(dnaInfoResponse.getFingerPrintfNum());//指纹模块个数
        doorLockInfo.setMotorDriverlMode(dnaInfoResponse.getMotorDriverMode()); //电机模式
        doorLockInfo.setMotorSetMenuFunction(dnaInfoResponse.getMotorSetMenuFunction());

        doorLockInfo.setSysLanguage(sysParamResultResponse.getSystemLanguage());//系统语言
        // Without motor parameters, these fields keep whatever defaults DoorLockInfoBase has.
        if (result != null){
            doorLockInfo.setUnLockDirection(result.getUnLockDirection()); //开关锁方向
            doorLockInfo.setTongueLockTime(result.getTongueLockTime()); //舌头锁时间设置
            doorLockInfo.setSquareTongueBlockingCurrentLevel(result.getSquareTongueBlockingCurrentLevel());
            doorLockInfo.setSquareTongueExcerciseTime(result.getSquareTongueExcerciseTime());
            doorLockInfo.setSquareTongueHold(result.getSquareTongueHold()); // 方舌保持时间
            doorLockInfo.setSetKeyTriggerTime(result.getSetKeyTriggerTime()); // 拧旋舌触发等待时间，单位秒
            doorLockInfo.setTongueUlockTime(result.getTongueUlockTime()); //拧旋舌解锁动作等待时间，单位秒
            doorLockInfo.setLockWaitTime(result.getLockWaitTime()); //锁检测到锁止动作后，等待多少时间进入拨锁模式，单位秒
        }

        doorLockInfo.setRfModuleMac(dnaInfoResponse.getRFModuleMac());
        doorLockInfo.setRfMoudleFunction(dnaInfoResponse.getMoudleFunction());
        doorLockInfo.setBleActiveTimes(dnaInfoResponse.getBleActiveTimes());   //蓝牙激活次数,蓝牙设备回复

        doorLockInfo.setPasswordNumRange(dnaInfoResponse.getPasswordNumRange());
        doorLockInfo.setOfflinePasswordVer(dnaInfoResponse.getOfflinePasswordVer());

        doorLockInfo.setSupportedSystemLanguage(dnaInfoResponse.getSupportSystemLanguage());
        doorLockInfo.setLockSystemFunction(dnaInfoResponse.getLockSystemFunction());
        doorLockInfo.setLockNetSystemFunction(dnaInfoResponse.getLockNetSystemFunction());

        return doorLockInfo;
    }

    /**
     * Sends the lock info, auth codes and both versions to the server. On result 0 with a server
     * record, it goes on to the pairing indication. On a non-zero result it drops the link and
     * shows the server error tagged "[server]". Result 0 without a record does nothing.
     */
    private void opLoadToServer(final HxjBluetoothDevice hxjBluetoothDevice, DoorLockAuthCode doorLockAuthCode, final DoorLockInfoBase doorLockInfoBase, final BlinkyAuthAction authAction) {
        AppAddBluetoothDoorLock appAddBluetoothDoorLock = new AppAddBluetoothDoorLock();
        appAddBluetoothDoorLock.appAddBluetoothDoorLock(doorLockInfoBase, doorLockAuthCode, doorLockInfoBase.getHardwareVersion(),
                doorLockInfoBase.getSoftwareVersion(), new AppAddBluetoothDoorLock.OnAddBluetoothDoorLockListener() {
                    @Override
                    public void onAddBluetoothDoorLockResult(AppAddBluetoothDoorLockEvent result) {
                        Logger.d("向服务器添加蓝牙联网设备结果：" + result);
                        if (result.getResult() == 0) {
                            ServerDoorLockInfo serverDoorLockInfo = result.getServerDoorLockInfo();
                            if (serverDoorLockInfo != null) {
                                pairSuccessInd(hxjBluetoothDevice, authAction, serverDoorLockInfo);
                            }
                        } else {
                            stopAll();
                            String detailReason = "[server]";
                            showErrorFrame(BIND, ErrorMessage.getCommonToast(result) + detailReason);
                        }
                    }
                });
    }

    /**
     * Replaces any local records for this lock by MAC and ID with the server copy, then tells the
     * lock that pairing succeeded. The local database is already updated before the lock replies,
     * whatever the outcome. Success continues to stopBind. Failures show a BIND error without
     * disconnecting.
     */
    private void pairSuccessInd(HxjBluetoothDevice hxjBluetoothDevice, final BlinkyAuthAction mAuthAction, final ServerDoorLockInfo serverDoorLockInfo) {
        DoorLockInfoDao.delDoorLockInfoByLockMacAndLockId(serverDoorLockInfo.getDoorLockInfo());
        BleAuthDao.delBleAuthInfoByLockMac(serverDoorLockInfo.getDoorLockInfo().getLockMac());
        DatabaseUtil.updateServerDoorLockInfo(serverDoorLockInfo);

        mAuthAction.setHxjBluetoothDevice(hxjBluetoothDevice);

        BlinkyAction mAction = new BlinkyAction();
        mAction.setBaseAuthAction(mAuthAction);

        hxjBleClient.pairSuccessInd(mAction, true, new FunCallback() {
            @Override
            public void onResponse(Response response) {
                if (response.isSuccessful()) {
                    stopBind(serverDoorLockInfo, mAuthAction);
                } else {
                    showErrorFrame(2, StatusCode.parse(response.code(), AddHXJ01BleActivity.this));
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (error instanceof HxbleError) {
                    HxbleError hxbleError = (HxbleError) error;
                    showErrorFrame(2, getApplication().getString(R.string.fail)
                            + "[ " + hxbleError.getmErrorCode() + " ]" + error.getMessage());
                }
            }
        });
    }

    /**
     * Marks the bind step done and keeps the server record. It then picks the network step by
     * radio module type, but only for BLE protocol 0xC or later. A lock reporting protocol 0x0B,
     * for example, skips straight to addSuccess.
     */
    private void stopBind(ServerDoorLockInfo serverDoorLockInfo, BlinkyAuthAction mAuthAction) {
        bindProgress2.setProgressDone(0);

        mServerDoorLockInfo = serverDoorLockInfo;


        if (serverDoorLockInfo.getDoorLockInfo().getBleProtocolVer() >= 0xC) {
            rfModuleType = serverDoorLockInfo.getDoorLockInfo().getRFModuleType();
            // Type 0 is labelled 433 by this code and finishes at once. Wi-Fi types 4 and 8, type
            // 12 and unlisted non-zero types also finish without any registration.
            if (rfModuleType != 0) {

                if (rfModuleType == 6) {
                    //LoRa
                    rfModuleTypeStr = "LoRa";
                    bindProgress3.setContentString(String.format(getString(R.string.register_net_msg), rfModuleTypeStr));
                    bindProgress3.setProgressIng(true);
                    bindProgress3.setProgressDone(0);
                    addSuccess();
                } else if (rfModuleType == 4 || rfModuleType == 8) {
                    //WiFi
                    rfModuleTypeStr = "Wi-Fi";
                    // Setting the step to in progress and then to done right away shows it as
                    // completed without any registration traffic.
                    bindProgress3.setContentString(String.format(getString(R.string.register_net_msg), rfModuleTypeStr));
                    bindProgress3.setProgressIng(true);
                    bindProgress3.setProgressDone(0);
                    addSuccess();
                } else if (rfModuleType == 5 || rfModuleType == 9 || rfModuleType == 10) {
                    //NB
                    rfModuleTypeStr = "NB-IoT";
                    bindProgress3.setContentString(String.format(getString(R.string.register_net_msg), rfModuleTypeStr));
                    bindProgress3.setProgressIng(true);
                    // NB types 5, 9 and 10 get a 60-second REGISTNET countdown.
                    initCountDown(REGISTNET, 60);

                    // Bit 3 of the module function value picks the AT configuration path. For
                    // example, 0x08 or 0x0C gives (v >> 3) & 1 = 1, while 0x04 gives 0. The AT
                    // path supplies key, IMSI and IMEI to registerNb; otherwise the token pairing
                    // runs once.
                    if (((serverDoorLockInfo.getDoorLockInfo().getRfMoudleFunction() >> 3) & 0x01) == 0x01) {
                        //进行ATConfig
                        ATConfigHelper.getInstance(this, serverDoorLockInfo.getDoorLockInfo()).startSetting(new ATConfigHelper.ATCallBack() {
                            @Override
                            public void onAtGetSuccess(int key, String imsi, String imei) {
                                registerNb(key, imsi, imei);
                            }

                            @Override
                            public void onError(String reason) {
                                showErrorFrame(REGISTNET, "ATConfig fail" + reason);
                            }
                        });
                    } else {
                        //其他情况只用发起一次连接连接即可
                        startRegistNet();
                    }
                } else if (rfModuleType == 11) {
                    //捷讯Cat1
                    //等一段时间再注册
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The progress text and the countdown for this type are set inside
                            // registerCat1Module, so nothing changes on screen during the 300 ms
                            // wait.
                            AddHXJ01BleActivity.this.registerCat1Module();
                        }
                    }, 300);
                } else if (rfModuleType == 12) {
                    //915
                    rfModuleTypeStr = "915";
                    bindProgress3.setContentString(String.format(getString(R.string.register_net_msg), rfModuleTypeStr));
                    bindProgress3.setProgressIng(true);
                    bindProgress3.setProgressDone(0);
                    addSuccess();
                } else {
                    //其他射频模块,直接算添加成功
                    addSuccess();
                }
            } else {
                //433
                rfModuleTypeStr = "433";
                bindProgress3.setContentString(String.format(getString(R.string.register_net_msg), rfModuleTypeStr));
                bindProgress3.setProgressIng(true);
                bindProgress3.setProgressDone(0);
                addSuccess();
            }

        } else {
            addSuccess();
        }
    }

    /**
     * 捷讯Cat1 模组注册
     */
    private void registerCat1Module() {
        // Labels the step 4G and starts a 60-second REGISTNET countdown. The helper is created
        // lazily and reused on retry. Error code 0 completes the flow, and any other code shows
        // the helper's text as a REGISTNET error.
        rfModuleTypeStr = "4G";
        bindProgress3.setContentString(String.format(getString(R.string.register_net_msg), rfModuleTypeStr));
        bindProgress3.setProgressIng(true);
        initCountDown(REGISTNET, 60);
        if (registerCat1Helper == null) {
            registerCat1Helper = new RegisterCat1Helper(false, false, this);
        }
        registerCat1Helper.registerCat1Module(mServerDoorLockInfo.getDoorLockInfo(), new StatusReasonCallback() {
            @Override
            public void onRequestResult(final int errorCode
                    , final String desc) {
                if (errorCode == 0) {
                    bindProgress3.setProgressDone(0);
                    addSuccess();
                } else {
                    showErrorFrame(3, desc);
                }
            }
        });

    }

    //开始注册NB射频模块
    private void startRegistNet() {
        // Starts the REGISTNET countdown, registers the connection push for type 5, and asks the
        // server for a pairing token for the lock ID. Success is reported only through
        // onAppAddNBConnectListener; this method just sends the pairing commands.
        bindProgress3.setContentString(String.format(getString(R.string.register_net_msg), rfModuleTypeStr));
        bindProgress3.setProgressIng(true);
        initCountDown(3, 60);
        long lockId = mServerDoorLockInfo.getDoorLockInfo().getLockId();
        if (rfModuleType == 5) {
            //注册一个推送
            if (onAppAddNBConnectListener != null) {
                ServerReportApi.registerBusinessNBLockConnectPush(this, onAppAddNBConnectListener);
            }
        }
        //向服务器获取一个联网token
        AlvalixApi.appGetNBCombineLockToken(lockId, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                if (baseEvent.getResult() == 0) {
                    if (baseEvent instanceof AppGetNBCombineLockTokenEvent) {
                        AppGetNBCombineLockTokenEvent appGetNBCombineLockTokenEvent = (AppGetNBCombineLockTokenEvent) baseEvent;
                        // With a null token nothing starts, and the REGISTNET countdown later
                        // reports the timeout.
                        if (appGetNBCombineLockTokenEvent.getTokenId() != null) {
                            // intervalRange(0, 60, 0, 1, SECONDS) emits ticks 0 to 59, one per
                            // second, starting at once. The pairing command goes out on ticks 1,
                            // 15, 20 and 25. If the push has not disposed the timer by tick 59,
                            // completion shows the rfModulePairing failure.
                            nbDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(tick -> {
                                        //在第1、15、20、25秒各发送一次配对命令
                                        if (tick == 1) {
                                            startRegistBle(appGetNBCombineLockTokenEvent.getTokenId());
                                        } else if (tick == 15) {
                                            startRegistBle(appGetNBCombineLockTokenEvent.getTokenId());
                                        } else if (tick == 20) {
                                            startRegistBle(appGetNBCombineLockTokenEvent.getTokenId());
                                        } else if (tick == 25) {
                                            startRegistBle(appGetNBCombineLockTokenEvent.getTokenId());
                                        }
                                    })
                                    .doOnComplete(() -> {
                                                showErrorFrame(3, getString(R.string.register_fail) + "[rfModulePairing]");
                                            }

                                    ).subscribe();

                        }
                    } else {
                        showErrorFrame(3, ErrorMessage.getCommonToast(baseEvent));
                    }

                } else {
                    showErrorFrame(3, ErrorMessage.getCommonToast(baseEvent));
                }
            }
        });
    }

    /**
     * 开始向蓝牙注册
     */
    private void startRegistBle(String tokenId) {
        // Sends the server token to the lock's radio module using the current mAuthAction. A
        // rejected response or a failure shows a REGISTNET error. Because showErrorFrame also
        // disposes nbDisposable, any failure cancels the remaining resends.
        Logger.d("注册蓝牙NB");
        BlinkyAction action = new BlinkyAction();
        action.setBaseAuthAction(mAuthAction);
        hxjBleClient.rfModulePairing(action, tokenId, new FunCallback() {
            @Override
            public void onResponse(Response response) {
                if (!response.isSuccessful()) {
                    showErrorFrame(3, StatusCode.parse(response.code(), context));
                }
            }

            @Override
            public void onFailure(Throwable error) {
                showErrorFrame(3, error.getMessage());
            }
        });
    }

    /*
     * 0x00E4: 锁已被添加,向服务器查询管理员信息后提示
     * */
    private void addLockFaild(final int resultCode, final HxjBluetoothDevice hxjBluetoothDevice) {
        // For 0x00E4, it looks up the admin by MAC and compares the admin's user ID with the
        // signed-in user. A match shows the self-added text; otherwise the text names the other
        // user. A non-zero lookup result shows a generic text, and events of any other type are
        // ignored.
        if (resultCode == 0x00E4) {
            AlvalixApi.appGetDoorLockAdminInfo(hxjBluetoothDevice.getMac(), new EventDataListener() {
                @Override
                public void eventReturned(BaseEvent baseEvent) {
                    String ErrorString = null;
                    if (baseEvent instanceof AppGetDoorLockAdminInfoEvent) {
                        AppGetDoorLockAdminInfoEvent appGetDoorLockAdminInfoEvent = (AppGetDoorLockAdminInfoEvent) baseEvent;
                        UserInfo userInfo = appGetDoorLockAdminInfoEvent.getUserInfo();
                        if (baseEvent.getResult() == 0) {
                            long userId = userInfo.getUserId();
                            String userName = userInfo.getUserName();
                            if (AlvalixApi.getUserId() == userId) {
                                ErrorString = context.getString(R.string.ble_lock_added_by_self);
                            } else {
                                ErrorString = getString(R.string.ble_lock_added_by_other_user, userName);
                            }
                        } else {
                            ErrorString = context.getString(R.string.ble_lock_added_error);
                        }
                        stopAll();
                        showErrorFrame(2, ErrorString);
                    }
                }
            });
        } else {
            // Any other code drops the link and shows the library's text for that status code.
            stopAll();
            showErrorFrame(2, StatusCode.parse(resultCode, this));
        }
    }

    /**
     * Reached from the NB push success. It marks the network step done and completes the flow.
     */
    private void stopRegistNet() {
        bindProgress3.setProgressDone(0);
        addSuccess();
    }

    /**
     * Starts a 3-second TOSUCCESS countdown whose completion opens the success screen. The button
     * is shown at the same time, so the user can continue early.
     */
    private void addSuccess() {
        stopScan();
        initCountDown(TOSUCCESS, 3);
        addHxj01Page1Btn.setVisibility(View.VISIBLE);
    }

    private void stopAll() {
        // Unlike onlyStopAll, this also drops the Bluetooth connection, with no callback.
        hxjBleClient.disConnectBle(null);
        onlyStopAll();
    }

    /**
     * Stops both timers and the scan, and unregisters the NB push whenever the listener exists,
     * even if it was never registered.
     */
    private void onlyStopAll() {
        stopCountDown();
        stopScan();
        if (onAppAddNBConnectListener != null) {
            ServerReportApi.unregisterBusinessNBLockConnectPush(AddHXJ01BleActivity.this, onAppAddNBConnectListener);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The same button serves as the success countdown button and as the skip action after
            // a REGISTNET failure. Both cases open the success screen.
            case R.id.add_hxj01_page1_btn:
                toBindSuccessActivity();
                break;
            case R.id.add_hxj01_retry_btn:
                retry();
                break;
        }
    }

    /**
     * Re-enters the stage stored in mCurrentStatue. For REGISTNET, stopBind runs again with the
     * saved server record and picks the radio path afresh. SCAN starts a new scan, and BIND reruns
     * the check-and-add path. ADD has no case, and its error frame hides Retry anyway.
     */
    private void retry() {
        initAllStatue();
        switch (mCurrentStatue) {
            case REGISTNET:
                stopBind(mServerDoorLockInfo, mAuthAction);
                break;
            case SCAN:
                startScan();
                break;
            case BIND:
                prepareToAddLock();
                break;
        }
    }

    private void registerNb(int key, String imsi, String imei) {
        // The Bluetooth link is dropped before the server registration, since the AT values have
        // already been read.
        hxjBleClient.disConnectBle(null);
        AppNbRegistParam param = new AppNbRegistParam();
        param.setImei(imei);
        param.setImsi(imsi);
        param.setLockId(mServerDoorLockInfo.getDoorLockInfo().getLockId());
        // The key from AT configuration is sent as the signal value.
        param.setRssi(key);//信号质量
        AlvalixApi.appNbRegister(param, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                if (baseEvent instanceof AppNbRegistEvent) {
                    AppNbRegistEvent appNbRegistEvent = (AppNbRegistEvent) baseEvent;
                    if (appNbRegistEvent.getResult() == 0) {
                        // Result 0 marks the network step done and completes the flow. Other
                        // results show the common error text, and events of other types are
                        // ignored.
                        bindProgress3.setProgressDone(0);
                        addSuccess();
                    } else {
                        showErrorFrame(3, ErrorMessage.getCommonToast(baseEvent));
                    }
                }
            }
        });
    }

    /**
     * Cancels any join-up and disconnects. The success screen opens with the lock info under
     * "doorLockInfo", and this screen closes, whether the disconnect succeeds or fails.
     */
    private void toBindSuccessActivity() {
        if (iBleJoinUp != null) {
            iBleJoinUp.cancelJoinUp();
        }
        HxjImplBleManage.getInstance(AddHXJ01BleActivity.this).disConnectBle(new FunCallback() {
            @Override
            public void onResponse(Response response) {
                Intent intent = new Intent(AddHXJ01BleActivity.this, AddHxj01SuccessActivity.class);
                intent.putExtra("doorLockInfo", mServerDoorLockInfo.getDoorLockInfo());
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(Throwable error) {

                Intent intent = new Intent(AddHXJ01BleActivity.this, AddHxj01SuccessActivity.class);
                intent.putExtra("doorLockInfo", mServerDoorLockInfo.getDoorLockInfo());
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Stops both timers and the current sound, then starts the failure sound. It then swaps
     * the main frame for the error frame and sets the buttons for the stage. SCAN adds a help
     * link, BIND offers Retry only, REGISTNET adds the skip button, and ADD hides Retry and stops
     * the animation.
     */
    private void showErrorFrame(int statue, String failReason) {
        stopCountDown();
        AlarmUtils.stopAlarm(startRing, true);
        startRing = AlarmUtils.startAlarm(R.raw.adding_failed, true);
        addBleMainFrame.setVisibility(View.GONE);
        addBleErrorFrame.setVisibility(View.VISIBLE);
        addBleErrorTips.setText(failReason);
        switch (statue) {
            case SCAN:
                addHxj01RetryBtn.setVisibility(View.VISIBLE);
                addBleErrorLink.setText(R.string.how_to_resolve);
                addBleErrorLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goAddFailTipsActivity(failReason);
                    }
                });
                addBleMainTips.setText(R.string.add_error_main_tips);
                break;
            case BIND:
                addBleMainTips.setText(R.string.add_error_main_tips_bind);
                addHxj01RetryBtn.setVisibility(View.VISIBLE);
                addBleErrorLink.setVisibility(View.GONE);
                break;
            case REGISTNET:
                addBleMainTips.setText(R.string.add_error_main_tips_regist);
                // The success button is relabelled as skip, so the user can finish the add without
                // network registration.
                addHxj01Page1Btn.setText(R.string.skip_regist);

                addHxj01Page1Btn.setVisibility(View.VISIBLE);
                addHxj01RetryBtn.setVisibility(View.VISIBLE);
                addBleErrorLink.setVisibility(View.GONE);
                break;
            case ADD:
                addBleMainTips.setText(R.string.add_failed);
                addHxj01RetryBtn.setVisibility(View.GONE);
                addBleErrorLink.setVisibility(View.GONE);
                addBleMainCircleProgress.stopAnimation();
                break;

        }

    }

    /**
     * Stops everything, including the Bluetooth link, then opens the tips screen with the extra
     * reason set to 2. This screen stays underneath.
     */
    private void goAddFailTipsActivity(String failReason) {
        stopAll();
        Intent intent = new Intent(this, ConfigFailedTipsActivity.class);
        intent.putExtra("reason", 2);

        startActivity(intent);
    }

    /**
     * Records the stage, replaces any running countdown, and emits ticks 0 to time, which is time
     * + 1 ticks, one per second from now, on the main thread. The callbacks read mCurrentStatue,
     * which always matches this countdown's stage while it is live, because a newer call disposes
     * it first.
     */
    private void initCountDown(int statue, int time) {
        mCurrentStatue = statue;
        if (mdDisposable != null && !mdDisposable.isDisposed()) {

            mdDisposable.dispose();
        }

        mdDisposable = Flowable.intervalRange(0, time + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(tick -> {
                    switch (mCurrentStatue) {
                        case SCAN:
                            // The second argument falls from 10 to 0 over the stage. For time 31
                            // and tick 15: (31 - 15) / 31 * 10 = 5.16, truncated to 5.
                            addBleMainCircleProgress.setProgress(30, (int) (((float) (time - tick) / time) * 10));
                            break;
                        case TOSUCCESS:
                            // With time 3, the button counts 3, 2, 1, 0 while the ring holds at
                            // 100.
                            addHxj01Page1Btn.setText(getString(R.string.addHXJ01Success, 3 - tick));
                            addBleMainCircleProgress.setProgress(100, 100);
                            break;
                        case BIND:
                            // BIND uses the same formula with 20 as the starting value, so for
                            // time 60 it falls from 20 to 0.
                            addBleMainCircleProgress.setProgress(80, (int) (((float) (time - tick) / time) * 20));
                            break;
                        case REGISTNET:
                            // REGISTNET falls from 5 to 0 over its 60 seconds.
                            addBleMainCircleProgress.setProgress(99, (int) (((float) (time - tick) / time) * 5));
                            break;
                    }
                })
                .doOnComplete(() -> {
                    switch (mCurrentStatue) {
                        case SCAN:
                            // On a timeout, the error frame is shown first and then stopAll drops
                            // the link and the scan. The countdown itself has already finished.
                            showErrorFrame(SCAN, getString(R.string.timeout));
                            stopAll();
                            break;
                        case BIND:
                            showErrorFrame(BIND, getString(R.string.timeout));
                            stopAll();
                            break;
                        case REGISTNET:
                            showErrorFrame(REGISTNET, getString(R.string.registnet_timeout));
                            stopAll();
                            break;
                        case TOSUCCESS:
                            // The end of the success countdown continues exactly as a tap on the
                            // success button would.
                            toBindSuccessActivity();
                            break;

                    }
                }).subscribe();
    }

    /**
     * Disposes the stage and NB timers but leaves mCurrentStatue as it is, so Retry re-enters the
     * stage that stopped.
     */
    private void stopCountDown() {
        if (mdDisposable != null && !mdDisposable.isDisposed()) {

            mdDisposable.dispose();
        }
        if (nbDisposable != null && !nbDisposable.isDisposed()) {

            nbDisposable.dispose();
        }

    }

    /**
     * No cleanup happens here. Timers, scan and sound are all stopped in onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
