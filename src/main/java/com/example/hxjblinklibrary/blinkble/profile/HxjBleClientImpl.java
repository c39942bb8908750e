/*
 * Runs lock operations over Bluetooth LE on top of BlinkyManager. Each public command registers
 * one FunCallback with a command code, builds its payload with CommandData, and enters a shared
 * pipeline. That pipeline checks Bluetooth and location, reuses a ready link to the same MAC, or
 * else connects directly or scans for the MAC, then authenticates and sends the payload. The
 * operation in flight is held in instance fields (tempAuthAction, mHxMutableData, mFunCallbacks,
 * currentSendCmdType and the scan flag), so starting a new operation replaces the previous target
 * and callback. Replies, events and link changes come back through the callbacks wired in the
 * constructor and in addConnectionObserver, which forward them to the FunCallback and to the
 * optional LinkCallBack.
 */
package com.example.hxjblinklibrary.blinkble.profile;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.example.hxjblinklibrary.R;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.ATConfigAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.AddLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BLEAddBigDataKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BLEKeyValidTimeParam;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleCheckDeviceStateAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleInstallGwAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleLockInsideAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleNfcCardFunctionAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleSetBlacklistKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleSetHotelLockSystemAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleTransferRfAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.CabinetLockWorkModeAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.ChangeKeyPwdAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.CloseCardAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.DelLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.EnableLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.HeartbeatAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.LiftGoNumberAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.ModifyKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcCardReadAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcCardSetAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcCardWriteAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcFileDownLoadAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcFileUpdateAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcIssuerUrlAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.OpenCardAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.OpenLockAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetElevatorCommonFloorAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetElevatorFloorMappingAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetExpirationTimeAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetFaceDetectionSensitivityAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetSysParamAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetZoneValueAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SyncLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SyncLockRecordAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.TurnOffAlramAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.UpdateLockMacAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AddLockKeyResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AtConfigResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.DnaInfo;
import com.example.hxjblinklibrary.blinkble.entity.reslut.ExpirationTimeResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.GetDeviceStateResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.HxBLEUnlockResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockInsideStateResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockKeyMessageResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockKeyResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockRecordDataResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.MotorSysParamResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcCardReadNumResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcCardReadResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcCardSetResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcFileDownLoadResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcIssuerUrlResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.RfSignRegResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.SysParamResult;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.client.LinkCallBack;
import com.example.hxjblinklibrary.blinkble.profile.data.CommandData;
import com.example.hxjblinklibrary.blinkble.profile.data.FormattedData;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;
import com.example.hxjblinklibrary.blinkble.profile.data.HXMutableData;
import com.example.hxjblinklibrary.blinkble.profile.data.common.CmdDef;
import com.example.hxjblinklibrary.blinkble.profile.data.common.HxbleError;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.example.hxjblinklibrary.blinkble.scanner.HxjBluetoothDevice;
import com.example.hxjblinklibrary.blinkble.utils_2.HxLog;
import com.example.hxjblinklibrary.blinkble.utils_2.Utils;

import java.util.List;

import no.nordicsemi.android.ble.ConnectRequest;
import no.nordicsemi.android.ble.DisconnectRequest;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.InvalidRequestCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;
import no.nordicsemi.android.ble.observer.ConnectionObserver;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * One instance drives one BlinkyManager and therefore one lock link at a time. Scanner, handler
 * and BLE library callbacks all read and write the same fields that the public methods set.
 */
public class HxjBleClientImpl implements IHxjBleClient {
    private final static String TAG = "HxjBleClientImpl";
    /**
     * Scan timeout in milliseconds, here 10 s. mStopScanTask is posted with this delay, and when
     * it fires it stops the scan and reports a timeout error to the current callback.
     */
    private final static long SCAN_DURATION = 10 * 1000;

    /**
     * Payload for the current command, handed back after authentication in sendCmdData. Null means
     * connect and authenticate only, which sendCmdData reports as a 0x0FF3 success. It also
     * supplies the error code for connect and scan timeouts through getIntValue(17, 6).
     */
    private HXMutableData mHxMutableData;
    private BlinkyManager mBlinkyManager;
    private Context mContext;
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * builds this client, and the client must be built on a thread that has one.
     */
    private Handler mHandler; // 扫描超时任务使用
    /**
     * Optional listener for link-state changes and lock event reports. Every use checks it for
     * null, so leaving it unset just silences those notifications.
     */
    private LinkCallBack mLinkcallBack = null;
    /**
     * Target of the operation in progress. Its MAC picks the matching scan result and decides
     * which disconnect and connect failures are reported, and its device object is what gets
     * connected. Each trySendCmd or addDevice call replaces it.
     */
    private BlinkyAuthAction tempAuthAction;
    /**
     * True from startScanDevice until stopLeScan. stopLeScan returns at once when it is false, so
     * stopping twice reports a timeout at most once.
     */
    private boolean mScanning;
    /**
     * Chip type from addDevice, kept until the connection completes and sendAddDeviceCallback
     * sends the add-device request.
     */
    private int tempChipType;

    /**
     * Stores the application context rather than the caller's context. The manager is built first,
     * then the connection observer and the data callback are attached, so both are in place before
     * any connect can start.
     */
    public HxjBleClientImpl(Context context) {
        mContext = context.getApplicationContext();
        mHandler = new Handler();
        mBlinkyManager = new BlinkyManager(mContext);
        addConnectionObserver();
        mBlinkyManager.setHXJDeviceCallback(new BlinkyManagerCallbacks() {

            @Override
            public void onEventReport(BluetoothDevice device, FormattedData hxData) {
                // Normalized to twelve lowercase characters without colons, the same form that
                // getAddressMac produces.
                String lockMac = device.getAddress().replace(":", "").toLowerCase();
                // From command version 0x0C upward, the first 10 hex characters are stripped
                // before forwarding. For example, version 0x0C forwards substring(10), while
                // version 0x0B forwards the whole string via substring(0).
                if (hxData.getCmdVersion()>= 0x0C) {
                    if(mLinkcallBack != null) {
                        mLinkcallBack.onEventReport(hxData.getBaseHexData().substring(10), hxData.getCmdVersion(), lockMac);
                    }
                }else {
                    if(mLinkcallBack != null) {
                        mLinkcallBack.onEventReport(hxData.getBaseHexData().substring(0), hxData.getCmdVersion(), lockMac);
                    }
                }

            }

            // Formatted data notifications are ignored here; replies to commands are handled in
            // onResponse below.
            @Override
            public void onFormatDataRecv(BluetoothDevice device, FormattedData hxData) {

            }


            // Every reply goes to the current FunCallback first. The callback is then dropped if
            // cmd is -1, or if cmd equals the code registered by setMFunCallbacks and appears in
            // the list below. For example, openLock registers 1: a reply with cmd 1 is delivered
            // and then clears the callback, while a reply with cmd 8 is delivered and keeps it.
            // Listed-out codes such as 23 (addLockKey) keep the callback until it is replaced,
            // removed or hit by a -1 reply.
            @Override
            public void onResponse(BluetoothDevice device, Response response, int cmd) {
                if (null != mFunCallbacks) {
                    mFunCallbacksOnResponse(response);
                    // 第一个条件，判断是否为收到锁断开事件
                    // 第二个条件，判断接收到锁的返回数据中是否与发送的数据对应的命令一致
                    if (cmd == -1 || (cmd == currentSendCmdType && currentCmdCallbackCount > 0 &&
                            (cmd == CmdDef.LOCK_CMD_OPEN_LOCK
                                    || cmd == CmdDef.OPEN_CARD
                                    || cmd == CmdDef.CLOSE_CARD
                                    || cmd == CmdDef.LIFT_GO_NUMBER
                                    || cmd == CmdDef.SET_EXPIRATION_TIME
                                    || cmd == CmdDef.GET_EXPIRATION_TIME
                                    || cmd == CmdDef.SET_INSIDE_LOCK_ELE
                                    || cmd == CmdDef.LOCK_CMD_CLOSE_LOCK
                                    || cmd == CmdDef.LOCK_CMD_ENABLE_LOCK_KEY
                                    || cmd == CmdDef.LOCK_CMD_SET_SYS_PARAM
                                    || cmd == CmdDef.BLE_CMD_DEL_REQ
                                    || cmd == CmdDef.BLE_CMD_ADD_DEVICE
                                    || cmd == CmdDef.LOCK_CMD_GET_SYS_PARAM
                                    || cmd == CmdDef.BLE_CMD_PAIR_SUCCESS_IND
                                    || cmd == CmdDef.LOCK_CMD_GET_DNA
                                    || cmd == CmdDef.GET_MOTOR_SYS_PARAM
                                    || cmd == CmdDef.LOCK_CMD_DEL_LOCK_KEY
                                    || cmd == CmdDef.LOCK_CMD_CHANGE_PASSWORD
                                    || cmd == CmdDef.KSHBLECmd_setBlacklistKey
                                    || cmd == CmdDef.LOCK_CMD_MODIFY_LOCK_KEY
                            ))) {
                        mFunCallbacks = null; // 收到对应命令的返回后，清除回调
                    }
                }
            }
        });
    }

