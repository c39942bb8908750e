/*
 * Adds a cat-eye lock in three timed stages: connect over BLE, send Wi-Fi credentials over that
 * link, then bind the lock to the cloud account. onCreate reads the SSID, password and lock MAC
 * and calls start, which chains connectDevice → setWiFiSSIDAndPassword → addNotification → event
 * report → sendAddCatEyeLockCmd → showSuccessView. Each stage calls resetCountdownSecond to
 * restart one shared CountDownTimer. Its ticks go to onCountdown, which advances the circular
 * progress, retries the BLE link while needAutoConnect is set, and shows a timeout failure at
 * zero. cancelTimer sets countdownSecond to zero, and every async callback returns early at zero,
 * so late replies after a failure or exit are ignored. curStatus, written only by
 * setStatusAndTitle, picks the timeout message and the progress band.
 */
package com.alvalix.smart.activity.addhxjdevice.cateyelock.addcateyelock;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.media.MediaPlayer;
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
import com.example.hxjblinklibrary.blinkble.entity.reslut.KeyEventRegWifi;
import com.example.hxjblinklibrary.blinkble.entity.reslut.RfSignRegResult;
import com.example.hxjblinklibrary.blinkble.parser.open.EventPostDataParser;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.client.LinkCallBack;
import com.example.hxjblinklibrary.blinkble.profile.data.HXCreateLockAuthInfoHelper;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.AddCatEyeLockSuccessActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityCommonAddDeviceBinding;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.sharedpreference.SSIDWithPasswordCache;
import com.alvalix.smart.util.AlarmUtils;
import com.alvalix.smart.util.BuildTypeUtils;
import com.alvalix.smart.view.AddDeviceCircleProgress;
import com.alvalix.smart.view.BindDeviceProgressItem;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.binddevice.AddCloudDeviceHelper;
import com.talrilia.smart.api.binddevice.BindDeviceCallback;
import com.talrilia.smart.bo.CloudDeviceInfoBean;
import com.talrilia.smart.core.NtpTimeInstance;
import com.tbruyelle.rxpermissions3.RxPermissions;

/**
 * connectDevice passes this activity to requestLocationPermission and requestBLEPermission, and
 * only inside their success callbacks is the BLE connection opened.
 */
public class AddBLECatEyeLockActivity extends BaseActivity implements SystemPermissionsHelper {

    private final static String TAG = AddBLECatEyeLockActivity.class.getSimpleName();

    //连接设备
    private static final int kSHAddBLECatEyeLockViewStatus_connect = 1;
    /**
     * Status values come in triples per stage (in progress, failed, succeeded): 1–3 connect, 4–6
     * network config, 7–9 cloud add. setStatusAndTitle switches on the exact value and
     * autoUpdateProgress groups them by stage.
     */
    private static final int kSHAddBLECatEyeLockViewStatus_connect_failed = 2;
    private static final int kSHAddBLECatEyeLockViewStatus_connect_successfully = 3;
    //配网
    private static final int kSHAddBLECatEyeLockViewStatus_networkConfig = 4;
    private static final int kSHAddBLECatEyeLockViewStatus_networkConfig_failed = 5;
    private static final int kSHAddBLECatEyeLockViewStatus_networkConfig_successfully = 6;
    //添加设备
    private static final int kSHAddBLECatEyeLockViewStatus_add = 7;
    private static final int kSHAddBLECatEyeLockViewStatus_add_failed = 8;
    private static final int kSHAddBLECatEyeLockViewStatus_add_successfully = 9;

    //重试按钮的点击类型，当前是退回上页，重新添加
    private static final int RetryBtnClickType_back = 0x01;
    /**
     * Chosen by showFailedView and read by the retry button: back leaves the page, reAddDevice
     * reruns only the cloud bind with a new 40 s countdown, reStart reruns everything from the BLE
     * connect.
     */
    private static final int RetryBtnClickType_reAddDevice = 0x02;
    private static final int RetryBtnClickType_reStart = 0x03;


    /**
     * 通知
     */
    private String reversedBLELockMac;
    /**
     * reversedBLELockMac holds the MAC returned by the auth action built in connectDevice and
     * filters event reports by lock. wifiLockMac is taken from the Wi-Fi registration event and is
     * the id handed to bindDevice, so the bind must never run before an event with status 4 or 5
     * has set it.
     */
    private String wifiLockMac;

    /**
     * Written only by setStatusAndTitle; onCountdown uses it to pick the timeout branch and
     * autoUpdateProgress to pick the progress band.
     */
    private int curStatus;

    /***
     * 页面数据
     */
    private String ssid;
    private String password;
    private String bleLockMac;

