/*
 * Drives a four-step flow for adding a Bluetooth lock: find it by scanning (or use a MAC passed in
 * the intent), pair with it, send Wi-Fi and server settings over Bluetooth, then let a subclass
 * bind it on the platform. Each step sets a page status, restarts a per-step countdown and waits
 * for a callback. Countdown ticks animate the circular progress, and when a countdown reaches zero
 * the current status becomes a timeout failure. Failures go through showFailedView, which stops
 * the timer and chooses what the retry button does; success starts a three-second auto-advance.
 * Subclasses supply the texts, the device matching, the bind command and the success navigation,
 * and report the bind result back through onBindDeviceResult. countdownSecond also acts as a live
 * flag: stopTimer zeroes it, and Bluetooth callbacks that arrive after that return without doing
 * anything.
 */
package com.alvalix.smart.activity.addhxjdevice.addnoqrcodeblddevice;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.DnaInfo;
import com.example.hxjblinklibrary.blinkble.entity.reslut.KeyEventRegWifi;
import com.example.hxjblinklibrary.blinkble.entity.reslut.RfSignRegResult;
import com.example.hxjblinklibrary.blinkble.parser.open.EventPostDataParser;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.client.LinkCallBack;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.example.hxjblinklibrary.blinkble.scanner.HxjBluetoothDevice;
import com.example.hxjblinklibrary.blinkble.scanner.HxjScanCallback;
import com.example.hxjblinklibrary.blinkble.scanner.HxjScanner;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityCommonAddDeviceBinding;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.sharedpreference.SSIDWithPasswordCache;
import com.alvalix.smart.util.StatusReasonTCallback;
import com.alvalix.smart.view.AddDeviceCircleProgress;
import com.alvalix.smart.view.BindDeviceProgressItem;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.binddevice.RecursiveBindDeviceBaseHelper;
import com.talrilia.smart.core.NtpTimeInstance;
import com.talrilia.smart.util.PhoneUtil;

import java.util.List;

public class AddNoQRCodeBLEDeviceBaseActivity extends BaseActivity {
    public static final String TAG = AddNoQRCodeBLEDeviceBaseActivity.class.getSimpleName();

    /** 蓝牙扫描等待超时 */
    public static final int ScanSecond = 15;
    /** 配对等待超时 */
    public static final int ConnectSecond = 20;
    /** 配置等待超时 */
    public static final int ConfigSecond = 30;

    /** 注册等待超时 */
    public static final int AddSecond = 40;

    /** 下列kSHAddNoQRCodeBLEDeviceView*为页面状态 */
    private final static int kSHAddNoQRCodeBLEDeviceViewStatus_scan = 1;
    /**
     * Statuses come in three values per step: running, failed and successful (scan 1-3, connect
     * 4-6, network config 7-9, add 10-12). setStatusAndTitle, currentMaxSeconds and onCountdown
     * branch on these exact groups, so a new status has to be added to each of their if-chains.
     */
    private final static int kSHAddNoQRCodeBLEDeviceViewStatus_scan_failed = 2;
    private final static int kSHAddNoQRCodeBLEDeviceViewStatus_scan_successfully = 3;
    private final static int kSHAddNoQRCodeBLEDeviceViewStatus_connect = 4;
    private final static int kSHAddNoQRCodeBLEDeviceViewStatus_connect_failed = 5;
    private final static int kSHAddNoQRCodeBLEDeviceViewStatus_connect_successfully = 6;
    private final static int kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig = 7;
    private final static int kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig_failed = 8;
    private final static int kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig_successfully = 9;
    private final static int kSHAddNoQRCodeBLEDeviceViewStatus_add = 10;
    private final static int kSHAddNoQRCodeBLEDeviceViewStatus_add_failed = 11;
    private final static int kSHAddNoQRCodeBLEDeviceViewStatus_add_successfully = 12;

    /**
     * Percentage shown on the circle. updateProgress sets it outright at each status change, and
     * autoUpdateProgress raises it in small steps but never past the current status's end value.
     */
    private int curProgress = 0;// 当前进度
    private String ssid;// 当前WiFi的SSID
    private String password;// 当前WiFi的密码
    /**
     * Null means the flow scans first. Once set, from the MAC extra or the strongest matching scan
     * result, start() skips scanning, and event reports are accepted only from a lock whose MAC
     * equals it, ignoring case.
     */
    private String bleMac;// 蓝牙设备的MAC
    /**
     * Set only through setStatusAndTitle. onCountdown reads it when the countdown hits zero to
     * decide which timeout failure to show.
     */
    private int curStatus;// 当前的页面状态
    /**
     * Filled with the Wi-Fi MAC reported by the lock, after convertRfModuleMac, just before
     * sendBindDeviceCmd runs, so subclasses can read it while building the bind request.
     */
    public String deviceMac;// 设备的MAC
    /**
     * Length of the current step's countdown, set by resetCountdownSecond and zeroed by stopTimer.
     * Ticks do not decrement it, so zero means the timer has been stopped; late Bluetooth
     * callbacks test for that and return early.
     */
    private int countdownSecond;// 倒计时
    /**
     * Created lazily in showSuccessView and set back to null by cancelDelayHandler.
     * updateSuccessBtnCountdown dereferences it, so it is only valid while the success countdown
     * is running.
     */
    private Handler delayHandler;// 添加设备成功后延时跳转的处理对象
    /**
     * Created on the first pairing attempt and reused on later ones. setWiFiSSIDAndPassword reads
     * its baseAuth, so pairing has to succeed before Wi-Fi settings are sent.
     */
    private LocalAddBluetoothLockHelper addDeviceHelper;
    /** 当前配对请求的序号，用于忽略旧请求的回调 */
    private int pairingAttempt;

    /** 是否是首次配置WiFi门锁网络 */
    private boolean isFirstConfigWiFiLockNetwork;
    /** 绑定设备的辅助对象 */
    public RecursiveBindDeviceBaseHelper bindDeviceHelper;
    /** 开始配置网络的时间戳 */
    public long startConfigTimestamp;