    // 数据回调
    private FunCallback mFunCallbacks;
    /**
     * Written only by setMFunCallbacks. onlyConnectAuth sets the callback directly and leaves this
     * value from the previous command.
     */
    private int currentSendCmdType; // 当前发送的命令的类型
    /**
     * Counts deliveries to the current callback since setMFunCallbacks reset it to zero. Both
     * delivery helpers increment it before calling out, so inside onResponse it is already at
     * least 1 for the reply just delivered.
     */
    private int currentCmdCallbackCount = 0;
    /**
     * Command methods call this before authAndConBleResult because the pipeline can report
     * failures synchronously, and only an already registered callback receives them.
     */
    private void setMFunCallbacks(FunCallback funCallbacks, int cmdType) {
        mFunCallbacks = funCallbacks;
        currentSendCmdType = cmdType;
        currentCmdCallbackCount = 0;
    }
    /**
     * Delivers a reply only while a callback is registered, so late replies that arrive after a
     * listed code has cleared the callback are dropped.
     */
    private void mFunCallbacksOnResponse(Response response) {
        if (null != mFunCallbacks) {
            currentCmdCallbackCount++;
            mFunCallbacks.onResponse(response);
        }
    }
    /**
     * Failure counterpart of the response helper. It never clears the callback, so the caller can
     * still receive later responses for the same operation.
     */
    private void mFunCallbacksOnFailure(HxbleError error) {
        if (null != mFunCallbacks) {
            currentCmdCallbackCount++;
            mFunCallbacks.onFailure(error);
        }
    }

    // 设备连接[观察者]
    private void addConnectionObserver() {
        // Every link-state change is logged and forwarded to mLinkcallBack when one is set; only
        // the disconnected state also reports to mFunCallbacks.
        mBlinkyManager.setConnectionObserver(new ConnectionObserver() {
            @Override
            public void onDeviceConnecting(BluetoothDevice device) {
                HxLog.i("onDeviceConnecting, 正在连接蓝牙锁，MAC: " + device.getAddress());
                if(mLinkcallBack != null)
                    mLinkcallBack.onDeviceConnecting(device);
            }

            @Override
            public void onDeviceConnected(BluetoothDevice device) {
                HxLog.i("onDeviceConnected, 连接蓝牙锁成功，MAC: " + device.getAddress());
                if(mLinkcallBack != null)
                    mLinkcallBack.onDeviceConnected(device);
            }

            @Override
            public void onDeviceFailedToConnect(BluetoothDevice device, int reason) {
                HxLog.i("onDeviceFailedToConnect, 连接蓝牙锁失败，MAC: " + device.getAddress());
                if(mLinkcallBack != null)
                    mLinkcallBack.onDeviceFailedToConnect(device);
            }

            @Override
            public void onDeviceReady(BluetoothDevice device) {
                HxLog.i("onDeviceReady, MAC: " + device.getAddress());
                if(mLinkcallBack != null)
                    mLinkcallBack.onDeviceReady(device);
            }

            @Override
            public void onDeviceDisconnecting(BluetoothDevice device) {
                HxLog.i("onDeviceDisconnecting, 正在断开蓝牙连接，MAC: " + device.getAddress());
                if(mLinkcallBack != null)
                    mLinkcallBack.onDeviceDisconnecting(device);
            }

            @Override
            public void onDeviceDisconnected(BluetoothDevice device, int reason) {
                HxLog.i("onDeviceDisconnected, 已断开蓝牙连接，MAC: " + device.getAddress() + ", reason = " + reason);

                // A disconnect during a pending operation becomes an error response with codes
                // -156 and 65285 for that MAC. It is skipped when tempAuthAction names another
                // lock, which is the case when inner_connectDevice drops one lock to reach a
                // different one.
                if (null != mFunCallbacks) {
                    String lockMac = getAddressMac(device);
                    if (!needIgnoreCallback(lockMac)) {
                        mFunCallbacksOnResponse(Response.error(-156, StatusCode.DISCONNECTED, lockMac));
                    }
                }
                if(mLinkcallBack != null)
                    mLinkcallBack.onDeviceDisconnected(device);
            }

        });
    }

    /**
     * Returns true only when a target exists and its MAC differs from lockMac; with no target
     * nothing is ignored. lockMac must be non-null because equals is called on it. The test is
     * case-sensitive, so both sides must already be lowercase without colons.
     */
    private boolean needIgnoreCallback(String lockMac) {
        if (tempAuthAction != null && !lockMac.equals(tempAuthAction.getMac())) {
            return true;
        }
        return false;
    }

    /**
     * Turns a device address into lowercase characters without colons. It returns null for a null
     * device, so callers that log or compare the result need no separate device check.
     */
    private String getAddressMac(BluetoothDevice device) {
        if (null != device) {
            return device.getAddress().replace(":", "").toLowerCase();
        }
        return null;
    }

    /**
     * MAC of the device BlinkyManager currently holds, whether or not it is connected, or null
     * when it holds none.
     */
    private String getCurrentLockMac() {
        BluetoothDevice currentDevice = mBlinkyManager.getBluetoothDevice();
        return getAddressMac(currentDevice);
    }

    // 关闭扫描任务
    private Runnable mStopScanTask = new Runnable() {
        // Posted by startScanDevice with SCAN_DURATION. Running means the target was not seen in
        // time, so stopLeScan(true) sends the timeout response to the current callback.
        @Override
        public void run() {
            stopLeScan(true);

        }
    };