    /**
     * True only from a successful credential send until a terminal event report or the start of
     * the cloud bind; while true, every timer tick calls tryAutoConnectDevice.
     */
    private boolean needAutoConnect; //是否需要重连ble设备
    /**
     * NTP time in whole seconds taken when the credential send starts; it is passed unchanged to
     * bindDevice.
     */
    private long startConfigTimestamp; //开始配网的时间戳

    NavigationBar naviBar;
    TextView titleTextView;
    LinearLayout itemsContentLayout;
    AddDeviceCircleProgress circleProgress;

    BindDeviceProgressItem connectItem;
    BindDeviceProgressItem configItem;
    BindDeviceProgressItem addItem;

    LinearLayout errorContentLayout;
    TextView errorTextView;
    Button retryBtn;
    Button successBtn;

    /**
     * Set by showFailedView before the retry button is shown, so a click always acts on the most
     * recent failure.
     */
    private int retryBtnClickType;

    /**
     * Seconds still shown on the success button; decremented once a second by runnables posted on
     * delayHandler.
     */
    private int tempCount;
    private Handler delayHandler;

    private CountDownTimer timer;
    /**
     * Besides the seconds left in the current stage, zero here marks the flow as stopped:
     * callbacks check countdownSecond <= 0 and drop their result.
     */
    private int countdownSecond;    //倒计时

    /**
     * The three stage lengths add up to 95 s, the scale autoUpdateProgress uses to turn elapsed
     * time into a percentage.
     */
    private static final int ConnectSecond = 15;   //连接设备超时时间
    private static final int ConfigCountdown = 40; //配网
    private static final int AddCountdown = 40; //添加设备

    /**
     * Replaced by each AlarmUtils.startAlarm call and stopped in onPause.
     */
    private MediaPlayer ringtone; //响铃

    //添加设备
    private AddCloudDeviceHelper addDeviceHelper;

    /**
     * Fills every view field from the view binding; it must run before defaultContentView and any
     * status update, since those fields are null until then.
     */
    private void getContentView() {
        ActivityCommonAddDeviceBinding binding = ActivityCommonAddDeviceBinding.inflate(getLayoutInflater());

        naviBar = binding.navigationBar;
        titleTextView = binding.tvTitle;
        itemsContentLayout = binding.llItemsContent;
        circleProgress = binding.addCircleProgress;
        connectItem = binding.item1;
        configItem = binding.item2;
        addItem = binding.item3;
        errorContentLayout = binding.llErrorContent;
        errorTextView = binding.tvError;
        retryBtn = binding.btnRetry;
        successBtn = binding.btnSuccess;

        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();

        // Intent extras supplied by the caller; ssid and password are later sent to the lock and
        // saved, and bleLockMac is used for every BLE auth action.
        ssid = getIntent().getStringExtra("SSID");
        password = getIntent().getStringExtra("Password");
        bleLockMac = getIntent().getStringExtra("lockMac");
        needAutoConnect = false; //进入页面时，不需要检查连接ble状态

        // The listeners and the "adding" sound are set up before start launches the first
        // countdown and the BLE work.
        defaultContentView();
        start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the alarm whenever the page goes to the background, including when the success
        // activity is pushed.
        AlarmUtils.stopAlarm(ringtone, true);
    }

    @Override
    protected void onDestroy() {
        cancelTimer();
        if (addDeviceHelper != null) {
            addDeviceHelper.stop();
        }
        cancelDelayHandler();
        super.onDestroy();
    }

    private void defaultContentView() {
        // The third progress row is made visible here because this screen runs all three stages.
        addItem.setVisibility(View.VISIBLE); //启用添加设备模块
        connectItem.setContentString(getString(R.string.Localizable_ConnectDevice));
        configItem.setContentString(getString(R.string.Localizable_ConfigureTheNetwork));
        addItem.setContentString(getString(R.string.Localizable_PlatformRegisted));

        errorContentLayout.setVisibility(View.GONE);
        itemsContentLayout.setVisibility(View.VISIBLE);
        naviBar.setCenterText(getString(R.string.Localizable_AddCatEyeSmartLock));

        setRetryButtonOnClickListener();
        naviLeftButtonClick();

        // Plays the adding sound for the whole flow; showFailedView later switches ringtone to the
        // failure sound.
        ringtone = AlarmUtils.startAlarm(R.raw.lock_adding, true);
    }