    /**
     * View references copied from the binding in getContentView. They stay null until onCreate has
     * called it, and every later method relies on them.
     */
    NavigationBar naviBar;
    TextView titleTextView;
    LinearLayout itemsContentLayout;
    AddDeviceCircleProgress circleProgress;
    BindDeviceProgressItem scanItem;
    BindDeviceProgressItem connectItem;
    BindDeviceProgressItem configItem;
    BindDeviceProgressItem addItem;
    LinearLayout errorContentLayout;
    TextView errorTextView;
    Button retryBtn;
    Button successBtn;
    /**
     * Set by each failure through showFailedView and read by the retry button's listener. Its
     * default of 0 matches none of the three actions below.
     */
    private int retryBtnClickType;// 重试按钮点击的类别值
    private static final int RetryBtnClickType_back = 1;// 点击后返回
    private static final int RetryBtnClickType_reAddDevice = 2;// 点击后重新绑定设备
    private static final int RetryBtnClickType_reStart = 3;// 点击后重新从头开始

    /**
     * Tears down the timer, Bluetooth link, callbacks, scan, binding helper and any pending
     * success redirect. releaseAll can also have run earlier from the back and retry buttons, so
     * it may be reached more than once.
     */
    @Override
    protected void onDestroy() {
        android.util.Log.d(TAG, "AddNoQRCodeBLEDeviceBaseActivity 释放");
        super.onDestroy();
        releaseAll();
    }

    private void getContentView() {
        // Inflates the shared add-device layout and keeps the four step rows (scan, connect,
        // config, add), the error panel and both buttons as fields.
        ActivityCommonAddDeviceBinding binding = ActivityCommonAddDeviceBinding.inflate(getLayoutInflater());
        naviBar = binding.navigationBar;
        titleTextView = binding.tvTitle;
        itemsContentLayout = binding.llItemsContent;
        circleProgress = binding.addCircleProgress;
        scanItem = binding.item1;
        connectItem = binding.item2;
        configItem = binding.item3;
        addItem = binding.item4;
        errorContentLayout = binding.llErrorContent;
        errorTextView = binding.tvError;
        retryBtn = binding.btnRetry;
        successBtn = binding.btnSuccess;
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initFirst must run before initView, because initView ends by calling start(), which
        // branches on the bleMac read from the intent.
        getContentView();
        initFirst();
        initView();
    }

    protected void initFirst() {
        // SSID and Password are sent to the lock later, and a MAC, if present, skips scanning. A
        // missing extra leaves its field null; a null ssid or password is formatted as the text
        // "null" in the Wi-Fi command.
        ssid = getIntent().getStringExtra("SSID");
        password = getIntent().getStringExtra("Password");
        bleMac = getIntent().getStringExtra("MAC");
    }

    public void initView() {
        // Title and device image come from overridable getters. The base title getter returns an
        // empty string.
        naviBar.setCenterText(getAddNoQRCodeBLEDeviceVCNaviTitle());
        /** 刷新图片 */
        circleProgress.updateDeviceImage(getLoadingDeviceImgName());
        // The config and add rows are forced visible because this flow always runs all four steps.
        addItem.setVisibility(View.VISIBLE);
        configItem.setVisibility(View.VISIBLE);
        scanItem.setContentString(getString(R.string.Localizable_searchForBLEDevices));
        connectItem.setContentString(getString(R.string.Localizable_safeConnecting));
        configItem.setContentString(getString(R.string.Localizable_ConfigureTheNetwork));
        addItem.setContentString(getString(R.string.Localizable_PlatformRegisted));

        // Listeners are attached before start(), so a failure reported during the first step can
        // already be retried or backed out of.
        itemsContentLayout.setVisibility(View.VISIBLE);
        // 设置重试按钮的点击处理
        setRetryButtonOnClickListener();
        // 添加对导航栏左边按钮的监听事件
        addNaviLeftButtonClickListen();
        /** 开始添加流程 */
        start();
    }