    // 扫描结果回调
    private final ScanCallback mScanCallback = new ScanCallback() {
        // Results arrive in batches because startScanDevice sets a 1000 ms report delay and no
        // filter, so every nearby device shows up here. The first match on the target MAC while
        // scanning stores the device on tempAuthAction and stops the scan silently. It then
        // connects 100 ms later through sendCmdDataCallback, so authentication and the command
        // follow.
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                String resultMac = result.getDevice().getAddress().replace(":", "").toLowerCase();
                HxLog.i("扫描到蓝牙设备，mac = " + resultMac + "\n" + result.toString());
                if (tempAuthAction != null && tempAuthAction.getMac() != null && resultMac.equals(tempAuthAction.getMac())) {
                    HxLog.i("扫描到目标设备 = " + tempAuthAction.getMac() + ", Scanning = " + mScanning);

                    // Prevents a second connect: stopLeScan clears mScanning, so a later batch
                    // that still lists the target takes the else branch, where stopLeScan returns
                    // at once.
                    if (mScanning){
                        tempAuthAction.setHxjBluetoothDevice(new HxjBluetoothDevice(result));
                        stopLeScan(false);
                        // 停止扫描后延迟一点再连接
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                inner_connectDevice(sendCmdDataCallback);
                            }
                        }, 100);
                    } else {
                        stopLeScan(false);
                    }
                }
            }
        }

        // Reported as a failure with code errorCode + 100; for example, scanner error 2 becomes
        // 102. The message text is the same one used for scan timeouts, and the MAC comes from
        // tempAuthAction, which trySendCmd sets before scanning.
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            stopLeScan(false);
            String lockMac = tempAuthAction.getMac();
            mFunCallbacksOnFailure(new HxbleError(errorCode + 100,
                    mContext.getString(R.string.ble_scan_timeout), lockMac));
        }
    };

    // 连接成功回调
    private final SuccessCallback sendCmdDataCallback = new SuccessCallback() {
        // Connect-complete hook for ordinary commands: authenticates and then sends mHxMutableData
        // through sendCmdData.
        @Override
        public void onRequestCompleted(BluetoothDevice device) {
            sendCmdData();
        }
    };

    // 发送添加设备命令的回调
    private final SuccessCallback sendAddDeviceCallback = new SuccessCallback() {
        // Connect-complete hook used only by addDevice. It sends the add-device request with the
        // stored target and tempChipType instead of taking the sendCmdData path.
        @Override
        public void onRequestCompleted(BluetoothDevice device) {
            mBlinkyManager.sendAddDevice(tempAuthAction, tempChipType);
        }
    };

    @Override
    public void setLinkCallBack(LinkCallBack linkCallBack) {
        // Passing null removes the listener, since every use of mLinkcallBack checks for null
        // first.
        if (mBlinkyManager == null) {
            HxLog.i("Error, BlinkyManager == null");
            return;
        }

        mLinkcallBack = linkCallBack;
    }

    /**
     * 连接和认证
     *
     * @param blinkAction
     */
    @Override
    public void onlyConnectAuth(BlinkyAction blinkAction, FunCallback funCallback) {
        // Sets the callback field directly, so currentSendCmdType and currentCmdCallbackCount keep
        // their values from the previous command. Null data makes the run end after authentication
        // with a 0x0FF3 success from sendCmdData.
        this.mFunCallbacks = funCallback;
        this.authAndConBleResult(blinkAction, null);
    }

    @Override
    public void removeFunCallback(){
        // Only detaches the callback; any scan, connect or command already under way continues,
        // and its replies are dropped by the null checks.
        mFunCallbacks = null;
    }

    /**
     *
     * 内部使用
     * @param authAction
     */
    private void trySendCmd(BlinkyAuthAction authAction) {
        // Entry point for every command. A null action fails with code 4, and a ready link to the
        // same MAC sends at once. Otherwise Bluetooth must be on (else code -100), and when
        // Utils.isLocationRequired says so, location must be enabled (else code 208). The lock is
        // then connected directly if a device object is known or can be built from the MAC, and
        // scanned for otherwise.
        String lockMac = authAction != null ? authAction.getMac() : null;
        if (authAction == null) {
            mFunCallbacksOnFailure(new HxbleError(4,
                    mContext.getString(R.string.lock_param_error), lockMac));
            return;
        }
        // 1.检测有没有已连接并认证通过的设备
        if (isDeviceReady(authAction)) {
            HxLog.i("已连接，直接发送命令，lockMac = " + authAction.getMac());
            // The target is still replaced so sendCmdData authenticates with this action rather
            // than the previous one.
            tempAuthAction = authAction;
            sendCmdData();
            // 2.未连接设备，检测手机蓝牙模块是否开启，如果未开启，提示蓝牙未开启，返回
        } else {
            if (!Utils.isBleEnabled()) {
                mFunCallbacksOnFailure(new HxbleError(-100,
                        mContext.getString(R.string.ble_disable), lockMac));
                return;
            }
            // 3.未连接设备，手机蓝牙模块已开启，检测应用是否已开启位置权限，没有，提示开启位置权限，返回
            if (Utils.isLocationRequired(mContext)) {
                if (!Utils.isLocationEnabled(mContext)) {
                    // Code 208 carries the same message text as a scan timeout.
                    mFunCallbacksOnFailure(new HxbleError(208,
                            mContext.getString(R.string.ble_scan_timeout), lockMac));
                    return;
                }
            }
            // 4.已开启位置权限，检测有没有相同 MAC 的设备信息，有，不需要执行扫描，否则要执行扫描
            Boolean needScan = false;
            // needScan ends up true whenever a device object is available, which selects the
            // direct connect below; false selects startScanDevice.
            if (authAction.getHxjBluetoothDevice() != null) {
                needScan = true;
            } else {
                // getRemoteBluetoothDevice returns null only for a null MAC or a missing
                // BluetoothManager, so scanning is reached only in those cases.
                BluetoothDevice bluetoothDevice = getRemoteBluetoothDevice(lockMac);
                if (bluetoothDevice != null) {
                    authAction.setHxjBluetoothDevice(new HxjBluetoothDevice(bluetoothDevice));
                    needScan = true;
                }
            }
            // Set before either path starts, because the connect code, the scan callback and the
            // failure filters all read the target from this field.
            tempAuthAction = authAction;
            // 5.已有设备信息时直连，否则先扫描
            if (needScan) {
                inner_connectDevice(sendCmdDataCallback);
            } else {
                startScanDevice();
            }
        }
    }
    /**
    *
    * 直连方式，连接设备操作
    * @param  finishCallback
    */
    private void inner_connectDevice(SuccessCallback finishCallback) {
        // Brings up the link to tempAuthAction's lock. A connect already running to the same MAC
        // is left alone, and this call's finishCallback is not used. A different connected lock is
        // disconnected first, and the connect resumes from that request's done or fail callback. A
        // different lock still connecting has its pending request cancelled, and then the new
        // connect starts.
        HxLog.i("未连接蓝牙设备，准备连接, lockMac: " + tempAuthAction.getMac());
        Boolean canConnect = true;
        Boolean isCmdMacEqualToCurMac = isCmdMacEqualToCurMac(tempAuthAction);
        // 同一设备正在连接中，不需要重复直连
        if (isCmdMacEqualToCurMac && mBlinkyManager.getConnectionState() == BluetoothProfile.STATE_CONNECTING) {
            HxLog.i("连接蓝牙设备中，不需要重复连接, lockMac = " + tempAuthAction.getMac() + "，请等待.............................");
            return;
        }
        Boolean needConnectCurrentDevice = false;// 是否需要连接当前设备
        if (isCmdMacEqualToCurMac) {
            needConnectCurrentDevice = true;
        } else {
            HxLog.i("当前连接的设备与待操作的设备不一致");
            if (mBlinkyManager.isConnected()) { // 当前有锁处于连接状态
                HxLog.i("准备断开已连接的蓝牙设备 lockMac = " + getAddressMac(mBlinkyManager.getBluetoothDevice()));
                // Chained so the new connect starts only after the old link is gone or its
                // disconnect fails. canConnect is set false so the direct call at the end does not
                // start a second connect alongside it.
                disConnectRequest = mBlinkyManager.disconnect().done(new SuccessCallback() {
                    @Override
                    public void onRequestCompleted(BluetoothDevice device) {
                        HxLog.i("断开蓝牙连接成功 lockMac = " + getAddressMac(device));
                        inner_onlyConnectDevice(finishCallback);
                    }
                }).fail(new FailCallback() {
                    @Override
                    public void onRequestFailed(BluetoothDevice device, int status) {
                        HxLog.i("断开蓝牙连接失败 lockMac = " + getAddressMac(device) + ", status = " + status);
                        inner_onlyConnectDevice(finishCallback); // 断开失败，也需要重新连接
                    }
                });
                disConnectRequest.enqueue();
                canConnect = false;
            } else if (mBlinkyManager.getConnectionState() == BluetoothProfile.STATE_CONNECTING) { // 有其他蓝牙正处于连接中
                HxLog.i("取消正在连接的蓝牙设备 lockMac = " + getAddressMac(mBlinkyManager.getBluetoothDevice()));
                // curConnectRequest is the last request built by inner_onlyConnectDevice. It is
                // null if this client has not issued a connect yet.
                if (null != curConnectRequest) {
                    curConnectRequest.cancelPendingConnection();
                }
            } else { // 处于未连接
                HxLog.i("没有处于连接中或已连接的蓝牙设备");
            }
        }

        if (needConnectCurrentDevice) {
            HxLog.i("没有处于连接中或已连接的蓝牙设备");
        }
        // Reached for the same lock (linked or not), after cancelling another lock's connect, or
        // when there is no link at all.
        if (canConnect) {
            inner_onlyConnectDevice(finishCallback);
        }
    }

    /**
     * Kept so inner_connectDevice can cancel a pending connect when a different lock is targeted.
     */
    private ConnectRequest curConnectRequest; // 当前的连接请求
    /**
     * Holds the latest disconnect request. Its done and fail callbacks decide what runs next, such
     * as resuming a connect in inner_connectDevice.
     */
    private DisconnectRequest disConnectRequest; // 当前的断开请求
    // 执行直连操作
    private void inner_onlyConnectDevice(SuccessCallback finishCallback) {
        // Connects with auto-connect off, waiting up to 15000 ms and retrying twice with a 10 ms
        // delay. Success calls finishCallback. Failure for the target lock becomes a timeout
        // response or a failure carrying the library status, and an invalid request becomes
        // failure code -2. tempAuthAction must already hold a device, which trySendCmd and
        // addDevice ensure before calling.
        HxLog.i("connect, lockMac: " + tempAuthAction.getMac() + ".............................");
        curConnectRequest = mBlinkyManager.connect(tempAuthAction.getHxjBluetoothDevice().getDevice())
                .timeout(15 * 1000)
                .retry(2, 10)
                .done(
                        device -> {
                            HxLog.i("连接成功");
                            if (finishCallback != null) {
                                finishCallback.onRequestCompleted(device);
                            }
                        }
                ).fail(new FailCallback() {

                    @Override
                    public void onRequestFailed(BluetoothDevice device, int status) {
                        HxLog.i("连接失败，lockMac = " + getAddressMac(device) + "，status = " + status);
                        if (mFunCallbacks != null) {
                            String lockMac = getAddressMac(device);
                            // Failures for a lock other than the current target are dropped, such
                            // as a late failure from a connect that a newer operation replaced.
                            if (lockMac != null && needIgnoreCallback(lockMac)) {
                                return;
                            }
                            // A timeout takes the same form as a scan timeout: code 65284 plus the
                            // payload's getIntValue(17, 6), or 4083 with no payload. Callers
                            // therefore get one error shape both when the lock is not found and
                            // when it is found but cannot be reached.
                            if (status == FailCallback.REASON_TIMEOUT) {
                                if (mHxMutableData != null) {
                                    mFunCallbacksOnResponse(Response.error(mHxMutableData.getIntValue(17, 6), StatusCode.TIMEOUT, lockMac));
                                } else {
                                    mFunCallbacksOnResponse(Response.error(CmdDef.BLE_LOCAL_CONNECT, StatusCode.TIMEOUT, lockMac));
                                }
                            } else {
                                mFunCallbacksOnFailure(new HxbleError(status, null, lockMac));
                            }
                        }
                    }
                }).invalid(new InvalidRequestCallback() {
                        @Override
                    public void onInvalidRequest() {
                        if (mFunCallbacks != null) {
                            mFunCallbacksOnFailure(new HxbleError(-2,
                                    "connect failed", tempAuthAction.getMac()));
                        }
                    }
                });
        // Enqueued only after being stored in curConnectRequest, so inner_connectDevice can cancel
        // it while it is pending.
        curConnectRequest.useAutoConnect(false).enqueue();
    }

    // 开始扫描设备操作
    private void startScanDevice() {
        // Scans in low-latency mode with no filter and non-legacy mode, batching results every
        // 1000 ms without hardware batching. It leaves picking the target by MAC to
        // onBatchScanResults. Any running scan and any existing link are dropped first through
        // disConnectBle(null).
        HxLog.w("未获取到直连蓝牙设备, 准备扫描设备..............................................");
        disConnectBle(null); // 断开已有的蓝牙
        // When a scan is already marked as running, the pending timeout is re-armed so the full
        // SCAN_DURATION counts from this request.
        if(mScanning) {
            mHandler.removeCallbacks(mStopScanTask);
            mHandler.postDelayed(mStopScanTask, SCAN_DURATION);
            HxLog.i("正在扫描设备，不需要重复调用扫描接口，重置扫描时间, lockMac: " + tempAuthAction.getMac());
        }
        HxLog.i("扫描设备, lockMac: " + tempAuthAction.getMac());
        BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
        // 扫描参数
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setLegacy(false)
                .setReportDelay(1000)
                .setUseHardwareBatchingIfSupported(false).build();
        // 开始扫描
        scanner.startScan(null, settings, mScanCallback);
        // The timeout is armed right after startScan. mScanning is set last, and stopLeScan
        // ignores calls until it is true.
        mHandler.postDelayed(mStopScanTask, SCAN_DURATION);
        mScanning = true;
    }

    // 停止扫描
    private void stopLeScan(boolean needRetrueResult) {
        // Returns at once unless a scan is running. needRetrueResult is true only when called by
        // the timeout task, and it turns the stop into an error response for the current target
        // using the same codes as a connect timeout.
        if (!mScanning) {
            return;
        }
        BluetoothLeScannerCompat.getScanner().stopScan(mScanCallback);

        // Removes the pending timeout task so a scan stopped for a found device or a disconnect
        // cannot later report a timeout.
        mHandler.removeCallbacks(mStopScanTask);
        mScanning = false;
        HxLog.i("停止扫描: needRetrueResult = [" + needRetrueResult + "]");
        if (needRetrueResult && mFunCallbacks != null) {
            String lockMac = tempAuthAction.getMac();
            if (mHxMutableData != null) {
                mFunCallbacksOnResponse(Response.error(mHxMutableData.getIntValue(17, 6), StatusCode.TIMEOUT, lockMac));
            } else {
                mFunCallbacksOnResponse(Response.error(CmdDef.BLE_LOCAL_CONNECT, StatusCode.TIMEOUT, lockMac));
            }
        }
    }

    /**
     * Hands tempAuthAction and a function to BlinkyManager.sendAuth. When called with the lock
     * MAC, the function returns the payload to send. With no payload (the connect-only path), it
     * instead reports a 0x0FF3 success to the callback and returns null. It runs from
     * sendCmdDataCallback after a connect, or directly from trySendCmd on a ready link.
     */
    public void sendCmdData() {
        HxLog.i("sendCmdData--->");
        mBlinkyManager.sendAuth(lockMac -> {
            HxLog.i("authSuccess--->");
            if (mHxMutableData == null) {
                if (mFunCallbacks != null) {
                    mFunCallbacksOnResponse(Response.success(CmdDef.BLE_LOCAL_CONNECT, null, lockMac));
                }
                return null;
            }
            return mHxMutableData;
        }, tempAuthAction);
    }

    /**
     * 认证和连接后发送命令
     *
     * @param blinkAction
     */
    private void authAndConBleResult(BlinkyAction blinkAction, HXMutableData mHxData) {
        // Shared tail of the command methods. It fails with code 4 on a null action and with code
        // -100 and the action's MAC when Bluetooth is off. Otherwise it stores the payload and
        // runs trySendCmd with the action's auth part. The payload is stored only when Bluetooth
        // is on, so a rejected call leaves the previous mHxMutableData in place.
        String lockMac = null;
        if (blinkAction == null) {
            Log.e(TAG, "Error, blinkAction == null");
            if (null != mFunCallbacks) {
                mFunCallbacksOnFailure(new HxbleError(4,
                        mContext.getString(R.string.lock_param_error), lockMac));
            }
            return;
        }
        if (Utils.isBleEnabled()) {
            mHxMutableData = mHxData;
            trySendCmd(blinkAction.getBaseAuthAction());
        } else {
            if (null != mFunCallbacks) {
                BlinkyAuthAction authAction = blinkAction.getBaseAuthAction();
                lockMac = authAction.getMac();
                mFunCallbacksOnFailure(new HxbleError(-100,
                        mContext.getString(R.string.ble_disable), lockMac));
            }
        }
    }

    /**
     * 当前设备是否ready， 是否同一个锁
     *
     * @param authAction
     * @return
     */
    private boolean isDeviceReady(BlinkyAuthAction authAction) {
        // All three must hold for trySendCmd to skip connecting: a live link, a ready manager, and
        // the same MAC as the command.
        return mBlinkyManager.isConnected() && mBlinkyManager.isReady() && isCmdMacEqualToCurMac(authAction);
    }

    /** 当前连接的蓝牙是否为命令传入的蓝牙MAC */
    private boolean isCmdMacEqualToCurMac(BlinkyAuthAction authAction) {
        // Compares, ignoring case, against the device the manager holds, which may be disconnected
        // or still connecting. A null command MAC or no held device gives false.
        String lockMac = authAction.getMac();
        if (lockMac != null) {
            String currentLockMac = null;
            if (mBlinkyManager.getBluetoothDevice() != null) {
                currentLockMac = getAddressMac(mBlinkyManager.getBluetoothDevice());
            }
            HxLog.w("上次操作的设备：" + currentLockMac + "\n准备操作的设备：" + lockMac);
            if (currentLockMac != null && currentLockMac.equalsIgnoreCase(lockMac)) {
                return true; // 判断是否为同一把锁
            }
        }
        return false;
    }
    // ------------------------------------------------------------
    /** 直接获取RemoteBluetoothDevice */
    private BluetoothDevice getRemoteBluetoothDevice(String lockMac) {
        // Turns a twelve-character MAC into colon form for getRemoteDevice. The string is
        // uppercased, and colons are inserted from the right at offsets 10, 8, 6, 4 and 2, so
        // earlier offsets do not shift. For example, "abcdefghijkl" becomes "AB:CD:EF:GH:IJ:KL".
        // The adapter builds the device object without any scan.
        if (lockMac != null) {
            BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager != null) {
                BluetoothAdapter adapter = bluetoothManager.getAdapter();
                StringBuilder buf  = new StringBuilder(lockMac.toUpperCase());
                buf.insert(10, ":").insert(8, ":").insert(6, ":").
                        insert(4, ":").insert(2, ":");
                return adapter.getRemoteDevice(buf.toString());
            }
        }
        return null;
    }

    /**
     * 添加设备
     */
    @Override
    public void addDevice(BlinkyAuthAction authAction, int chipType, FunCallback funCallback) {
        // Registers code 198, which the list in onResponse clears after the first matching reply.
        // Unlike other commands it skips authAndConBleResult and the Bluetooth and location
        // checks. It builds a device from the MAC when needed, fails with code 4 and a null MAC
        // when none can be made, and otherwise connects with sendAddDeviceCallback.
        setMFunCallbacks(funCallback, CmdDef.BLE_CMD_ADD_DEVICE);
        if (authAction.getHxjBluetoothDevice() == null && authAction.getMac() != null) {
            BluetoothDevice device = getRemoteBluetoothDevice(authAction.getMac());
            if (device != null) {
                authAction.setHxjBluetoothDevice(new HxjBluetoothDevice(device));
            }
        }
        // Both the wrapper and its inner device must exist, because inner_onlyConnectDevice
        // connects to getDevice().
        if (authAction.getHxjBluetoothDevice() == null || authAction.getHxjBluetoothDevice().getDevice() == null) {
            HxLog.w("error, device is null");
            if (mFunCallbacks != null) {
                mFunCallbacksOnFailure(new HxbleError(4,
                        "Error, lock Mac is null", null));
            }
            return;
        }
        tempAuthAction = authAction;
        tempChipType = chipType;
        inner_connectDevice(sendAddDeviceCallback);
    }

    /**
     * 断开连接
     */
    @Override
    public void disConnectBle(FunCallback funCallback) {
        // Stops any scan without reporting a timeout, then disconnects. funCallback is separate
        // from mFunCallbacks. An operation still pending on mFunCallbacks also gets the disconnect
        // error from the observer, unless that lock is not its target.
        stopLeScan(false);
        HxLog.i("停止扫描，并尝试断开已有蓝牙连接");
        if (!mBlinkyManager.isConnected()) {
            HxLog.i("当前没有已连接的蓝牙设备");
            // With no live link a disconnect is still enqueued, and its failure is only logged.
            // funCallback gets a 0x0FF2 success with a null MAC 200 ms later, whatever that
            // request does.
            mBlinkyManager.disconnect()
                    .fail(new FailCallback() {
                        @Override
                        public void onRequestFailed(BluetoothDevice device, int status) {
                            HxLog.i("主动调用断开蓝牙连接失败, device = " + getAddressMac(device) + " status = " + status);
                        }
                    }).enqueue();
            // Posted on a Handler built here, which requires the calling thread to have a Looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != funCallback) {
                        funCallback.onResponse(Response.success(CmdDef.BLE_LOCAL_DISCONNECT, null, null));
                    }
                }
            }, 200);
            return;
        }
        // With a live link, the outcome is reported when the request completes: success 0x0FF2
        // with the lock's MAC, or failure with the library status.
        disConnectRequest = mBlinkyManager.disconnect().done(new SuccessCallback() {
            @Override
            public void onRequestCompleted(BluetoothDevice device) {
                String lockMac = getAddressMac(device);
                HxLog.i("主动调用断开蓝牙连接完成, device = " + lockMac);
                if (null != funCallback) {
                    funCallback.onResponse(Response.success(CmdDef.BLE_LOCAL_DISCONNECT, null, lockMac));
                }
            }
        }).fail(new FailCallback() {
            @Override
            public void onRequestFailed(BluetoothDevice device, int status) {
                HxLog.i("主动调用断开蓝牙连接失败, device = " + getAddressMac(device) + " status = " + status);
                if (funCallback != null) {
                    String lockMac = getAddressMac(device);
                    funCallback.onFailure(new HxbleError(status, null, lockMac));
                }
            }
        });
        disConnectRequest.enqueue();
    }


    @Override
    public void connectBle(BlinkyAction hxBleAction, FunCallback funCallback) {
        // Same as onlyConnectAuth: connect and authenticate, then report success without sending a
        // command.
        this.onlyConnectAuth(hxBleAction, funCallback);
    }

    /**
     * 获取当前是否连接锁
     *
     * @return
     */
    @Override
    public boolean isConnect() {
        // Reflects the link only; a connected lock may not be authenticated yet, which
        // isConnectedAndAuthenticated also checks.
        if (null != mBlinkyManager) return mBlinkyManager.isConnected();
        return false;
    }

    /**
     * 获取当前是否连接锁并且验证成功
     * （手机已经连接锁，且SDK内部做了鉴权操作）
     *
     * @return
     */
    @Override
    public boolean isConnectedAndAuthenticated() {
        // Short-circuits, so the authentication flag is read only while a link exists.
        return isConnect() && mBlinkyManager.isAuthorSuccess();
    }

    /**
     * 获取当前连接锁的mac地址
     *
     * @return
     */
    @Override
    public String getCurrentConnectLockMac() {
        // Returns null when not connected, even though the manager may still hold the last device.
        if (mBlinkyManager.isConnected()) {
            BluetoothDevice device = mBlinkyManager.getBluetoothDevice();
            if (device != null) {
                return getAddressMac(device);
            }
        }
        return null;
    }

    /**
     * del设备
     */
    @Override
    public void delDevice( BlinkyAction blinkAction, FunCallback funCallback) {
        // Code 199 is in the clearing list, so the callback is released after the lock's first 199
        // reply.
        setMFunCallbacks(funCallback, CmdDef.BLE_CMD_DEL_REQ);
        authAndConBleResult(blinkAction, CommandData.dataDelDeviceReq(blinkAction));
    }

    /**
     * 终止当前命令
     *
     * @param blinkAction
     */
    @Override
    public void abortCurrentCmd(BlinkyAction blinkAction, FunCallback funCallback) {
        // Registers 207, which replaces the callback of the command being aborted, so further
        // replies for that command reach this funCallback instead. 207 is not in the clearing
        // list.
        setMFunCallbacks(funCallback, CmdDef.BLE_CMD_PROCEDURE_ABORT);
        authAndConBleResult(blinkAction, CommandData.dataCmdAbort(blinkAction));
    }

    /**
     * 获取芯片dna
     */
    @Override
    public void getDna(BlinkyAction hxBleAction, FunCallback<DnaInfo> funCallback) {
        // Code 12 is in the clearing list, so only the first DNA reply is delivered.
        setMFunCallbacks(funCallback, CmdDef.LOCK_CMD_GET_DNA);
        authAndConBleResult(hxBleAction, CommandData.dataGetDna(hxBleAction));
    }

    /**
     * 获取蓝牙锁系统参数
     */
    @Override
    public void getSysParam(BlinkyAction hxBleAction, FunCallback<SysParamResult> funCallback) {
        // The payload depends only on the protocol version. Code 13 is cleared after its first
        // reply.
        setMFunCallbacks(funCallback, CmdDef.LOCK_CMD_GET_SYS_PARAM);
        authAndConBleResult(hxBleAction, CommandData.dataGetSysParam(hxBleAction.getBleProtocolVer()));
    }

    /**
     * 获取系统参数--姿态电机锁
     */
    @Override
    public void getMotorSysParam(BlinkyAction hxBleAction, FunCallback<MotorSysParamResult> funCallback) {
        // The payload takes no fields from the action, which serves only to find and authenticate
        // the lock. Code 27 is in the clearing list.
        setMFunCallbacks(funCallback, CmdDef.GET_MOTOR_SYS_PARAM);
        authAndConBleResult(hxBleAction, CommandData.dataGetMotorSysParameter());
    }

    /**
     * 设置系统参数，cmdType为2时设置姿态电机锁参数
     *
     * @param hxBleAction
     */
    @Override
    public void setSysParam(SetSysParamAction hxBleAction, FunCallback funCallback) {
        // cmdType 2 selects the motor variant with code 28, which is not in the clearing list.
        // Every other cmdType uses code 17, which is.
        if (hxBleAction.getCmdType() == 2) {
            setMFunCallbacks(funCallback, CmdDef.SET_MOTOR_SYS_PARAM);
            authAndConBleResult(hxBleAction, CommandData.dataSetMotorSysParameter(hxBleAction));
        } else {
            setMFunCallbacks(funCallback, CmdDef.LOCK_CMD_SET_SYS_PARAM);
            authAndConBleResult(hxBleAction, CommandData.dataSetSysParam(hxBleAction));
        }

    }

    /**
     * 配对成功
     */
    @Override
    public void pairSuccessInd(BlinkyAction blinkAction, boolean flag, FunCallback funCallback) {
        // The payload combines the protocol version with flag. Code 243 clears the callback after
        // its first reply.
        setMFunCallbacks(funCallback, CmdDef.BLE_CMD_PAIR_SUCCESS_IND);
        authAndConBleResult(blinkAction, CommandData.dataPairSuccessInd(blinkAction.getBleProtocolVer(), flag));
    }

    /**
     * 开锁
     */
    @Override
    public void openLock(OpenLockAction openLockAction, FunCallback<HxBLEUnlockResult> funCallback) {
        // Code 1 is in the clearing list, so a second unlock reply after the first is dropped.
        setMFunCallbacks(funCallback, CmdDef.LOCK_CMD_OPEN_LOCK);
        authAndConBleResult(openLockAction, CommandData.dataUnlockWithMac(openLockAction));
    }

    /**
     * 关锁
     */
    @Override
    public void closeLock(BlinkyAction hxBleAction, FunCallback funCallback) {
        // Code 2, cleared after the first reply.
        setMFunCallbacks(funCallback, CmdDef.LOCK_CMD_CLOSE_LOCK);
        authAndConBleResult(hxBleAction, CommandData.dataCloseLock(hxBleAction));
    }

    /**
     * 开启卡
     */
    @Override
    public void openCard(OpenCardAction blinkyAction, FunCallback<String> funCallback) {
        // Code 29, cleared after the first reply; the callback is typed to String.
        setMFunCallbacks(funCallback, CmdDef.OPEN_CARD);
        authAndConBleResult(blinkyAction, CommandData.dataopenCard(blinkyAction));
    }

    /**
     * 关闭卡
     */
    @Override
    public void closeCard(CloseCardAction blinkyAction, FunCallback<String> funCallback) {
        // Code 30, the counterpart of openCard, also cleared after the first reply.
        setMFunCallbacks(funCallback, CmdDef.CLOSE_CARD);
        authAndConBleResult(blinkyAction, CommandData.dataCloseCard(blinkyAction));
    }

    /**
     * 添加密码
     *
     * @param addLockKeyAction
     */
    @Override
    public void addLockKey(AddLockKeyAction addLockKeyAction, FunCallback<AddLockKeyResult> funCallback) {
        // Code 23 is not in the clearing list, so the callback keeps receiving replies after the
        // first until it is replaced or removed.
        setMFunCallbacks(funCallback, CmdDef.LOCK_CMD_ADD_LOCK_KEY);
        authAndConBleResult(addLockKeyAction, CommandData.dataAddLockKey(addLockKeyAction));
    }

    /**
     * 删除密码
     */
    @Override
    public void delLockKey(DelLockKeyAction delLockKeyAction, FunCallback funCallback) {
        // Code 24, cleared after the first reply.
        setMFunCallbacks(funCallback, CmdDef.LOCK_CMD_DEL_LOCK_KEY);
        authAndConBleResult(delLockKeyAction, CommandData.dataDelLockKey(delLockKeyAction));
    }

    /**
     * 启用密码
     *
     * @param enableLockKeyAction
     */
    @Override
    public void enableLockKey(EnableLockKeyAction enableLockKeyAction, FunCallback funCallback) {
        // Code 16, cleared after the first reply.
        setMFunCallbacks(funCallback, CmdDef.LOCK_CMD_ENABLE_LOCK_KEY);
        authAndConBleResult(enableLockKeyAction, CommandData.dataEnableLockKey(enableLockKeyAction));
    }

    /**
     * 修改密码
     *
     * @param changeKeyPwdAction
     */
    @Override
    public void changeLockKeyPwd(ChangeKeyPwdAction changeKeyPwdAction, FunCallback funCallback) {
        // Code 5, cleared after the first reply.
        setMFunCallbacks(funCallback, CmdDef.LOCK_CMD_CHANGE_PASSWORD);
        authAndConBleResult(changeKeyPwdAction, CommandData.dataChangeLockKeyPwd(changeKeyPwdAction));
    }

    /**
     * 修改钥匙
     *
     * @param modifyKeyAction
     */
    @Override
    public void modifyLockKey(ModifyKeyAction modifyKeyAction, FunCallback funCallback) {
        // Code 26, cleared after the first reply.
        setMFunCallbacks(funCallback, CmdDef.LOCK_CMD_MODIFY_LOCK_KEY);
        authAndConBleResult(modifyKeyAction, CommandData.dataModifyLockKey(modifyKeyAction));
    }

    /**
     * 获取锁存的记录个数
     */
    @Override
    public void getRecordNum(BlinkyAction blinkAction, FunCallback<Integer> funCallback) {
        // Code 8 is not in the clearing list, so the callback stays registered after the count
        // arrives.
        setMFunCallbacks(funCallback, CmdDef.LOCK_CMD_GET_RECORD_NUM);
        authAndConBleResult(blinkAction, CommandData.dataGetRecordNum(blinkAction));
    }

    /**
     * 同步锁存的记录信息
     *
     * @param syncLockRecordAction
     */
    @Override
    public void syncLockRecord(SyncLockRecordAction syncLockRecordAction, FunCallback<LockRecordDataResult> funCallback) {
        // Code 9 is not in the clearing list, so every record reply reaches the callback until
        // another operation replaces it.
        setMFunCallbacks(funCallback, CmdDef.LOCK_CMD_SYNC_LOCK_RECORD);
        authAndConBleResult(syncLockRecordAction, CommandData.dataSyncLockRecord(syncLockRecordAction));
    }

    /**
     * 同步锁存的密码列表
     *
     * @param syncLockRecordAction
     */
    @Override
    public void syncLockKey(SyncLockKeyAction syncLockRecordAction, FunCallback<LockKeyResult> funCallback) {
        // Code 25 is not in the clearing list, so every key-list reply reaches the callback until
        // it is replaced.
        setMFunCallbacks(funCallback, CmdDef.LOCK_CMD_SYNC_KEY_LIST);
        authAndConBleResult(syncLockRecordAction, CommandData.dataSyncKeyList(syncLockRecordAction));
    }

    /**
     * 同步锁时间
     *
     * @param action
     */
    @Override
    public void syncLockTime(BlinkyAction action, FunCallback funCallback) {
        // Code 7 is not in the clearing list.
        setMFunCallbacks(funCallback, CmdDef.LOCK_CMD_SYNC_LOCK_TIME);
        authAndConBleResult(action, CommandData.dataSyncLockTime(action));
    }

    /**
     * 删除临时密码
     */
    @Override
    public void dataDelTempKey(BlinkyAction hxBleAction, String keyodrID, FunCallback funCallback) {
        // The action only locates and authenticates the lock, and keyodrID alone goes into the
        // payload. Code 244 is not in the clearing list.
        setMFunCallbacks(funCallback, CmdDef.BLE_CMD_DEL_TEMP_KEY);
        authAndConBleResult(hxBleAction, CommandData.dataCmdDelTempKey(keyodrID));
    }

    // 设置zone值
    @Override
    public void dataSetZoneValue(SetZoneValueAction hxBleAction, FunCallback funCallback) {
        // Code 38 is not in the clearing list.
        setMFunCallbacks(funCallback, CmdDef.SET_ZONE_VALUE);
        authAndConBleResult(hxBleAction, CommandData.dataSetZoneValue(hxBleAction));
    }

    // rf模块配对
    @Override
    public void rfModulePairing(BlinkyAction action, String aesKey, FunCallback funCallback) {
        // aesKey goes into the payload as given; the action serves only for connection. Code 192
        // is not in the clearing list.
        setMFunCallbacks(funCallback, CmdDef.BLE_CMD_RF_MODULE_PAIRING);
        authAndConBleResult(action, CommandData.dataRfModulePairing(aesKey));
    }

    // rf注册
    @Override
    public void rfModuleReg(BlinkyAction action, String rfSign, FunCallback<RfSignRegResult> funCallback) {
        // rfSign goes into the payload as given. Code 204 is not in the clearing list.
        setMFunCallbacks(funCallback, CmdDef.BLE_CMD_RF_MODULE_REG);
        authAndConBleResult(action, CommandData.dataRfModuleReg(rfSign));
    }

    /**
     * 关闭报警
     */
    @Override
    public void turnOffAlarm(TurnOffAlramAction hxBleAction, FunCallback funCallback) {
        // Code 6 is not in the clearing list.
        setMFunCallbacks(funCallback, CmdDef.LOCK_CMD_TURN_OFF_ALARM);
        authAndConBleResult(hxBleAction, CommandData.dataTurnOffAlarm(hxBleAction));
    }

    /**
     * 设置ATConfig
     *
     * @param atConfigAction
     */
    @Override
    public void setATConfig(ATConfigAction atConfigAction, FunCallback<AtConfigResult> funCallback) {
        // Code 202 is not in the clearing list.
        setMFunCallbacks(funCallback, CmdDef.SET_AT_CONFIG);
        authAndConBleResult(atConfigAction, CommandData.dataSetATConfig(atConfigAction));
    }

    /**
     * 获取本地密码信息
     *
     * @param action
     */
    @Override
    public void getKeyDetail(BlinkyAction action, FunCallback<LockKeyMessageResult> funCallback) {
        // The payload takes nothing from the action. Code 40 is not in the clearing list.
        setMFunCallbacks(funCallback, CmdDef.GET_KEY_DETAIL);
        authAndConBleResult(action, CommandData.getLocalKeyDetail());
    }


    /**
     * 设置心跳间隔
     */
    @Override
    public void setHeartbeat(HeartbeatAction heartBeatAction, FunCallback funCallback) {
        // Code 41 is not in the clearing list.
        setMFunCallbacks(funCallback, CmdDef.SET_HEARTBEAT);
        authAndConBleResult(heartBeatAction, CommandData.dataSetHeartbeat(heartBeatAction));
    }

    /**
     * 设置柜子锁工作模式
     */
    @Override
    public void cabinetLockWorkMode(CabinetLockWorkModeAction cabinetLockWorkModeAction, FunCallback funCallback) {
        // Code 42 is not in the clearing list.
        setMFunCallbacks(funCallback, CmdDef.CABINET_LOCK_WORK_MODE);
        authAndConBleResult(cabinetLockWorkModeAction, CommandData.dataCabinetLockWorkMode(cabinetLockWorkModeAction));
    }

    @Override
    public void liftGoNumber(LiftGoNumberAction liftGoNumberAction, FunCallback funCallback) {
        // Code 44 is in the clearing list.
        setMFunCallbacks(funCallback, CmdDef.LIFT_GO_NUMBER);
        authAndConBleResult(liftGoNumberAction, CommandData.dataLiftGoNumber(liftGoNumberAction));
    }

    /**
     * 设置到期时间
     */
    @Override
    public void setExpirationTime(SetExpirationTimeAction timeAction, FunCallback funCallback) {
        // Code 46, cleared after the first reply.
        setMFunCallbacks(funCallback, CmdDef.SET_EXPIRATION_TIME);
        authAndConBleResult(timeAction, CommandData.dataSetExpirationTime(timeAction));
    }

    /**
     * 2FH.获取到期时间
     */
    @Override
    public void getExpirationTime(BlinkyAction action, FunCallback<ExpirationTimeResult> funCallback) {
        // Code 47, cleared after the first reply; the payload takes nothing from the action.
        setMFunCallbacks(funCallback, CmdDef.GET_EXPIRATION_TIME);
        authAndConBleResult(action, CommandData.dataGetExpirationTime());
    }

    /**
     * 加/删嵌入式NFC IC卡
     */
    @Override
    public void nfcCardSet(NfcCardSetAction action, FunCallback<NfcCardSetResult> funCallback) {
        // Code 48 is not in the clearing list.
        setMFunCallbacks(funCallback, CmdDef.NFC_CARD_SET);
        authAndConBleResult(action, CommandData.dataNfcCardSet(action));
    }

    @Override
    public void nfcCardReadNum(BlinkyAction action, FunCallback<NfcCardReadNumResult> funCallback) {
        // The payload takes nothing from the action. Code 49 is not in the clearing list.
        setMFunCallbacks(funCallback, CmdDef.NFC_CARD_READ_NUM);
        authAndConBleResult(action, CommandData.dataNfcCardReadNum());
    }

    @Override
    public void nfcCardWrite(NfcCardWriteAction action, FunCallback funCallback) {
        setMFunCallbacks(funCallback, CmdDef.NFC_CARD_WRITE);
        // Code 50 is not in the clearing list.
        authAndConBleResult(action, CommandData.dataNfcCardWrite(action));
    }

    @Override
    public void nfcCardRead(NfcCardReadAction action, FunCallback<NfcCardReadResult> funCallback) {
        setMFunCallbacks(funCallback, CmdDef.NFC_CARD_READ);
        // Code 51 is not in the clearing list.
        authAndConBleResult(action, CommandData.dataNfcCardRead(action));
    }

    @Override
    public void nfcIssuerUrl(NfcIssuerUrlAction action, FunCallback<NfcIssuerUrlResult> funCallback) {
        setMFunCallbacks(funCallback, CmdDef.CARD_ISSUER_FILE_URL);
        // Code 52 is not in the clearing list.
        authAndConBleResult(action, CommandData.dataCardIssuerFileUrl(action));
    }

    @Override
    public void nfcFileDownLoad(NfcFileDownLoadAction action, FunCallback<NfcFileDownLoadResult> funCallback) {
        setMFunCallbacks(funCallback, CmdDef.CARD_ISSUER_DOWNLOAD_FILE);
        // Code 53 is not in the clearing list.
        authAndConBleResult(action, CommandData.dataCardIssuerDownloadFile(action));
    }

    @Override
    public void nfcFileUpdate(NfcFileUpdateAction action, FunCallback funCallback) {
        setMFunCallbacks(funCallback, CmdDef.CARD_ISSUER_UPDATE_FILE);
        // Code 54 is not in the clearing list.
        authAndConBleResult(action, CommandData.dataCardIssuerUpdateFile(action));
    }

    @Override
    public void bleTransferRf(BleTransferRfAction action, FunCallback<HXData> funCallback) {
        // Code 210 is not in the clearing list; replies arrive typed as HXData.
        setMFunCallbacks(funCallback, CmdDef.BLE_TRANSFER_RF_MSG);
        authAndConBleResult(action, CommandData.bleTransferRfMsg(action));
    }

    @Override
    public void bleInstallGWIp(BleInstallGwAction action, FunCallback<HXData> funCallback) {
        setMFunCallbacks(funCallback, CmdDef.INSTALL_SET_GW_IP);
        // Code 55 is not in the clearing list.
        authAndConBleResult(action, CommandData.dataBleInstallGWIp(action));
    }

    @Override
    public void bleCheckDeviceState(BleCheckDeviceStateAction action, FunCallback<GetDeviceStateResult> funCallback) {
        setMFunCallbacks(funCallback, CmdDef.CHECK_DEVICE_STATE);
        // Code 59 is not in the clearing list.
        authAndConBleResult(action, CommandData.dataCheckDeviceState(action));
    }

    @Override
    public void bleSetInsideLockEle(BleLockInsideAction action, FunCallback<LockInsideStateResult> funCallback) {
        setMFunCallbacks(funCallback, CmdDef.SET_INSIDE_LOCK_ELE);
        // Code 62 is in the clearing list.
        authAndConBleResult(action, CommandData.dataSetInsideLockEle(action));
    }

    @Override
    public void bleNfcCardFunction(BleNfcCardFunctionAction action, FunCallback funCallback) {
        setMFunCallbacks(funCallback, CmdDef.TOTAL_CARD_FUNCTION);
        // Code 65 is not in the clearing list.
        authAndConBleResult(action, CommandData.dataNfcCardFunction(action));
    }

    @Override
    public void bleSetBlacklistKey(BleSetBlacklistKeyAction action, FunCallback funCallback) {
        setMFunCallbacks(funCallback, CmdDef.KSHBLECmd_setBlacklistKey);
        // Code 43 is in the clearing list.
        authAndConBleResult(action, CommandData.dataSetBlacklistKey(action));
    }

    @Override
    public void updateLockMac(UpdateLockMacAction action, FunCallback funCallback) {
        setMFunCallbacks(funCallback, CmdDef.KSHBLECmd_SetMac);
        // Code 160 is not in the clearing list.
        authAndConBleResult(action, CommandData.dataUpdateLockMac(action));
    }

    @Override
    public void getVerifyCheckData(BlinkyAction action, FunCallback<Boolean> funCallback) {
        setMFunCallbacks(funCallback, CmdDef.KSHBLECmd_GetCheckData);
        // Code 161 is not in the clearing list.
        authAndConBleResult(action, CommandData.dataGetCheckData(action));
    }

    @Override
    public void bleSetHotelLockSystemParam(BleSetHotelLockSystemAction action, FunCallback funCallback) {
        setMFunCallbacks(funCallback, CmdDef.KSHBLECmd_setHotelLockSystemParam);
        // Code 32 is not in the clearing list; reading the same parameters uses 34.
        authAndConBleResult(action, CommandData.dataSetHotelLockSystemParam(action));
    }

    @Override
    public void bleGetHotelLockSystemParam(BlinkyAction action, FunCallback funCallback) {
        setMFunCallbacks(funCallback, CmdDef.KSHBLECmd_ReadHotelLockSystemParam);
        // Code 34 is not in the clearing list.
        authAndConBleResult(action, CommandData.dataReadHotelLockSystemParam(action));
    }

    @Override
    public void scanWiFiList(BlinkyAction action, FunCallback funCallback) {
        setMFunCallbacks(funCallback, CmdDef.KSHBLECmd_ScanWiFi);
        // Code 66 is not in the clearing list, so each reply reaches the callback until it is
        // replaced.
        authAndConBleResult(action, CommandData.dataScanWiFi(action));
    }

    @Override
    public void addFaceKeyData(BLEAddBigDataKeyAction addBigDataKeyAction, FunCallback funCallback) {
        // Shares code 69 with the overload below; only the payload builder differs.
        setMFunCallbacks(funCallback, CmdDef.KSHBLECmd_AddFaceKey);
        authAndConBleResult(addBigDataKeyAction, CommandData.dataAddFaceKey(addBigDataKeyAction));
    }

    @Override
    public void addFaceKeyData(BLEAddBigDataKeyAction addBigDataKeyAction,BLEKeyValidTimeParam keyValidTimeParam,  FunCallback funCallback) {
        // Same code 69, with the payload also carrying keyValidTimeParam.
        setMFunCallbacks(funCallback, CmdDef.KSHBLECmd_AddFaceKey);
        authAndConBleResult(addBigDataKeyAction, CommandData.dataSupportSetTimeAddFaceKey(addBigDataKeyAction,keyValidTimeParam));
    }

    @Override
    public void addFingerprintKeyData(BLEAddBigDataKeyAction addBigDataKeyAction, FunCallback funCallback) {
        // Shares code 37 with the overload below. Code 37 is not in the clearing list.
        setMFunCallbacks(funCallback, CmdDef.KSHBLECmd_SendFingerprint);
        authAndConBleResult(addBigDataKeyAction, CommandData.dataAddFingerprintKey(addBigDataKeyAction));
    }

    @Override
    public void addFingerprintKeyData(BLEAddBigDataKeyAction addBigDataKeyAction,BLEKeyValidTimeParam keyValidTimeParam, FunCallback funCallback) {
        // Same code 37, with keyValidTimeParam added to the payload.
        setMFunCallbacks(funCallback, CmdDef.KSHBLECmd_SendFingerprint);
        authAndConBleResult(addBigDataKeyAction, CommandData.dataSupportSetTimeAddFingerprintKey(addBigDataKeyAction, keyValidTimeParam));
    }

    @Override
    public void setFaceLockBodyDetectionSensitivity(SetFaceDetectionSensitivityAction action, FunCallback funCallback) {
        // Code 70 is not in the clearing list.
        setMFunCallbacks(funCallback, CmdDef.KSHBLECmd_SetFaceLockBodyDetectionSensitivity);
        authAndConBleResult(action, CommandData.dataSetFaceLockBodyDetectionSensitivity(action));
    }

    @Override
    public void setElevatorFloorMapping(SetElevatorFloorMappingAction action, FunCallback funCallback) {
        setMFunCallbacks(funCallback, CmdDef.KSHBLECmd_SetElevatorFloorMapping);
        // Code 73 is not in the clearing list.
        authAndConBleResult(action, CommandData.dataSetElevatorFloorMapping(action));
    }

    @Override
    public void setElevatorCommonFloorCodeArr(SetElevatorCommonFloorAction action, FunCallback funCallback) {
        setMFunCallbacks(funCallback, CmdDef.KSHBLECmd_SetElevatorCommonFloor);
        // Code 74 is not in the clearing list.
        authAndConBleResult(action, CommandData.dataSetElevatorCommonFloorCodeList(action));
    }

}