    //退出
    private void naviLeftButtonClick() {
        naviBar.setOnLeftClickListener(new NavigationBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                Log.d(TAG, "退出");
                // Exit cleanup: cancelTimer zeroes countdownSecond so pending BLE and bind
                // callbacks are ignored, the helper stops the bind, and clearing the handler keeps
                // the success countdown from pushing the success activity after leaving.
                cancelTimer();

                if (addDeviceHelper != null) {
                    addDeviceHelper.stop();
                }

                if (delayHandler != null) {
                    delayHandler.removeCallbacksAndMessages(null);
                }

                AddBLECatEyeLockActivity.this.onBackPressed();
            }
        });
    }

    private void start() {
        // Auto-reconnect is off during the first connect; connectDevice reports its own failures
        // instead.
        this.needAutoConnect = false;
        this.connectDevice();
    }

    private void connectDevice() {
        // Sets curStatus to the connect stage before the timer starts, so the first tick already
        // uses the connect band and timeout.
        this.setStatusAndTitle(kSHAddBLECatEyeLockViewStatus_connect, getString(R.string.add_hxj01_main_tips));
        this.resetCountdownSecond(ConnectSecond);
        // The auth info is built from the lock MAC, and its getMac result is kept to match lockMac
        // in later event reports.
        final BlinkyAuthAction action = HXCreateLockAuthInfoHelper.getCatEyeLockAuthInfo(bleLockMac);
        this.reversedBLELockMac = action.getMac();

        final BlinkyAction bleAction = new BlinkyAction();
        bleAction.setBaseAuthAction(action);

        requestLocationPermission(this, new FunCallback() {
            @Override
            public void onResponse(Response response) {
                RxPermissions rxPermission = getSystemPermission();
                requestBLEPermission(rxPermission, AddBLECatEyeLockActivity.this, new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        // 有蓝牙和定位权限，连接蓝牙设备
                        HxjImplBleManage.getInstance(context).connectBle(bleAction, new FunCallback() {
                            @Override
                            public void onResponse(Response response) {
                                // A reply arriving after a timeout or exit finds countdownSecond
                                // at zero and is dropped.
                                if (countdownSecond <= 0) return;

                                // Success moves straight to the credential send with no
                                // intermediate status, so the connect row is marked done by the
                                // networkConfig status.
                                if (response.isSuccessful()) {
                                    setWiFiSSIDAndPassword();
                                } else {
                                    // Response code 65284 goes to the not-scanned view with a
                                    // reStart retry; other codes are turned into text by
                                    // StatusCode.parse.
                                    if (response.code() == StatusCode.TIMEOUT) {
                                        showBLENotFoundFailedView(kSHAddBLECatEyeLockViewStatus_connect_failed);
                                        return;
                                    }

                                    String title = getString(R.string.Localizable_FailedToConnectDevicePleaseTryAgain);
                                    String message = StatusCode.parse(response.code(), context);
                                    showFailedView(kSHAddBLECatEyeLockViewStatus_connect_failed, response.code(), title, message, RetryBtnClickType_reStart);
                                }
                            }

                            @Override
                            public void onFailure(Throwable thr) {
                                if (countdownSecond <= 0) return;
                                String title = getString(R.string.Localizable_FailedToConnectDevicePleaseTryAgain);
                                String message = thr.getMessage();
                                // A thrown error has no response code, so 0 is passed and the
                                // throwable's message is shown.
                                showFailedView(kSHAddBLECatEyeLockViewStatus_connect_failed, 0, title, message, RetryBtnClickType_reStart);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable thr) {
                        if (countdownSecond <= 0) return;
                        String title = getString(R.string.Localizable_FailedToConnectDevicePleaseTryAgain);
                        showFailedView(kSHAddBLECatEyeLockViewStatus_connect_failed, 0, title, thr.getMessage(), RetryBtnClickType_reStart);
                    }
                });
            }

            @Override
            public void onFailure(Throwable thr) {
                if (countdownSecond <= 0) return;
                String title = getString(R.string.Localizable_FailedToConnectDevicePleaseTryAgain);
                showFailedView(kSHAddBLECatEyeLockViewStatus_connect_failed, 0, title, thr.getMessage(), RetryBtnClickType_reStart);
            }
        });
    }

    private void setWiFiSSIDAndPassword() {
        this.needAutoConnect = false;
        // NtpTimeInstance returns milliseconds; dividing by 1000 gives seconds, e.g. 1700000000123
        // → 1700000000.
        this.startConfigTimestamp = NtpTimeInstance.getInstance().getNtpTimeMillis() / 1000;
        this.setStatusAndTitle(kSHAddBLECatEyeLockViewStatus_networkConfig, getString(R.string.Localizable_SendSSIDPasswordTips));
        // Starts a fresh 40 s timer; it keeps running through the wait for the event report, which
        // has no timer of its own.
        this.resetCountdownSecond(ConfigCountdown);
        final BlinkyAuthAction action = HXCreateLockAuthInfoHelper.getCatEyeLockAuthInfo(bleLockMac);
        final BlinkyAction bleAction = new BlinkyAction();
        bleAction.setBaseAuthAction(action);
        // Host and port stay empty unless BuildTypeUtils reports the internal test build.
        String host = "";
        String port = "";
        //如果是内测版本
        if (BuildTypeUtils.isHxjTestAPP()) {
            host = "iot-test.example";
            port = "9393";
        }
        // Builds twelve quoted fields joined by '|'. %02d pads the first two, so 0x04 and 0x01
        // become "04" and "01", while %d gives "3" and "0". With ssid Home and password pw in a
        // normal build the result is "04"|"01"|"Home"|"pw"|""|"3"|""|""|"0"|""|""|"".
        final String reqStr = String.format("\"%1$02d\"" + "|" + "\"%2$02d\"" + "|" + "\"%3$s\"" + "|" + "\"%4$s\"" + "|" + "\"%5$s\"" + "|" + "\"%6$d\"" + "|" + "\"%7$s\"" + "|" + "\"%8$s\"" + "|" + "\"%9$d\"" + "|" + "\"%10$s\"" + "|" + "\"%11$s\"" + "|" + "\"%12$s\""
                , 0x04
                , 0x01
                , ssid
                , password
                , ""
                , 0x03
                , host
                , port
                , 0x00
                , ""
                , ""
                , "");

        Log.d(TAG, "setWiFiSSIDAndPassword: ssid = " + ssid);

        HxjImplBleManage.getInstance(this.context).rfModuleReg(bleAction, reqStr, new FunCallback<RfSignRegResult>() {
            @Override
            public void onResponse(Response<RfSignRegResult> response) {
                // Ignores a reply that arrives after the config timer has expired or been
                // cancelled.
                if (countdownSecond <= 0) return;

                if (response.isSuccessful()) {
                    Log.d(TAG, "Wi-Fi SSID密码发送成功，等待蓝牙上报配网事件: " + "response = [" + response + "]");
                    // The lock now joins Wi-Fi on its own and reports the result over BLE. Ticks
                    // keep the BLE link up meanwhile, and the function callback is removed before
                    // the link callback that receives the event reports is registered.
                    needAutoConnect = true;
                    HxjImplBleManage.getInstance(AddBLECatEyeLockActivity.this.context).removeFunCallback();
                    addNotification();
                } else {
                    if (response.code() == StatusCode.TIMEOUT) {
                        // The not-found case here reuses the connect_failed status, so the
                        // progress is pinned at the connect stage's 13.
                        showBLENotFoundFailedView(kSHAddBLECatEyeLockViewStatus_connect_failed);
                        return;
                    }

                    Log.e(TAG, "onResponse: code = " + response.code() + ", message = " + response.message());
                    String title = AddBLECatEyeLockActivity.this.getString(R.string.Localizable_setWiFiAndPasswordFailed);
                    String message = StatusCode.parse(response.code(), context);
                    // Send failures use RetryBtnClickType_back, so the retry button leaves the
                    // page rather than resending.
                    showFailedView(kSHAddBLECatEyeLockViewStatus_networkConfig_failed, response.code(), title, message, RetryBtnClickType_back);
                }
            }

            @Override
            public void onFailure(Throwable thr) {
                String title = AddBLECatEyeLockActivity.this.getString(R.string.Localizable_setWiFiAndPasswordFailed);
                String message = thr.getMessage();
                showFailedView(kSHAddBLECatEyeLockViewStatus_networkConfig_failed, 0, title, message, RetryBtnClickType_back);
            }
        });
    }

    private void addNotification() {
        // Only onEventReport acts; the other link callbacks are empty, so disconnects during the
        // wait are handled only by the tick-driven reconnect.
        HxjImplBleManage.getInstance(context).setLinkCallBack(new LinkCallBack() {
            @Override
            public void onDeviceConnected(BluetoothDevice device) {

            }

            @Override
            public void onDeviceReady(BluetoothDevice device) {

            }

            @Override
            public void onDeviceDisconnected(BluetoothDevice device) {

            }

            @Override
            public void onLinkLossOccurred(BluetoothDevice device) {

            }

            @Override
            public void onError(BluetoothDevice device, String message, int errorCode) {

            }

            @Override
            public void onDeviceNotSupported(BluetoothDevice device) {

            }

            /**
             * 接收到事件上报
             */
            @Override
            public void onEventReport(String eventData, int eventType, String lockMac) {
                Log.e(TAG, "蓝牙事件上报: substring = [" + eventData + "], lockMac = [" + lockMac + "]");
                // Each check drops the report. Data shorter than 20 characters would make
                // substring(20) throw; at exactly 20 it yields an empty string that fails the "2D"
                // test. After that the lock MAC must match the one from connectDevice, ignoring
                // case, and the countdown must still be running.
                if (eventData.length() < 20) return;
                Log.d(TAG, "---------------- = [" + eventData.substring(20) + "]");
                String cmdStr = eventData.substring(20);
                if (!cmdStr.startsWith("2D")) return;
                if (lockMac == null) return;
                if (!lockMac.equalsIgnoreCase(reversedBLELockMac)) return;
                if (countdownSecond <= 0) return;
                KeyEventRegWifi wifi = EventPostDataParser.parseWifiReg(eventData);
                // The Wi-Fi status picks the branch; values other than 4–7 are ignored and the
                // config countdown keeps running.
                int wifiStatus = wifi.getWifiStatues();
                Log.e(TAG, "蓝牙事件上报: wifiStatus = " + wifiStatus + ", wifiLockMac = " + wifi.getWifiMac());
                // Statuses 6 and 7 both end the flow with a config failure and a back retry; they
                // differ only in the text shown.
                if (wifiStatus == 6) {
                    needAutoConnect = false;
                    String title = getString(R.string.Localizable_WiFiPasswordError);
                    String message = getString(R.string.Localizable_PleaseCheckWiFiPassword);
                    showFailedView(kSHAddBLECatEyeLockViewStatus_networkConfig_failed, wifiStatus, title, message, RetryBtnClickType_back);
                } else if (wifiStatus == 7) {
                    needAutoConnect = false;
                    String title = getString(R.string.Localizable_ConfigureTheNetworkTimeout);
                    String message = getString(R.string.Localizable_DeviceFailedToConnectWiFiTips);
                    showFailedView(kSHAddBLECatEyeLockViewStatus_networkConfig_failed, wifiStatus, title, message, RetryBtnClickType_back);
                } else if (wifiStatus == 4) {
                    saveSSIDAndPassword();
                    wifiLockMac = wifi.getWifiMac();
                    waitingForRegister(); //等待注册
                } else if (wifiStatus == 5) {
                    wifiLockMac = wifi.getWifiMac();
                    saveSSIDAndPassword();
                    waitingForRegister(); //添加设备
                }
            }
        });
    }

    /**
     * Starts the add stage: a new 40 s countdown, the add status for progress and timeout
     * handling, then the bind request.
     */
    private void waitingForRegister() {
        this.resetCountdownSecond(AddCountdown);
        this.setStatusAndTitle(kSHAddBLECatEyeLockViewStatus_add, getString(R.string.Localizable_RegisteringPlatform));
        this.sendAddCatEyeLockCmd();
    }

    //重试添加设备
    private void reAddCatEyeLock() {
        // Does the same steps as waitingForRegister; it is reached from the retry button after an
        // add failure or add timeout.
        this.resetCountdownSecond(AddCountdown);
        this.setStatusAndTitle(kSHAddBLECatEyeLockViewStatus_add, getString(R.string.Localizable_RegisteringPlatform));
        Log.d(TAG, "准备添加设备");
        this.sendAddCatEyeLockCmd();
    }

    private void sendAddCatEyeLockCmd() {
        // Once the cloud bind starts, the BLE link is no longer needed, so tick-driven reconnects
        // stop here.
        this.needAutoConnect = false;
        // The helper is created once and reused across retries; onCountdown and the exit handler
        // stop it through this same field.
        if (this.addDeviceHelper == null) {
            this.addDeviceHelper = new AddCloudDeviceHelper();
        }

        //不存在回调
        if (!this.addDeviceHelper.isExistCallback()) {
            // bindDevice is called only when isExistCallback returns false. The Wi-Fi MAC from the
            // event report and the NTP start time are passed with the constants 2 and 40.
            this.addDeviceHelper.bindDevice(this.wifiLockMac, 2, 40, this.startConfigTimestamp, new BindDeviceCallback<CloudDeviceInfoBean>() {
                /**
                 * 添加猫眼锁回调
                 */
                @Override
                public void onResponse(int code, String message, CloudDeviceInfoBean cloudDeviceObj) {
                    // Ignores bind results that arrive after a timeout, a failure or exit, since
                    // all of those zero countdownSecond.
                    if (countdownSecond <= 0) return;
                    // Code 0 is success: the bean is kept for the success page, the credentials
                    // are saved again, and the success countdown starts.
                    if (code == 0) {
                        AddBLECatEyeLockActivity.this.cloudDeviceObj = cloudDeviceObj;
                        saveSSIDAndPassword();
                        showSuccessView();
                    } else {
                        // Any nonzero code becomes an add failure whose retry reruns only the
                        // bind; the shown text comes from ErrorMessage.getCommonToast.
                        String fullMessage = ErrorMessage.getCommonToast(code, message);
                        showFailedView(kSHAddBLECatEyeLockViewStatus_add_failed,
                                code,
                                getString(R.string.Localizable_PlatformRegistrationFailed),
                                fullMessage,
                                RetryBtnClickType_reAddDevice);
                    }
                }

                @Override
                public void onCountdownTimeRemaining(int countdownTime) {

                }
            });
        }
    }

    /**
     * Set only when a bind succeeds; pushSuccessActivity sends it as the "CloudDeviceInfo" extra.
     */
    private CloudDeviceInfoBean cloudDeviceObj;

    private void pushSuccessActivity() {
        Intent intent = new Intent(context, AddCatEyeLockSuccessActivity.class);
        intent.putExtra("CloudDeviceInfo", cloudDeviceObj);
        startActivity(intent);
    }

    /**
     * The stage timer is cancelled here, so no later tick overwrites the full progress.
     */
    private void showSuccessView() {
        this.cancelTimer();
        this.setStatusAndTitle(kSHAddBLECatEyeLockViewStatus_add_successfully, getString(R.string.add_success));
        // Reusing or clearing the handler leaves at most one success countdown chain running.
        if (this.delayHandler == null) {
            this.delayHandler = new Handler();
        } else {
            // 移除所有标识
            this.delayHandler.removeCallbacksAndMessages(null);
        }

        // Starting at 3, each one-second runnable decrements and relabels: (2), (1), then (0),
        // which pushes the success activity about 3 s after success.
        this.tempCount = 3;
        this.successBtn.setVisibility(View.VISIBLE);
        this.successBtn.setText(this.getString(R.string.add_success) + " (3)");
        this.updateSuccessBtnCountdown();

        successBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the handler first stops the pending countdown from pushing a second
                // success activity after the tap.
                cancelDelayHandler();
                pushSuccessActivity();
            }
        });
    }

    /**
     * Nulling the field makes the next showSuccessView create a fresh handler instead of reusing
     * one whose posts were removed.
     */
    private void cancelDelayHandler() {
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
    }

    /**
     * Needs delayHandler to be non-null; showSuccessView guarantees that, and cancelDelayHandler
     * removes pending runnables before nulling it, so no runnable runs against a null handler.
     */
    private void updateSuccessBtnCountdown() {
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                --tempCount;
                successBtn.setText(AddBLECatEyeLockActivity.this.getString(R.string.add_success) + " (" + tempCount + ")");
                if (tempCount > 0) {
                    updateSuccessBtnCountdown();
                } else {
                    pushSuccessActivity();
                }
            }
        }, 1000);
    }

    private void showFailedView(int status, int responseCode, String title, String message, int reTryClickType) {
        // cancelTimer zeroes countdownSecond, so any BLE, event or bind callback still in flight
        // is ignored from now on.
        AlarmUtils.stopAlarm(ringtone, true);
        ringtone = AlarmUtils.startAlarm(R.raw.adding_failed, true);
        cancelDelayHandler();
        cancelTimer();
        this.setStatusAndTitle(status, title);
        this.errorTextView.setText(message);
        // setStatusAndTitle always shows the items layout, so the swap to the error layout must
        // come after it.
        this.itemsContentLayout.setVisibility(View.GONE);
        this.errorContentLayout.setVisibility(View.VISIBLE);
        this.retryBtnClickType = reTryClickType;
        this.retryBtn.setVisibility(View.VISIBLE);
    }

    private void showBLENotFoundFailedView(int status) {
        // The not-scanned failure always offers reStart, because the device has to be found again
        // over BLE.
        this.showFailedView(status,
                StatusCode.TIMEOUT,
                this.getString(R.string.Localizable_NotScannedCatEyeLock),
                this.getString(R.string.Localizable_OperateDoorLockToEnterConfigMode),
                RetryBtnClickType_reStart);
    }

    private void setRetryButtonOnClickListener() {
        this.retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the button first prevents a second click from starting the same retry
                // twice; both restart paths reset the circle text to 0.
                retryBtn.setVisibility(View.GONE);
                if (retryBtnClickType == RetryBtnClickType_back) {
                    onBackPressed();
                } else if (retryBtnClickType == RetryBtnClickType_reAddDevice) {
                    circleProgress.setTextLong(0);
                    reAddCatEyeLock();
                } else if (retryBtnClickType == RetryBtnClickType_reStart) {
                    circleProgress.setTextLong(0);
                    start();
                }
            }
        });
    }

    /**
     * Records the status and shows the progress rows; an empty or null title keeps the previous
     * heading.
     */
    private void setStatusAndTitle(int status, String title) {
        curStatus = status;
        itemsContentLayout.setVisibility(View.VISIBLE);
        errorContentLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(title)) {
            this.titleTextView.setText(title);
        }

        // In-progress states pass 2 to setProgressDone, failed ones 1 and finished ones 0.
        // Failures pin the circle at 13, 55 or 96, close to the caps autoUpdateProgress uses for
        // each band.
        switch (status) {
            case kSHAddBLECatEyeLockViewStatus_connect:
                connectItem.setProgressIng(true);
                connectItem.setProgressDone(2);
                configItem.setProgressIng(false);
                addItem.setProgressIng(false);
                break;
            case kSHAddBLECatEyeLockViewStatus_connect_failed:
                connectItem.setProgressDone(1);
                configItem.setProgressIng(false);
                addItem.setProgressIng(false);
                circleProgress.setFixedProgress(13);
                break;
            case kSHAddBLECatEyeLockViewStatus_connect_successfully:
                connectItem.setProgressDone(0);
                circleProgress.setFixedProgress(15);
                break;
            case kSHAddBLECatEyeLockViewStatus_networkConfig:
                connectItem.setProgressDone(0);
                configItem.setProgressIng(true);
                configItem.setProgressDone(2);
                addItem.setProgressIng(false);
                break;
            case kSHAddBLECatEyeLockViewStatus_networkConfig_failed:
                connectItem.setProgressDone(0);
                configItem.setProgressDone(1);
                addItem.setProgressIng(false);
                circleProgress.setFixedProgress(55);
                break;
            case kSHAddBLECatEyeLockViewStatus_networkConfig_successfully:
                connectItem.setProgressDone(0);
                configItem.setProgressDone(0);
                addItem.setProgressIng(false);
                circleProgress.setFixedProgress(57);
                break;
            case kSHAddBLECatEyeLockViewStatus_add:
                connectItem.setProgressDone(0);
                configItem.setProgressDone(0);
                addItem.setProgressIng(true);
                addItem.setProgressDone(2);
                break;
            case kSHAddBLECatEyeLockViewStatus_add_failed:
                connectItem.setProgressDone(0);
                configItem.setProgressDone(0);
                addItem.setProgressDone(1);
                circleProgress.setFixedProgress(96);
                break;
            case kSHAddBLECatEyeLockViewStatus_add_successfully:
                connectItem.setProgressDone(0);
                configItem.setProgressDone(0);
                addItem.setProgressDone(0);
                circleProgress.setFixedProgress(100);
                break;
            default:
                break;
        }
    }

    /**
     * At zero, cancels the timer and shows the timeout for the current stage; otherwise tries
     * reconnecting. Progress is always updated afterwards, and autoUpdateProgress ignores values ≤
     * 0.
     */
    private void onCountdown(int second) {
        if (second <= 0) {
            // 取消倒计时
            cancelTimer();
            if (curStatus == kSHAddBLECatEyeLockViewStatus_connect) {
                Log.d(TAG, "连接设备超时");
                showFailedView(kSHAddBLECatEyeLockViewStatus_connect_failed,
                        StatusCode.TIMEOUT,
                        this.getString(R.string.Localizable_ConnectDeviceTimeout),
                        this.getString(R.string.Localizable_OperateDoorLockToEnterConfigMode),
                        RetryBtnClickType_reStart);
            }

            if (curStatus == kSHAddBLECatEyeLockViewStatus_networkConfig) {
                Log.d(TAG, "配置设备超时");
                showFailedView(kSHAddBLECatEyeLockViewStatus_networkConfig_failed,
                        0,
                        this.getString(R.string.Localizable_ConfigureTheNetworkTimeout),
                        this.getString(R.string.Localizable_DeviceFailedToConnectWiFiTips),
                        RetryBtnClickType_back);
            } else if (curStatus == kSHAddBLECatEyeLockViewStatus_add) {
                Log.d(TAG, "注册平台超时");
                String message = this.getString(R.string.Localizable_PleaseTryAddingAgain);
                // curStatus reaches the add stage only through waitingForRegister or
                // reAddCatEyeLock, both of which call sendAddCatEyeLockCmd and so create the
                // helper.
                this.addDeviceHelper.stop();
                showFailedView(kSHAddBLECatEyeLockViewStatus_add_failed,
                        2,
                        this.getString(R.string.Localizable_AddDeviceTimeout),
                        message,
                        RetryBtnClickType_reAddDevice);
            }
        } else {
            this.tryAutoConnectDevice();
        }
        this.autoUpdateProgress(second);
    }

    /**
     * Runs on each tick while auto-reconnect is on and the link is down. Only the 65284 reply
     * acts, ending the flow as a config failure; other replies and failures are ignored, so the
     * next tick tries again.
     */
    private void tryAutoConnectDevice() {
        if (!this.needAutoConnect) return;
        if (HxjImplBleManage.getInstance(context).isConnect()) return;
        BlinkyAuthAction action = HXCreateLockAuthInfoHelper.getCatEyeLockAuthInfo(this.bleLockMac);
        final BlinkyAction bleAction = new BlinkyAction();
        bleAction.setBaseAuthAction(action);
        HxjImplBleManage.getInstance(context).connectBle(bleAction, new FunCallback() {
            @Override
            public void onResponse(Response response) {
                if (!needAutoConnect || countdownSecond <= 0) return;
                if (response.code() == StatusCode.TIMEOUT) {
                    needAutoConnect = false; //找不到设备就不用重试了
                    showBLENotFoundFailedView(kSHAddBLECatEyeLockViewStatus_networkConfig_failed);
                }
            }

            @Override
            public void onFailure(Throwable thr) {

            }
        });
    }

    /**
     * Sets the seconds before startTime, because startTime reads countdownSecond for the new timer
     * length.
     */
    private void resetCountdownSecond(int countdownSecond) {
        this.countdownSecond = countdownSecond;
        this.startTime();
    }

    private void startTime() {
        // The old timer is cancelled so that two timers never feed onCountdown at the same time
        // when a stage changes.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        // Runs countdownSecond × 1000 ms with 1 s ticks; each tick passes whole seconds left,
        // truncated, e.g. 14999 ms → 14. onFinish reports zero in case the last tick came with time left.
        this.timer = new CountDownTimer(this.countdownSecond * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                int second = (int) (millisUntilFinished / 1000);
                Log.d(TAG, "onTick: 倒计时：" + second);
                // 剩余时长
                onCountdown(second);
            }

            public void onFinish() {
                onCountdown(0);
            }
        }.start();
    }

    /**
     * Zeroing countdownSecond is what makes async callbacks return early, even when no timer is
     * running.
     */
    private void cancelTimer() {
        //将剩余超时时间改为0
        countdownSecond = 0;
        if (this.timer != null) {
            Log.d(TAG, "cancelTimer: 取消倒计时");
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * Maps elapsed time onto the 95 s total. Connect: 15 − left, e.g. 1 s left → 14/95 → 14,
     * capped at 13. Config: 55 − left with floor 15, e.g. 10 s left → 45/95 → 47, capped at 53.
     * Add: 95 − left with floor 55, e.g. 1 s left → 98, capped at 96.
     */
    private void autoUpdateProgress(int countdownSecond) {
        if (countdownSecond > 0) {
            long progress = 0;
            int difSecond = 0;
            if (this.curStatus == kSHAddBLECatEyeLockViewStatus_connect ||
                    this.curStatus == kSHAddBLECatEyeLockViewStatus_connect_failed ||
                    this.curStatus == kSHAddBLECatEyeLockViewStatus_connect_successfully) {
                difSecond = Math.max(ConnectSecond - countdownSecond, 0); // 已经过时长，找设备时长
                progress = (long) ((((float) difSecond) / (ConnectSecond + ConfigCountdown + AddCountdown)) * 100);
                if (progress > 13) {
                    progress = 13;
                }
                Log.d(TAG, "difSecond: " + difSecond + ", progress: " + progress);
            } else if (this.curStatus == kSHAddBLECatEyeLockViewStatus_networkConfig ||
                    this.curStatus == kSHAddBLECatEyeLockViewStatus_networkConfig_failed ||
                    this.curStatus == kSHAddBLECatEyeLockViewStatus_networkConfig_successfully) {
                difSecond = Math.max(ConnectSecond + ConfigCountdown - countdownSecond, ConnectSecond);
                progress = (long) ((((float) difSecond) / (ConnectSecond + ConfigCountdown + AddCountdown)) * 100);
                if (progress > 53) {
                    progress = 53;
                }
                Log.d(TAG, "difSecond: " + difSecond + ", progress: " + progress);
            } else {
                difSecond = Math.max(ConnectSecond + ConfigCountdown + AddCountdown - countdownSecond, ConnectSecond + ConfigCountdown); //已添加时长
                progress = (long) ((((float) difSecond) / (ConnectSecond + ConfigCountdown + AddCountdown)) * 100);
                if (progress > 96) {
                    progress = 96;
                }
                Log.d(TAG, "difSecond: " + difSecond + ", progress: " + progress);
            }
            circleProgress.setFixedProgress(progress);
        }
    }

    /**
     * Called on Wi-Fi status 4 or 5 and again on bind success, so the credentials are cached as
     * soon as the lock reports joining Wi-Fi.
     */
    private void saveSSIDAndPassword() {
        SSIDWithPasswordCache.saveSSIDWithPassword(context, ssid, password);
    }
}