    private void addNaviLeftButtonClickListen() {
        // Back in the navigation bar tears everything down first, so no timer tick or Bluetooth
        // callback updates the page while it is closing.
        naviBar.setOnLeftClickListener(new NavigationBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                android.util.Log.d(TAG, "退出");
                releaseAll();
                onBackPressed();
            }
        });
    }

    private void releaseAll() {
        // stopTimer comes first, which sets countdownSecond to 0; any rfModuleReg reply or event
        // report that still fires then returns early.
        stopTimer();
        HxjImplBleManage.getInstance(AddNoQRCodeBLEDeviceBaseActivity.this.context).disConnectBle(null);
        HxjImplBleManage.getInstance(AddNoQRCodeBLEDeviceBaseActivity.this.context).removeFunCallback();
        // bindDeviceHelper is public and never assigned in this class, so it is null-checked.
        if (bindDeviceHelper != null) {
            bindDeviceHelper.stop();
        }
        stopScan();
        if (delayHandler != null) {
            // Cancels a pending success auto-redirect so pushSuccessActivity does not run after
            // teardown.
            delayHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 重试按钮的点击处理：返回、重新绑定设备或重新从头开始
     */
    private void setRetryButtonOnClickListener() {
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button hides itself first and reappears only if another failure occurs.
                // reAddDevice repeats only the bind step, keeping the paired lock and deviceMac.
                // reStart goes through start(), which rescans only if bleMac is still null.
                retryBtn.setVisibility(View.GONE);
                if (retryBtnClickType == RetryBtnClickType_back) {
                    android.util.Log.d(TAG, "退出");
                    releaseAll();
                    onBackPressed();
                } else if (retryBtnClickType == RetryBtnClickType_reAddDevice) {
                    /* 重新绑定设备 */
                    circleProgress.setTextLong(0);
                    reBindDevice();
                } else if (retryBtnClickType == RetryBtnClickType_reStart) {
                    /* 重新从头开始 */
                    circleProgress.setTextLong(0);
                    start();
                }

            }
        });
    }

    /**
     * 获取扫描门锁的提示语，子类重写改变文本值
     */
    public String getScanBLEDeviceTipTitle() {
        // An empty default is harmless for titles, because setStatusAndTitle leaves the previous
        // title in place when given an empty one.
        return "";
    }

    /**
     * 获取扫描到门锁后配对的提示语，子类重写改变文本值
     */
    public String getAddBLEDeviceTipTitle() {
        return "";
    }

    /**
     * 获取VC的标题，子类重写改变文本值
     */
    public String getAddNoQRCodeBLEDeviceVCNaviTitle() {
        return "";
    }

    /**
     * 获取未扫描到门锁的提示语，子类重写改变文本值
     */
    public String getNotScannedBLEDeviceTipTitle() {
        return "";
    }

    /**
     * 获取扫描不到门锁的提示信息，子类重写改变文本值
     */
    public String getNotScannedBLEDeviceMessage() {
        return "";
    }

    /**
     * 原始模组MAC长度不少于12时取其前12位，否则使用模组MAC
     */
    public String convertRfModuleMac(String rfModuleMac, String originalRfModuleMac) {
        // Example: a 16-character original yields its first 12 characters. A null or 11-character
        // original returns rfModuleMac unchanged, and that value may itself be null.
        String returnMac = rfModuleMac;
        if (originalRfModuleMac != null && originalRfModuleMac.length() >= 12) {
            returnMac = originalRfModuleMac.substring(0, 12);
        }
        return returnMac;
    }

    /**
     * 如果没有传过来 bleMac,就进行扫描，扫描到后执行添加 如果传过来 bleMAC 则直接执行添加蓝牙门锁
     */
    private void start() {
        // bleMac is not cleared here, so a restart after a pairing timeout reuses the lock already
        // found instead of scanning again. Only startScanDevice resets it.
        if (bleMac != null) {
            android.util.Log.d(TAG, "添加蓝牙设备");
            addDevice();
        } else {
            android.util.Log.d(TAG, "搜索蓝牙设备");
            startScanDevice();
        }
    }

    private void startScanDevice() {
        HxjImplBleManage.getInstance(AddNoQRCodeBLEDeviceBaseActivity.this.context).disConnectBle(null);// 清理操作，防止上次的连接影响本次操作
        // Clearing bleMac lets the scan callback accept the next matching device. It also acts as
        // the latch that makes later result batches return once a device has been chosen.
        bleMac = null;
        // The page's ScanSecond countdown of 15 seconds is shorter than the 20000 ms given to the
        // scanner. When the countdown reaches zero, onCountdown stops the scan and shows the
        // not-found view.
        resetCountdownSecond(ScanSecond);
        setStatusAndTitle(kSHAddNoQRCodeBLEDeviceViewStatus_scan, getScanBLEDeviceTipTitle());
        HxjScanner.getInstance().startScan(20000L, AddNoQRCodeBLEDeviceBaseActivity.this, new HxjScanCallback() {
            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                String failTitle = getString(R.string.Localizable_FailedToScanDevicePleaseTryAgain);
                // A scanner error goes straight to a failure whose retry restarts from the
                // beginning. The error code is appended to the message in parentheses.
                showFailedView(kSHAddNoQRCodeBLEDeviceViewStatus_scan_failed, errorCode, failTitle,
                        getString(R.string.ble_scan_timeout) + " (" + errorCode + ")", RetryBtnClickType_reStart);
            }

            @Override
            public void onHxjScanResults(List<HxjBluetoothDevice> results) {
                super.onHxjScanResults(results);
                if (bleMac == null) {// 记录首次找到的Mac地址，防止重复多次连接
                    if (results.size() > 0) {
                        // Among the devices in this batch that the subclass accepts, the one with
                        // the highest RSSI wins; for example, -60 beats -75. On a tie the earlier
                        // entry is kept, because the comparison is strict.
                        HxjBluetoothDevice targetHxjBluetoothDevice = null;
                        for (int i = 0; i < results.size(); i++) {
                            HxjBluetoothDevice result = results.get(i);
                            if (AddNoQRCodeBLEDeviceBaseActivity.this.isTargetBLEDevice(result)) {
                                if (targetHxjBluetoothDevice == null) {
                                    targetHxjBluetoothDevice = result;
                                } else {
                                    if (targetHxjBluetoothDevice.getRssi() < result.getRssi()) {
                                        targetHxjBluetoothDevice = result;
                                    }
                                }
                            }
                        }
                        if (targetHxjBluetoothDevice != null) {
                            // Scanning stops before pairing begins. Because bleMac is now set, any
                            // batch that still arrives returns without starting a second pairing.
                            bleMac = targetHxjBluetoothDevice.getMac();
                            // 停止扫描
                            stopScan();
                            // 添加设备
                            addDevice();
                        }
                    }
                }
            }
        });
    }

    /** 子类重写，判断是否为指定设备 */
    public boolean isTargetBLEDevice(HxjBluetoothDevice hxjBluetoothDevice) {
        // With this default nothing matches, so a page that does not override it always ends the
        // scan step by timeout or scanner error.
        return false;
    }

    private void stopScan() {
        HxjScanner.getInstance().stopScan();
    }

    /** 添加 蓝牙设备 */
    private void addDevice() {
        // Opens the connect step with a ConnectSecond countdown and hands bleMac to the helper.
        // Status 1 moves on to sending the Wi-Fi settings; any other status shows a pairing
        // failure with back as the retry action, while a timeout in this step offers a full
        // restart.
        resetCountdownSecond(ConnectSecond);
        setStatusAndTitle(kSHAddNoQRCodeBLEDeviceViewStatus_connect, getAddBLEDeviceTipTitle());
        if (addDeviceHelper == null) {
            addDeviceHelper = new LocalAddBluetoothLockHelper();
        }
        final int attempt = ++pairingAttempt;
        addDeviceHelper.startAddDevice(bleMac, new StatusReasonTCallback<DnaInfo>() {
            @Override
            public void onRequestResult(int status, String reason, DnaInfo dnaInfo) {
                /** 计时器已经结束或已开始新的配对，忽略本次回调 */
                if (countdownSecond <= 0 || attempt != pairingAttempt) {
                    return;
                }
                // Pairing success is status 1 here, whereas onBindDeviceResult treats 0 as
                // success.
                if (status == StatusCode.SUCCESS) {
                    // 成功添加蓝牙，下一步设置蓝牙门锁连接wifi
                    setWiFiSSIDAndPassword();
                } else {
                    String failTitle = getString(R.string.Localizable_pairingFailed);
                    showFailedView(kSHAddNoQRCodeBLEDeviceViewStatus_connect_failed, status, failTitle, reason,
                            RetryBtnClickType_back);
                }
            }
        });
    }

    private void setWiFiSSIDAndPassword() {
        // Stored in seconds, because the NTP milliseconds are divided by 1000. The field is public
        // and written only here.
        startConfigTimestamp = NtpTimeInstance.getInstance().getNtpTimeMillis() / 1000;
        resetCountdownSecond(ConfigSecond);
        setStatusAndTitle(kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig,
                getString(R.string.Localizable_SendSSIDPasswordTips));

        // Relies on addDevice having succeeded, since addDeviceHelper is created there and its
        // baseAuth authorizes this command.
        BlinkyAuthAction action1 = addDeviceHelper.baseAuth;
        BlinkyAction action = new BlinkyAction();
        action.setBaseAuthAction(action1);
        // Fixed field values of the configuration command. The server host and port below are
        // chosen by two PhoneUtil flags, which gives three combinations.
        int moduleCategory = 4;
        int serviceMode = 1;
        String moduleMac = "";
        int isManualSetServerConfig = 3;
        String serverIp = "";
        String serverPort = "";
        int genCfgIsManualSet = 0;
        String genCfgAccessToken = "";
        String genCfgServterId = "";
        String genCfgServerSecret = "";
        boolean isAegisConnect = PhoneUtil.isAegisConnect();
        if (!isAegisConnect) {
            if (PhoneUtil.isAegisConnectTest()) {
                serverIp = "staging-server.example";
                serverPort = "9393";
            } else {
                serverIp = "cloud-server.example";
                serverPort = "9494";
            }
        } else {
            serverIp = "staging-server.example";
            serverPort = "9494";
        }
        // Reset on every send, so the first successful reply to this attempt registers the event
        // listener exactly once.
        isFirstConfigWiFiLockNetwork = true;
        // 配网指令：各字段加引号并以"|"分隔
        String cmd = String.format(
                "\"%02d\"|\"%02d\"|\"%s\"|\"%s\"|\"%s\"|\"%d\"|\"%s\"|\"%s\"|\"%d\"|\"%s\"|\"%s\"|\"%s\"",
                moduleCategory, serviceMode, ssid, password, moduleMac, isManualSetServerConfig,
                serverIp, serverPort, genCfgIsManualSet, genCfgAccessToken, genCfgServterId, genCfgServerSecret);
        // In the command built above, %02d pads moduleCategory 4 and serviceMode 1 to "04" and
        // "01". isManualSetServerConfig 3 and genCfgIsManualSet 0 are written as "3" and "0" with
        // no padding, and each empty field becomes an empty pair of quotes.
        android.util.Log.d(TAG, "setWiFiSSIDAndPassword: ssid = " + ssid);
        // The reply arrives through a function callback. Most paths remove that callback; in
        // multiple-listen mode it stays registered, and each successful reply's operating mode is
        // handled directly.
        HxjImplBleManage.getInstance(this.context).rfModuleReg(action, cmd, new FunCallback<RfSignRegResult>() {
            @Override
            public void onResponse(Response<RfSignRegResult> response) {
                /** 计时器已经结束，说明上报太晚了，直接忽略 */
                if (countdownSecond <= 0) {
                    return;
                }
                if (response.isSuccessful()) {
                    android.util.Log.d(TAG,
                            "Wi-Fi SSID密码发送成功，等待蓝牙上报配网事件: response = [" + response + "]");
                    // There are two modes. With multiple listening on, the reply itself carries
                    // the network result (operating mode and module MAC) and the callback stays
                    // registered. Otherwise the callback is removed and the result is awaited as a
                    // Bluetooth event report.
                    if (AddNoQRCodeBLEDeviceBaseActivity.this.isNeedMultipleListenConfigNetworkCallback()) {
                        int stateCode = response.body().getOperMode();
                        String wifiLockMac = AddNoQRCodeBLEDeviceBaseActivity.this
                                .convertRfModuleMac(response.body().getModuleMac(), response.body().getOriginalModuleMac());
                        AddNoQRCodeBLEDeviceBaseActivity.this.onBleNetworkConfigResult(stateCode, wifiLockMac);
                    } else {
                        HxjImplBleManage.getInstance(AddNoQRCodeBLEDeviceBaseActivity.this.context)
                                .removeFunCallback();
                        if (isFirstConfigWiFiLockNetwork) {
                            /** 只在首次收到成功回复时监听蓝牙配网事件上报 */
                            isFirstConfigWiFiLockNetwork = false;
                            addNotification();
                        }
                    }
                } else {
                    // A reply with code 0xFF05 counts as neither success nor failure here: the
                    // callback stays registered, the page keeps waiting, and the countdown decides
                    // the outcome. 0xFF04 shows the device-not-found view; every other code shows
                    // a Wi-Fi setting failure with text from StatusCode.parse.
                    if (response.code() != StatusCode.DISCONNECTED) {
                        HxjImplBleManage.getInstance(AddNoQRCodeBLEDeviceBaseActivity.this.context)
                                .removeFunCallback();
                        if (response.code() == StatusCode.TIMEOUT) {
                            showBLENotFoundFailedView(kSHAddNoQRCodeBLEDeviceViewStatus_scan_failed);
                        } else {
                            android.util.Log.e(TAG, "onResponse: code = " + response.code() + ", message = " + response.message());
                            String failTitle = getString(R.string.Localizable_setWiFiAndPasswordFailed);
                            String failMessage = StatusCode.parse(response.code(), AddNoQRCodeBLEDeviceBaseActivity.this.context);
                            showFailedView(kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig_failed, response.code(),
                                    failTitle, failMessage, RetryBtnClickType_back);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // There is no countdownSecond check here, so this failure view is shown whenever
                // the call fails. error.getMessage() may be null, which leaves the error text
                // empty.
                String failTitle = getString(R.string.Localizable_setWiFiAndPasswordFailed);
                String failMessage = error.getMessage();
                showFailedView(kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig_failed, 0, failTitle, failMessage,
                        RetryBtnClickType_back);
            }
        });
    }

    /** 子类重写，修改是否需要多次监听配网回调 */
    public boolean isNeedMultipleListenConfigNetworkCallback() {
        // Returning true skips the event listener and takes the network result from the
        // rfModuleReg reply itself.
        return false;
    }

    private void addNotification() {
        // Replaces the manager's link callback. Only event reports are handled; connection events
        // are ignored, so a disconnect during configuration surfaces only through the countdown.
        HxjImplBleManage.getInstance(AddNoQRCodeBLEDeviceBaseActivity.this.context).setLinkCallBack(new LinkCallBack() {
            @Override
            public void onDeviceConnected(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onEventReport(String substring, int responseCode, String lockMac) {
                /** 计时器已经结束，说明上报太晚了，直接忽略 */
                if (countdownSecond <= 0) {
                    return;
                }
                android.util.Log.e(TAG, "蓝牙事件上报: substring = [" + substring + "], lockMac = [" + lockMac + "]");
                // Reports shorter than 20 characters are ignored. The event type is read from the
                // text starting at index 20.
                if (substring.length() >= 20) {
                    android.util.Log.d(TAG, "---------------- = [" + substring.substring(20) + "]");
                    /** 只处理本设备上报的以"2D"开头的配网事件 */
                    if (substring.substring(20).startsWith("2D") && lockMac != null
                            && lockMac.equalsIgnoreCase(bleMac)) {
                        // The full report is parsed only after both filters pass. Its Wi-Fi MAC
                        // goes through convertRfModuleMac as on the direct-reply path, so both
                        // paths hand onBleNetworkConfigResult a MAC in the same form.
                        KeyEventRegWifi regWifi = EventPostDataParser.parseWifiReg(substring);
                        int stateCode = regWifi.getWifiStatues();
                        String wifiLockMac = AddNoQRCodeBLEDeviceBaseActivity.this
                                .convertRfModuleMac(regWifi.getWifiMac(), regWifi.getOriginalWifiMac());
                        android.util.Log.e(TAG, "蓝牙事件上报: wifiStatus = " + stateCode + ", wifiLockMac = " + wifiLockMac);
                        AddNoQRCodeBLEDeviceBaseActivity.this.onBleNetworkConfigResult(stateCode, wifiLockMac);
                    }
                }
            }

            @Override
            public void onDeviceReady(BluetoothDevice bluetoothDevice) {}

            @Override
            public void onLinkLossOccurred(BluetoothDevice bluetoothDevice) {}

            @Override
            public void onDeviceDisconnected(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onDeviceNotSupported(BluetoothDevice bluetoothDevice) {}

            @Override
            public void onError(BluetoothDevice bluetoothDevice, String responseMessage, int responseStatus) {}
        });
    }

    private void onBleNetworkConfigResult(int stateCode, String wifiLockMac) {
        // Four state codes end in a failure view with back as the retry action, and two continue
        // to binding. Any other value is ignored, so the countdown keeps running and another
        // report can still arrive.
        if (stateCode == 0x06) {
            String failTitle = getString(R.string.Localizable_WiFiPasswordError);
            String failMessage = getString(R.string.Localizable_PleaseCheckWiFiPassword);
            showFailedView(kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig_failed, stateCode, failTitle, failMessage,
                    RetryBtnClickType_back);
        } else if (stateCode == 0x07) {
            String failTitle = getString(R.string.Localizable_ConfigureTheNetworkTimeout);
            String failMessage = getString(R.string.Localizable_DeviceFailedToConnectWiFiTips);
            showFailedView(kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig_failed, stateCode, failTitle, failMessage,
                    RetryBtnClickType_back);
        } else if (stateCode == 0x08) {
            String failTitle = getString(R.string.Localizable_DeviceConnectToServerFailed);
            String failMessage = getString(R.string.Localizable_PleaseTryAgain);
            showFailedView(kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig_failed, stateCode, failTitle, failMessage,
                    RetryBtnClickType_back);
        } else if (stateCode == 0x09) {
            String failTitle = getString(R.string.Localizable_DeviceIsInvalid);
            String failMessage = getString(R.string.Localizable_PleaseContactTheSupplierForSssistance);
            showFailedView(kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig_failed, stateCode, failTitle, failMessage,
                    RetryBtnClickType_back);
        } else if (stateCode == 0x04) {
            /** 配网成功，保存ssid 密码 */
            saveSSIDAndPassword();
            // State 0x04 moves to the add step with a fresh AddSecond countdown before binding,
            // while 0x05 calls sendBindDeviceCmd at once.
            deviceMac = wifiLockMac;

            /** 等待注册到服务器平台 */
            waitingForRegister();
        } else if (stateCode == 0x05) {
            /** 直接绑定设备 */
            deviceMac = wifiLockMac;
            /** 配网成功，保存ssid 密码 */
            saveSSIDAndPassword();
            // In the 0x05 case the status and countdown stay on network config, so a slow bind
            // times out with the configuration message rather than the registration one.
            sendBindDeviceCmd();
        }
    }

    /** 子类重写，发送绑定设备的指令 */
    public void sendBindDeviceCmd() {}

    /**
     * Reached only from state 0x04. The subclass must report back through onBindDeviceResult
     * before the AddSecond countdown ends, or the registration timeout view is shown.
     */
    private void waitingForRegister() {
        resetCountdownSecond(AddSecond);
        String failTitle = getString(R.string.Localizable_RegisteringPlatform);
        setStatusAndTitle(kSHAddNoQRCodeBLEDeviceViewStatus_add, failTitle);
        sendBindDeviceCmd();
    }

    /** 重新绑定门锁设备 */
    private void reBindDevice() {
        // Retry path after a registration failure or timeout. It restarts the add-step countdown
        // and sends the bind command again, without re-pairing or re-sending the Wi-Fi settings.
        resetCountdownSecond(AddSecond);
        startTimer();
        String failTitle = getString(R.string.Localizable_RegisteringPlatform);
        setStatusAndTitle(kSHAddNoQRCodeBLEDeviceViewStatus_add, failTitle);
        android.util.Log.d(TAG, "准备添加设备");

        sendBindDeviceCmd();
    }

    /**
     * Entry point for subclasses once the bind request finishes. Status 0 saves the Wi-Fi pair and
     * starts the success countdown; any other status shows a registration failure whose retry
     * repeats only the binding.
     */
    public void onBindDeviceResult(int status, String reason) {
        if (status == 0) {
            saveSSIDAndPassword();
            showSuccessView();
        } else {
            String failMessage = com.alvalix.smart.data.ErrorMessage.getCommonToast(status, reason);
            String failTitle = getString(R.string.Localizable_PlatformRegistrationFailed);
            showFailedView(kSHAddNoQRCodeBLEDeviceViewStatus_add_failed, status, failTitle, failMessage,
                    RetryBtnClickType_reAddDevice);
        }
    }

    /////////////////////// 计时器部分
    private void startTimer() {
        // Any previous timer is cancelled first, so only one countdown ticks at a time. A
        // 30-second step creates a 30000 ms CountDownTimer that ticks every 1000 ms, and each tick
        // passes the whole seconds left to onCountdown.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(countdownSecond * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                android.util.Log.d(TAG, "onTick: 倒计时：" + (millisUntilFinished / 1000));
                onCountdown((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                onCountdown(0);
            }
        };
        timer.start();
    }

    /**
     * Owned by startTimer and stopTimer; it is non-null only while a countdown is running.
     */
    private CountDownTimer timer;

    /**
     * Zeroing countdownSecond is what makes pending rfModuleReg replies and event reports return
     * early. It runs on every failure view, on success and on teardown.
     */
    private void stopTimer() {
        countdownSecond = 0;
        if (timer != null) {
            android.util.Log.d(TAG, "cancelTimer: 取消倒计时");
            timer.cancel();
            timer = null;
        }
    }

    /** 重置倒计时并重新启动计时器 */
    private void resetCountdownSecond(int countdown) {
        // Each step calls this just before setStatusAndTitle, so the new step's timer is already
        // running when curStatus changes.
        countdownSecond = countdown;
        startTimer();
    }

    /** 每秒倒计时回调，倒计时结束时按当前状态显示超时 */
    private void onCountdown(int second) {
        // Every tick animates the progress. Only when the whole seconds left reach zero does it
        // stop the timer and turn the current running status into its timeout failure: scan and
        // pairing offer a full restart, config offers back, and registration offers another bind.
        // Statuses other than the four running ones have no timeout action.
        if (second <= 0) {/** 倒计时结束后执行 */
            stopTimer();
            if (curStatus == kSHAddNoQRCodeBLEDeviceViewStatus_scan) {
                android.util.Log.d(TAG, "搜索设备超时");
                HxjScanner.getInstance().stopScan();
                showBLENotFoundFailedView(kSHAddNoQRCodeBLEDeviceViewStatus_scan_failed);
            } else if (curStatus == kSHAddNoQRCodeBLEDeviceViewStatus_connect) {
                android.util.Log.d(TAG, "配对超时");
                showFailedView(kSHAddNoQRCodeBLEDeviceViewStatus_connect_failed,
                        2,
                        getString(R.string.Localizable_pairingTimedOut),
                        getString(R.string.Localizable_pairingTimedOut),
                        RetryBtnClickType_reStart);
            } else if (curStatus == kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig) {
                android.util.Log.d(TAG, "配置设备超时");
                String failMessage = getString(R.string.Localizable_DeviceFailedToConnectWiFiTips);
                showFailedView(kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig_failed,
                        2,
                        getString(R.string.Localizable_ConfigureTheNetworkTimeout),
                        failMessage,
                        RetryBtnClickType_back);
            } else if (curStatus == kSHAddNoQRCodeBLEDeviceViewStatus_add) {
                android.util.Log.d(TAG, "注册平台超时");
                String message = getString(R.string.Localizable_PlatformRegistrationTimeout);
                showFailedView(kSHAddNoQRCodeBLEDeviceViewStatus_add_failed, 2,
                        message, message, RetryBtnClickType_reAddDevice);
            }
        }
        /** 随倒计时更新进度 */
        autoUpdateProgress(second);
    }

    /** 保存本地的Wi‐Fi信息 */
    private void saveSSIDAndPassword() {
        // Called on network-config success and again on bind success, so on a normal run the pair
        // is written twice.
        SSIDWithPasswordCache.saveSSIDWithPassword(context, ssid, password);
    }

    /** 添加设备成功 */
    private void showSuccessView() {
        // Stops the timer so nothing can time out, and sets the all-done status at 100 percent. It
        // then shows a button counting down from 3; pushSuccessActivity runs after three
        // one-second posts, or sooner if the button is tapped.
        stopTimer();
        setStatusAndTitle(kSHAddNoQRCodeBLEDeviceViewStatus_add_successfully,
                getString(R.string.add_success));
        if (delayHandler == null) {
            delayHandler = new Handler();
        } else {
            // An existing handler is cleared, so a second success call cannot leave two countdowns
            // posting in parallel.
            delayHandler.removeCallbacksAndMessages(null);
        }
        tempCount = 3;
        successBtn.setVisibility(View.VISIBLE);
        successBtn.setText(getString(R.string.add_success) + " (" + tempCount + ")");
        updateSuccessBtnCountdown();
        // 点击按钮跳转
        successBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDelayHandler();
                pushSuccessActivity();
            }
        });
    }

    /** 扫不到门锁设备 */
    private void showBLENotFoundFailedView(int status) {
        // Uses the subclass's not-found texts and always offers a full restart, whether reached
        // from the scan timeout or from a 0xFF04 reply during configuration.
        showFailedView(status, StatusCode.TIMEOUT, getNotScannedBLEDeviceTipTitle(),
                getNotScannedBLEDeviceMessage(), RetryBtnClickType_reStart);
    }

    /**
     * 展示各种失败状态的提示页
     */
    private void showFailedView(int status, int code, String title, String message, int retryBtnClickType) {
        // Order matters. The success redirect and timer are stopped first, so no tick can
        // overwrite the failure view. setStatusAndTitle then makes the step rows visible and hides
        // the error panel, and only after that are the two swapped so the error message shows.
        android.util.Log.d(TAG, "title = " + title + ", message = " + message);
        if (message == null || message.length() == 0) {
            android.util.Log.d(TAG, "showFailedView: ");
        }
        cancelDelayHandler();
        stopTimer();
        setStatusAndTitle(status, title);
        errorTextView.setText(message);
        itemsContentLayout.setVisibility(View.GONE);
        errorContentLayout.setVisibility(View.VISIBLE);
        /** 1 返回 2 重新添加设备 3 重新从头开始 */
        this.retryBtnClickType = retryBtnClickType;
        retryBtn.setVisibility(View.VISIBLE);

    }

    /**
     * 子类重写，添加完成跳转
     */
    public void pushSuccessActivity() {}

    /////////////////////////// 添加设备成功后的按钮倒计时
    private int tempCount;

    /**
     * Each post decrements and redraws before deciding. Starting at 3, the button reads (2), (1)
     * and (0) at one-second steps, and pushSuccessActivity runs on the third post.
     */
    private void updateSuccessBtnCountdown() {
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tempCount = tempCount - 1;
                successBtn.setText(getString(R.string.add_success) + " (" + tempCount + ")");
                if (tempCount > 0) {
                    updateSuccessBtnCountdown();
                } else {
                    pushSuccessActivity();
                }
            }
        }, 1000);
    }

    /**
     * Setting the handler to null as well as clearing it means showSuccessView builds a new one
     * next time.
     */
    private void cancelDelayHandler() {
        /** 取消延时处理 */
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
    }

    /** 设置页面的状态和提示语 */
    private void setStatusAndTitle(int status, String title) {
        // Running statuses jump the circle to the step's starting value and hide the error panel
        // and retry button; failed and successful statuses jump to the step's end value. The row
        // updates below mark passed steps with setProgressDone(0), the active step with 2 and the
        // failed step with 1.
        curStatus = status;
        itemsContentLayout.setVisibility(View.VISIBLE);
        errorContentLayout.setVisibility(View.GONE);

        // An empty title keeps whatever title is already shown.
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }
        if (status == kSHAddNoQRCodeBLEDeviceViewStatus_scan
                || status == kSHAddNoQRCodeBLEDeviceViewStatus_connect
                || status == kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig
                || status == kSHAddNoQRCodeBLEDeviceViewStatus_add) {// 进度条显示当前最小进度
            updateProgress(minProgressOfStatus(status));
            hideMessageLabel();
            hideBottomBtn();
        } else if (status == kSHAddNoQRCodeBLEDeviceViewStatus_scan_failed
                || status == kSHAddNoQRCodeBLEDeviceViewStatus_connect_failed
                || status == kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig_failed
                || status == kSHAddNoQRCodeBLEDeviceViewStatus_add_failed) {// 进度条显示当前最大进度
            updateProgress(maxProgressOfstatus(status));
        } else if (status == kSHAddNoQRCodeBLEDeviceViewStatus_scan_successfully
                || status == kSHAddNoQRCodeBLEDeviceViewStatus_connect_successfully
                || status == kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig_successfully
                || status == kSHAddNoQRCodeBLEDeviceViewStatus_add_successfully) {// 进度条显示当前最大进度
            updateProgress(maxProgressOfstatus(status));
        }

        if (status == kSHAddNoQRCodeBLEDeviceViewStatus_scan) {
            scanItem.setProgressIng(true);
            scanItem.setProgressDone(2);

            connectItem.setProgressIng(false);
            configItem.setProgressIng(false);
            addItem.setProgressIng(false);
        } else if (status == kSHAddNoQRCodeBLEDeviceViewStatus_connect) {
            scanItem.setProgressIng(true);
            scanItem.setProgressDone(0);

            connectItem.setProgressDone(2);
            connectItem.setProgressIng(true);
            configItem.setProgressIng(false);
            addItem.setProgressIng(false);
        } else if (status == kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig) {
            scanItem.setProgressDone(0);

            connectItem.setProgressDone(0);

            configItem.setProgressDone(2);
            configItem.setProgressIng(true);
            addItem.setProgressIng(false);
        } else if (status == kSHAddNoQRCodeBLEDeviceViewStatus_add) {
            scanItem.setProgressDone(0);

            connectItem.setProgressDone(0);

            configItem.setProgressDone(0);

            addItem.setProgressDone(2);
            addItem.setProgressIng(true);

        } else if (status == kSHAddNoQRCodeBLEDeviceViewStatus_scan_failed) {

            scanItem.setProgressDone(1);

            connectItem.setProgressIng(false);
            configItem.setProgressIng(false);
            addItem.setProgressIng(false);
        } else if (status == kSHAddNoQRCodeBLEDeviceViewStatus_connect_failed) {

            scanItem.setProgressDone(0);
            connectItem.setProgressDone(1);

            configItem.setProgressIng(false);
            addItem.setProgressIng(false);
        } else if (status == kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig_failed) {

            scanItem.setProgressDone(0);
            connectItem.setProgressDone(0);
            configItem.setProgressDone(1);
            addItem.setProgressIng(false);
        } else if (status == kSHAddNoQRCodeBLEDeviceViewStatus_add_failed) {
            scanItem.setProgressDone(0);
            connectItem.setProgressDone(0);
            configItem.setProgressDone(0);
            addItem.setProgressDone(1);
        } else if (status == kSHAddNoQRCodeBLEDeviceViewStatus_add_successfully) {
            scanItem.setProgressDone(0);
            connectItem.setProgressDone(0);
            configItem.setProgressDone(0);
            addItem.setProgressDone(0);
            // Sets the circle to 100 after the end-value update above.
            updateProgress(100);
        }
    }

    /**
     * 隐藏 message label
     */
    private void hideMessageLabel() {
        errorContentLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏 bottom btn
     */
    private void hideBottomBtn() {
        retryBtn.setVisibility(View.GONE);
    }

    /**
     * 根据状态获取最小的进度值（状态开始时进度值）
     */
    private int minProgressOfStatus(int status) {
        // A running step starts where the previous step's success would end. For connect, (100.0 /
        // 105) * 15 = 14.28, truncated to 14; network config uses 35 seconds, giving 33; add uses
        // 65 seconds, giving 61.
        if (status == kSHAddNoQRCodeBLEDeviceViewStatus_scan) {
            return 0;
        } else if (status == kSHAddNoQRCodeBLEDeviceViewStatus_connect) {
            return (int) ((100.0 / totalSeconds()) * currentMaxSeconds(kSHAddNoQRCodeBLEDeviceViewStatus_scan_successfully));
        } else if (status == kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig) {
            return (int) ((100.0 / totalSeconds()) * currentMaxSeconds(kSHAddNoQRCodeBLEDeviceViewStatus_connect_successfully));
        } else if (status == kSHAddNoQRCodeBLEDeviceViewStatus_add) {
            return (int) ((100.0 / totalSeconds()) * currentMaxSeconds(kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig_successfully));
        } else {
            return 0;
        }
    }

    /**
     * 根据状态获取到本状态时，总的计算时长
     */
    private int currentMaxSeconds(int status) {
        // Returns the cumulative seconds up to the end of a step. Success uses the timeout
        // constants (15, 35, 65, 105), while running and failed statuses use lower fixed totals
        // (13, 33, 63, 103), so a failed step's bar stops a little short of where success would
        // put it.
        int currentTotalSecond = 0;
        if (status == kSHAddNoQRCodeBLEDeviceViewStatus_scan
                || status == kSHAddNoQRCodeBLEDeviceViewStatus_scan_failed
                || status == kSHAddNoQRCodeBLEDeviceViewStatus_scan_successfully) {
            currentTotalSecond = 13;
            if (status == kSHAddNoQRCodeBLEDeviceViewStatus_scan_successfully) {
                currentTotalSecond = ScanSecond;
            }
        } else if (status == kSHAddNoQRCodeBLEDeviceViewStatus_connect
                || status == kSHAddNoQRCodeBLEDeviceViewStatus_connect_failed
                || status == kSHAddNoQRCodeBLEDeviceViewStatus_connect_successfully) {
            currentTotalSecond = 13 + 20;
            if (status == kSHAddNoQRCodeBLEDeviceViewStatus_connect_successfully) {
                currentTotalSecond = ScanSecond + ConnectSecond;
            }
        } else if (status == kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig
                || status == kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig_failed
                || status == kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig_successfully) {
            currentTotalSecond = 13 + 20 + 30;
            if (status == kSHAddNoQRCodeBLEDeviceViewStatus_networkConfig_successfully) {
                currentTotalSecond = ScanSecond + ConnectSecond + ConfigSecond;
            }
        } else if (status == kSHAddNoQRCodeBLEDeviceViewStatus_add
                || status == kSHAddNoQRCodeBLEDeviceViewStatus_add_failed
                || status == kSHAddNoQRCodeBLEDeviceViewStatus_add_successfully) {
            // For the add step the totals come from totalSeconds(): 105 - 2 = 103 while running or
            // failed, and 105 on success.
            currentTotalSecond = totalSeconds() - 2;
            if (status == kSHAddNoQRCodeBLEDeviceViewStatus_add_successfully) {
                currentTotalSecond = totalSeconds();
            }
        }
        return currentTotalSecond;
    }

    /**
     * 根据状态获取最大的进度值（状态结束后进度值）
     */
    private int maxProgressOfstatus(int status) {
        // Turns the cumulative seconds into a percentage of totalSeconds() and caps it at 100. A
        // connect failure gives (100.0 / 105) * 33 = 31.4, shown as 31; a registration failure
        // with 103 seconds shows 98.
        int progress = (int) ((100.0 / totalSeconds()) * currentMaxSeconds(status));
        if (progress > 100) {
            progress = 100;
        }
        return progress;
    }

    // / 进度计算

    /**
     * 因为每次只收到倒计时一秒变化的回调，所以一秒一秒的更新进度
     */
    private void autoUpdateProgress(int countdownSecond) {
        // Spreads the gap to the step's end value over the seconds left, then scales it by one
        // second's share of the whole run (100 / 105). Example in the connect step with progress
        // 14 and end value 31: at 20 seconds left the step is (17 / 20) * 0.952 = 0.81, truncated
        // to 0; from 16 seconds left it becomes about 1 per tick.
        if (countdownSecond > 0) {
            int expectedMaxProgress = maxProgressOfstatus(curStatus);
            double secondPercent = 100.0 / totalSeconds();
            int needAddProgress = (int) (((expectedMaxProgress - curProgress) / (countdownSecond * 1.0)) * secondPercent);
            // A step that would overshoot the end value is skipped entirely rather than clamped,
            // so the bar never passes the step's end before the status changes.
            if (needAddProgress + curProgress <= expectedMaxProgress) {
                curProgress += needAddProgress;
                circleProgress.setFixedProgress(curProgress);
            }
        }
    }

    /**
     * Also overwrites curProgress, so autoUpdateProgress continues from the new value. This is how
     * each status change moves the bar, forward or back; a restart returns it to 0.
     */
    private void updateProgress(int percentage) {
        curProgress = percentage;
        circleProgress.setFixedProgress(curProgress);
    }

    /**
     * 105 seconds in all, the same sum as ScanSecond + ConnectSecond + ConfigSecond + AddSecond
     * (15 + 20 + 30 + 40). Every percentage above is a fraction of this total.
     */
    private int totalSeconds() {
        return 13 + 20 + 30 + 42;
    }

    /**
     * Default drawable for the circle. It is overridable, and initView reads it once when the page
     * opens.
     */
    public int getLoadingDeviceImgName() {
        return R.drawable.loading_gw07_icon;
    }
}
