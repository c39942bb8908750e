/*
 * Runs the Wi-Fi setup and cloud registration of a cat-eye lock over a direct link to the lock's
 * own access point. The flow is a chain of asynchronous callbacks: fetch the device info, send the
 * home SSID and password, optionally poll the lock's connection status, then bind the device's MAC
 * to the account, ending in a success or failure screen. One CountDownTimer bounds each phase.
 * curStatus drives both the progress widgets and the timeout handling. countdownSecond also acts
 * as a liveness flag: once it is set to zero, every late callback returns without acting.
 */
package com.alvalix.smart.activity.addhxjdevice.cateyelock.addcateyelock;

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

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.AddCatEyeLockSuccessActivity;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.ConnectAPDeviceWiFiGuideActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityCommonAddDeviceBinding;
import com.alvalix.smart.sharedpreference.SSIDWithPasswordCache;
import com.alvalix.smart.util.AlarmUtils;
import com.alvalix.smart.view.AddDeviceCircleProgress;
import com.alvalix.smart.view.BindDeviceProgressItem;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.binddevice.AddCloudDeviceHelper;
import com.talrilia.smart.api.binddevice.BindDeviceCallback;
import com.talrilia.smart.bo.CloudDeviceInfoBean;
import com.talrilia.smart.core.NtpTimeInstance;
import com.talrilia.smart.inner.NetUtil;
import com.talrilia.smart.util.PhoneUtil;
import com.jq.httpapconfig.HTTPAPConfigCallback;
import com.jq.httpapconfig.HTTPAPConfigHelper;
import com.jq.httpapconfig.model.ReceiveAPDeviceInfoModel;

public class AddWiFiCatEyeLockActivity extends BaseActivity {

    private static final String TAG = AddWiFiCatEyeLockActivity.class.getSimpleName();

    /**
     * View states in flow order, from configuring (1) to registered (6); setStatusAndTitle,
     * onCountdown and autoUpdateProgress branch on these values.
     */
    private final static int kSHAddWiFiCatEyeLockViewStatus_networkConfig = 1;
    private final static int kSHAddWiFiCatEyeLockViewStatus_networkConfig_failed = 2;
    private final static int kSHAddWiFiCatEyeLockViewStatus_networkConfig_successfully = 3;
    private final static int kSHAddWiFiCatEyeLockViewStatus_add = 4;
    private final static int kSHAddWiFiCatEyeLockViewStatus_add_failed = 5;
    private final static int kSHAddWiFiCatEyeLockViewStatus_add_successfully = 6;

    /**
     * Decides what the retry button does after a failure; showFailedView stores one of these in
     * retryBtnClickType.
     */
    private static final int RetryBtnClickType_back = 1;
    private static final int RetryBtnClickType_reAddDevice = 2;
    private static final int RetryBtnClickType_reStart = 3;

    /**
     * Phase time limits in seconds, 43 for configuring and 50 for registering; together they also
     * form the 93-second scale used for the progress ring.
     */
    private static final int ConfigCountdown = 43;
    private static final int AddCountdown = 50;

    private String ssid;
    private String password;
    /**
     * Info returned by the lock; getAPDeviceInfo and the retry path keep it, so a later start()
     * skips fetching it again.
     */
    private ReceiveAPDeviceInfoModel apDeviceObj;
    private AddCloudDeviceHelper addDeviceHelper;
    /**
     * NTP time in whole seconds, taken each time credentials are sent and passed to bindDevice.
     */
    private long startConfigTimestamp;
    private MediaPlayer ringtone;
    private CloudDeviceInfoBean cloudDeviceObj;

    /**
     * Count of device-info replies in the current round; getAPDeviceInfo resets it to zero.
     */
    private int curTryCount;
    private int curStatus;
    /**
     * Set only by resetCountdownSecond and cancelTimer, never decremented by the ticks, so it
     * works as an "in progress" flag that the callbacks check before acting.
     */
    private int countdownSecond;
    private int retryBtnClickType;

    private CountDownTimer timer;
    /**
     * Shared by the once-per-second status polling and the success-button countdown;
     * cancelDelayHandler stops both at once and nulls the handler so the next user creates a fresh
     * one.
     */
    private Handler delayHandler;
    /**
     * Seconds left before the success screen opens on its own.
     */
    private int tempCount;

    //----------------------  View ----------------------
    NavigationBar naviBar;
    TextView titleTextView;
    LinearLayout itemsContentLayout;
    AddDeviceCircleProgress circleProgress;
    BindDeviceProgressItem configItem;
    BindDeviceProgressItem addItem;
    LinearLayout errorContentLayout;
    TextView errorTextView;
    Button retryBtn;
    Button successBtn;

    /**
     * Inflates the shared add-device layout and caches its views; onCreate must call it before any
     * view is touched.
     */
    private void getContentView() {
        ActivityCommonAddDeviceBinding binding = ActivityCommonAddDeviceBinding.inflate(getLayoutInflater());
        naviBar = binding.navigationBar;
        titleTextView = binding.tvTitle;
        itemsContentLayout = binding.llItemsContent;
        circleProgress = binding.addCircleProgress;
        configItem = binding.item1;
        addItem = binding.item2;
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
        // SSID and password of the home network, passed in by the launching screen; they are sent
        // to the lock unchanged and cached only after a success signal.
        ssid = getIntent().getStringExtra("SSID");
        password = getIntent().getStringExtra("Password");

        // Labels the steps and starts the "adding" sound, then starts the flow.
        defaultContentView();
        start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //如果按下home键退出界面，则停止音乐播放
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
        configItem.setContentString(getString(R.string.Localizable_ConfigureTheNetwork));
        addItem.setContentString(getString(R.string.Localizable_PlatformRegisted));
        errorContentLayout.setVisibility(View.GONE);
        itemsContentLayout.setVisibility(View.VISIBLE);
        naviBar.setCenterText(getString(R.string.Localizable_AddCatEyeSmartLock));
        setRetryButtonOnClickListener();
        naviLeftButtonClick();

        ringtone = AlarmUtils.startAlarm(R.raw.lock_adding, true);
    }

    private void naviLeftButtonClick() {
        naviBar.setOnLeftClickListener(new NavigationBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view) {
                Log.d(TAG, "退出");
                // Stops the timer, which also sets countdownSecond to 0, and stops the helper and
                // the polling before leaving, so replies that arrive later are dropped.
                cancelTimer();
                if (addDeviceHelper != null) {
                    addDeviceHelper.stop();
                }
                if (delayHandler != null) {
                    delayHandler.removeCallbacksAndMessages(null);
                }
                onBackPressed();
            }
        });
    }

    /**
     * Proceeds only when the phone is on the lock's access point; otherwise isConnectedDeviceWiFi
     * has already shown a failure whose retry calls start() again.
     */
    private void start() {
        if (isConnectedDeviceWiFi()) {
            getAPDeviceInfo();
        }
    }

    /**
     * Starts the 43-second configuring phase. When the device info is already known, as on a
     * restart, it goes straight to sending credentials.
     */
    private void getAPDeviceInfo() {
        resetCountdownSecond(ConfigCountdown);
        if (apDeviceObj != null) {
            setWiFiSSIDAndPassword();
        } else {
            setStatusAndTitle(kSHAddWiFiCatEyeLockViewStatus_networkConfig, getString(R.string.Localizable_getDeviceInfo));
            curTryCount = 0;
            sendGetDeviceInfoCmd();
        }
    }

    /**
     * Asks the lock for its info and repeats on empty replies. curTryCount goes 1, 2, 3 with a
     * retry each time and fails at 4, so at most four requests are made before the failure view
     * appears with a back button.
     */
    private void sendGetDeviceInfoCmd() {
        HTTPAPConfigHelper.getAPDeviceInfo(new HTTPAPConfigCallback<ReceiveAPDeviceInfoModel>() {
            @Override
            public void onResponse(int errorCode, String errorMsg, ReceiveAPDeviceInfoModel data) {
                // Dropped when the flow has timed out, failed or been left, since cancelTimer
                // zeroes countdownSecond.
                if (countdownSecond <= 0) {
                    return;
                }
                curTryCount++;
                if (data != null) {
                    apDeviceObj = data;
                    setWiFiSSIDAndPassword();
                } else {
                    if (curTryCount <= 3) {
                        sendGetDeviceInfoCmd();
                    } else {
                        String title = getString(R.string.Localizable_getDeviceInfoFailed);
                        String toast = errorMsg + " [" + errorCode + "]";
                        showFailedView(kSHAddWiFiCatEyeLockViewStatus_networkConfig_failed, errorCode, title, toast, RetryBtnClickType_back);
                    }
                }
            }
        });
    }

    /**
     * Records the start time and sets the tip. setStatusAndTitle runs only when the status
     * differs, so the progress items are not reset while already configuring.
     */
    private void setWiFiSSIDAndPassword() {
        startConfigTimestamp = (NtpTimeInstance.getInstance().getNtpTimeMillis() / 1000);
        String tips = getString(R.string.Localizable_SendSSIDPasswordTips);
        if (curStatus == kSHAddWiFiCatEyeLockViewStatus_networkConfig) {
            titleTextView.setText(tips);
        } else {
            setStatusAndTitle(kSHAddWiFiCatEyeLockViewStatus_networkConfig, tips);
        }
        sendSetWiFiSSIDAndPasswordCmd();
    }

    /**
     * Sends the home credentials to the lock. On success it moves to status checking; on error it
     * first re-checks the phone's Wi-Fi, which shows its own failure view if the phone has left
     * the lock's network.
     */
    private void sendSetWiFiSSIDAndPasswordCmd() {
        HTTPAPConfigHelper.setWiFi(ssid, password, new HTTPAPConfigCallback() {
            @Override
            public void onResponse(int errorCode, String errorMsg, Object data) {
                if (countdownSecond <= 0) {
                    return;
                }
                if (errorCode == 0) {
                    Log.d(TAG, "Wi-Fi SSID密码发送成功");
                    tryQueryConnectionStatus();
                } else {
                    //这里如果不是设备发来的错误，考虑手机未连接设备wif的问题，要让用户连接设备wif。
                    if (isConnectedDeviceWiFi()) {
                        // Reached only while still on the lock's network, so the error is shown as
                        // a real send failure with a back button.
                        String title = getString(R.string.Localizable_setWiFiAndPasswordFailed);
                        String toast = errorMsg + " [" + errorCode + "]";
                        showFailedView(kSHAddWiFiCatEyeLockViewStatus_networkConfig_failed, errorCode, title, toast, RetryBtnClickType_back);
                    }
                }
            }
        });
    }

    /**
     * Locks that can report their connection status are polled; the rest go straight to cloud
     * registration under a 50-second countdown.
     */
    private void tryQueryConnectionStatus() {
        if (canGetConnectionStatus()) {
            //猫眼锁支持Station模式，可以向设备查询配网状态
            Log.d(TAG, "猫眼锁支持AP Station模式，支持查询联网状态");
            recursionQueryConnectionStatus();
        } else {
            //猫眼锁不支持查询配网状态
            reAddCatEyeLock();
        }
    }

    /**
     * Polls the lock once per second through delayHandler and branches on the returned code. Codes
     * 4, 5 and 8 show a failure and stop polling. Code 7 cancels polling and binds. Codes 3 and 6
     * start registration while polling continues. Any other code counts as a failed query and is
     * simply retried.
     */
    private void recursionQueryConnectionStatus() {
        HTTPAPConfigHelper.getAPConnectionStatus(new HTTPAPConfigCallback() {
            @Override
            public void onResponse(int code, String errorMsg, Object data) {
                Log.d(TAG, "设备状态：" + code);
                Log.d(TAG, "countdownSecond：" + countdownSecond);
                if (countdownSecond <= 0) {
                    return;
                }
                // The lock reports it reached the server, so polling ends here: this branch never
                // schedules another query.
                if (code == 7) {
                    Log.d(TAG, "设备连接服务器成功");
                    cancelDelayHandler();
                    saveSSIDAndPassword();
                    if (curStatus != kSHAddWiFiCatEyeLockViewStatus_add) {
                        resetCountdownSecond(AddCountdown);
                        setStatusAndTitle(kSHAddWiFiCatEyeLockViewStatus_add, getString(R.string.Localizable_RegisteringPlatform));
                    }
                    sendAddCatEyeLockCmd();
                } else {
                    if (code == 1) {
                        Log.d(TAG, "设备未处于配网模式");
                    } else if (code == 2) {
                        Log.d(TAG, "设备正在连接Wi-Fi");
                        titleTextView.setText(getString(R.string.Localizable_DeviceIsConnectedToWiFi));
                    } else if (code == 3) {
                        Log.d(TAG, "设备连接Wi-Fi成功");
                        saveSSIDAndPassword();
                        // Compared before curStatus is changed, so this branch runs only while not
                        // yet in the add state; it restarts the countdown at 50 and calls the bind.
                        if (curStatus != kSHAddWiFiCatEyeLockViewStatus_add) {
                            setStatusAndTitle(kSHAddWiFiCatEyeLockViewStatus_networkConfig_successfully, getString(R.string.Localizable_DeviceConnectedToWiFiSuccessfully));
                            //准备添加设备
                            resetCountdownSecond(AddCountdown);
                            setStatusAndTitle(kSHAddWiFiCatEyeLockViewStatus_add, getString(R.string.Localizable_DeviceConnectedToWiFiSuccessfully));
                            sendAddCatEyeLockCmd();
                        }
                    } else if (code == 4) {
                        // Failures return before the re-poll below; showFailedView has already
                        // cancelled the timer and any pending poll.
                        Log.d(TAG, "Wi-Fi密码错误");
                        String title = getString(R.string.Localizable_WiFiPasswordError);
                        String toast = getString(R.string.Localizable_PleaseCheckWiFiPassword);
                        showFailedView(kSHAddWiFiCatEyeLockViewStatus_networkConfig_failed, code, title, toast, RetryBtnClickType_back);
                        return;
                    } else if (code == 5) {
                        Log.d(TAG, "设备连接Wi-Fi失败，其它原因");
                        String title = getString(R.string.Localizable_DeviceFailedToConnectWiFi);
                        String toast = getString(R.string.Localizable_DeviceFailedToConnectWiFiTips);
                        showFailedView(kSHAddWiFiCatEyeLockViewStatus_networkConfig_failed, code, title, toast, RetryBtnClickType_back);
                        return;
                    } else if (code == 6) {
                        // Clears pending polls; the handler is recreated below for the next query.
                        // Registration starts only once, on the first code 6 while not yet in the
                        // add state.
                        Log.d(TAG, "设备正在连接服务器");
                        String toast = getString(R.string.Localizable_RegisteringPlatform);
                        cancelDelayHandler();
                        if (curStatus != kSHAddWiFiCatEyeLockViewStatus_add) {
                            //准备添加设备
                            resetCountdownSecond(AddCountdown);
                            setStatusAndTitle(kSHAddWiFiCatEyeLockViewStatus_add, toast);
                            sendAddCatEyeLockCmd();
                        }
                    } else if (code == 8) {
                        //设备连接服务器失败
                        Log.d(TAG, "设备连接服务器失败，其它原因");
                        String title = getString(R.string.Localizable_PlatformRegistrationFailed);
                        String toast = getString(R.string.Localizable_DeviceFailedToConnectServer) + " [" + code + "]";
                        showFailedView(kSHAddWiFiCatEyeLockViewStatus_add_failed, code, title, toast, RetryBtnClickType_back);
                        return;
                    } else {
                        //这个错误不是设备发过来的,查询失败，重新查询
                        //如果处于配网或配网失败状态，则需要先检查手机是否连接上设备wifi，再去重试查询
                        if (curStatus == kSHAddWiFiCatEyeLockViewStatus_networkConfig ||
                                curStatus == kSHAddWiFiCatEyeLockViewStatus_networkConfig_failed) {
                            // isConnectedDeviceWiFi shows the not-connected failure itself;
                            // returning stops polling until the user retries.
                            if (!isConnectedDeviceWiFi()) {
                                return;
                            }
                        }
                    }
                    // Recreated here because cancelDelayHandler may have nulled it in an earlier
                    // branch.
                    if (delayHandler == null) {
                        delayHandler = new Handler();
                    }
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recursionQueryConnectionStatus();
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Nulling after clearing makes later users build a new handler instead of posting to one that
     * was meant to stop.
     */
    private void cancelDelayHandler() {
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
    }

    /**
     * Binds the lock's MAC to the account through the cloud helper, using the 50-second limit and
     * the start timestamp. The helper is created lazily, and bindDevice is skipped while the
     * helper still holds a callback, so repeated calls from polling do not start a second bind.
     */
    private void sendAddCatEyeLockCmd() {
        if (addDeviceHelper == null) {
            addDeviceHelper = new AddCloudDeviceHelper();
        }
        if (!addDeviceHelper.isExistCallback()) {
            addDeviceHelper.bindDevice(apDeviceObj.getMac(), 2, AddCountdown, startConfigTimestamp, new BindDeviceCallback<CloudDeviceInfoBean>() {
                @Override
                public void onResponse(int errorCode, String errorMsg, CloudDeviceInfoBean deviceObj) {
                    // Ignores results that arrive after timeout, failure or exit.
                    if (countdownSecond <= 0) {
                        return;
                    }
                    if (errorCode == 0) {
                        //添加设备成功
                        AddWiFiCatEyeLockActivity.this.cloudDeviceObj = deviceObj;
                        saveSSIDAndPassword();
                        showSuccessView();
                    } else {
                        //添加失败
                        String toast = ErrorMessage.getCommonToast(errorCode, errorMsg);
                        // Registration errors offer a retry that binds again without redoing the
                        // Wi-Fi setup.
                        showFailedView(kSHAddWiFiCatEyeLockViewStatus_add_failed, errorCode, getString(R.string.Localizable_PlatformRegistrationFailed), toast, RetryBtnClickType_reAddDevice);
                    }
                }

                @Override
                public void onCountdownTimeRemaining(int secondRemaining) {
                }
            });
        }
    }

    /**
     * Also used by the registration retry button. It restarts the 50-second phase and re-enters
     * the add state, so onCountdown reports a registration timeout.
     */
    private void reAddCatEyeLock() {
        resetCountdownSecond(AddCountdown);
        setStatusAndTitle(kSHAddWiFiCatEyeLockViewStatus_add, getString(R.string.Localizable_RegisteringPlatform));
        Log.d(TAG, "准备添加设备");
        sendAddCatEyeLockCmd();
    }

    /**
     * Passes the bound device to the success screen.
     */
    private void pushSuccessActivity() {
        Intent intent = new Intent(context, AddCatEyeLockSuccessActivity.class);
        intent.putExtra("CloudDeviceInfo", cloudDeviceObj);
        startActivity(intent);
    }

    /**
     * Shows the finished state and a button that counts down from 3. Pending polls are cleared
     * first so the shared handler carries only the countdown.
     */
    private void showSuccessView() {
        cancelTimer();
        setStatusAndTitle(kSHAddWiFiCatEyeLockViewStatus_add_successfully, getString(R.string.add_success));
        if (delayHandler == null) {
            delayHandler = new Handler();
        } else {
            delayHandler.removeCallbacksAndMessages(null);
        }
        // With tempCount at 3, the button reads (3), then (2), (1) and (0) a second apart, and the
        // success screen opens on the tick that reaches 0. A tap opens it at once and cancels the
        // countdown.
        tempCount = 3;
        successBtn.setVisibility(View.VISIBLE);
        successBtn.setText(getString(R.string.add_success) + " (3)");
        updateSuccessBtnCountdown();
        successBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDelayHandler();
                pushSuccessActivity();
            }
        });
    }

    /**
     * Reschedules itself each second until tempCount reaches 0.
     */
    private void updateSuccessBtnCountdown() {
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tempCount--;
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
     * Common failure path. It plays the failure sound, stops polling and the timer, where
     * cancelTimer's zeroing of countdownSecond makes pending callbacks return, and records which
     * action retry performs.
     */
    private void showFailedView(int status, int code, String title, String toast, int clickType) {
        AlarmUtils.stopAlarm(ringtone, true);
        ringtone = AlarmUtils.startAlarm(R.raw.adding_failed, true);
        cancelDelayHandler();
        cancelTimer();
        // Must come before the layout swap below, because setStatusAndTitle makes the step list
        // visible and hides the error area.
        setStatusAndTitle(status, title);
        errorTextView.setText(toast);
        itemsContentLayout.setVisibility(View.GONE);
        errorContentLayout.setVisibility(View.VISIBLE);
        retryBtnClickType = clickType;
        retryBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Set once in defaultContentView; the action is read at click time from retryBtnClickType,
     * which showFailedView sets before showing the button.
     */
    private void setRetryButtonOnClickListener() {
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryBtn.setVisibility(View.GONE);
                if (retryBtnClickType == RetryBtnClickType_back) {
                    onBackPressed();
                } else if (retryBtnClickType == RetryBtnClickType_reAddDevice) {
                    // Resets the progress text before registering again.
                    circleProgress.setTextLong(0);
                    reAddCatEyeLock();
                } else if (retryBtnClickType == RetryBtnClickType_reStart) {
                    // Restarts from the Wi-Fi check; a device info already fetched is reused.
                    circleProgress.setTextLong(0);
                    start();
                }
            }
        });
    }

    /**
     * Stores the state, shows the step list and redraws both step items. Failure and success
     * states pin the ring to fixed values: 43 for a config failure, 46 for connected, 97 for a
     * registration failure and 100 for done. An empty title leaves the current one in place.
     */
    private void setStatusAndTitle(int status, String title) {
        curStatus = status;

        itemsContentLayout.setVisibility(View.VISIBLE);
        errorContentLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }
        switch (status) {
            case kSHAddWiFiCatEyeLockViewStatus_networkConfig: {
                configItem.setProgressIng(true);
                configItem.setProgressDone(2);
                addItem.setProgressIng(false);
            }
            break;
            case kSHAddWiFiCatEyeLockViewStatus_networkConfig_failed: {
                configItem.setProgressDone(1);

                circleProgress.setFixedProgress(ConfigCountdown);
                addItem.setProgressIng(false);
            }
            break;
            case kSHAddWiFiCatEyeLockViewStatus_networkConfig_successfully: {
                configItem.setProgressDone(0);

                // 43 + 3 = 46, the lowest value the registration phase starts from in
                // autoUpdateProgress.
                circleProgress.setFixedProgress(ConfigCountdown + 3);
                addItem.setProgressIng(false);
            }
            break;
            case kSHAddWiFiCatEyeLockViewStatus_add: {
                configItem.setProgressDone(0);

                addItem.setProgressIng(true);
                addItem.setProgressDone(2);
            }
            break;
            case kSHAddWiFiCatEyeLockViewStatus_add_failed: {
                configItem.setProgressDone(0);
                addItem.setProgressDone(1);

                circleProgress.setFixedProgress(97);
            }
            break;
            case kSHAddWiFiCatEyeLockViewStatus_add_successfully: {
                configItem.setProgressDone(0);
                addItem.setProgressDone(0);
                circleProgress.setFixedProgress(100);
            }
            break;
        }
    }

    //----------------------  倒计时 ----------------------

    private void onCountdown(int second) {
        // Timeout handling runs when a tick reports zero or fewer seconds. The failure shown
        // depends on the phase; in any other state only the timer stops.
        if (second <= 0) {
            cancelTimer();
            String title;
            String toast;
            int btnClick = RetryBtnClickType_back;
            if (curStatus == kSHAddWiFiCatEyeLockViewStatus_networkConfig) {
                Log.d(TAG, "配置设备超时");
                title = getString(R.string.Localizable_ConfigureTheNetworkTimeout);
                toast = getString(R.string.Localizable_DeviceFailedToConnectWiFiTips);
                showFailedView(kSHAddWiFiCatEyeLockViewStatus_networkConfig_failed, -123003, title, toast, btnClick);
            } else if (curStatus == kSHAddWiFiCatEyeLockViewStatus_add) {
                Log.d(TAG, "注册平台超时");
                title = getString(R.string.Localizable_AddDeviceTimeout);
                if (canGetConnectionStatus()) {
                    //设备支持查询联网状态时，显示重试按钮重新添加
                    toast = getString(R.string.Localizable_PleaseTryAddingAgain);
                    btnClick = RetryBtnClickType_reAddDevice;
                } else {
                    //否则显示操作提示
                    toast = getString(R.string.Localizable_DeviceFailedToConnectWiFiTips);
                }
                addDeviceHelper.stop();
                showFailedView(kSHAddWiFiCatEyeLockViewStatus_add_failed, -123003, title, toast, btnClick);
            }
        }
        // Called on every tick; returns at once for zero or negative seconds.
        autoUpdateProgress(second);
    }

    /**
     * Each phase sets its own limit, 43 or 50 seconds, and restarts the timer from it.
     */
    private void resetCountdownSecond(int newValue) {
        countdownSecond = newValue;
        startTime();
    }

    private void startTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Ticks every second. Remaining milliseconds are truncated to whole seconds, so 42,999 ms
        // reads as 42; onFinish reports zero.
        timer = new CountDownTimer(countdownSecond * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long mss = millisUntilFinished / 1000;
                Log.d(TAG, "onTick: 倒计时：" + mss);
                onCountdown((int) mss);
            }

            @Override
            public void onFinish() {
                onCountdown(0);
            }
        };
        timer.start();
    }

    /**
     * Zeroing countdownSecond is what makes every pending device or bind callback return without
     * acting.
     */
    private void cancelTimer() {
        countdownSecond = 0;
        if (timer != null) {
            Log.d(TAG, "cancelTimer: 取消倒计时");
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Maps the seconds left onto one ring scaled to 43 + 50 = 93 seconds. Configuring fills 0–43
     * and registering fills 46–97.
     */
    private void autoUpdateProgress(int remainingSecond) {
        if (remainingSecond <= 0) {
            return;
        }
        if (curStatus == kSHAddWiFiCatEyeLockViewStatus_networkConfig || curStatus == kSHAddWiFiCatEyeLockViewStatus_networkConfig_failed ||
                curStatus == kSHAddWiFiCatEyeLockViewStatus_networkConfig_successfully) {

            // Configuring example: 20 seconds left gives 43 − 20 = 23, and 23 / 93 × 100 gives 24;
            // the value is capped at 43.
            int difSecond = ConfigCountdown - remainingSecond;
            difSecond = Math.max(difSecond, 0);
            int totalSecond = ConfigCountdown + 50;
            long progress = (long) (difSecond / (float) totalSecond * 100);

            if (progress > ConfigCountdown) {
                progress = ConfigCountdown;
            }
            Log.d(TAG, "difSecond: " + difSecond + ", progress: " + progress);
            circleProgress.setFixedProgress(progress);
        } else {
            // Registering example: 50 seconds left gives 93 − 50 = 43, which shows 46; 1 second
            // left gives 92, which is 98 and is capped to 97. The floor of 43 keeps the ring from
            // going back below the configuring range.
            int difSecond = (ConfigCountdown + 50) - remainingSecond;
            difSecond = Math.max(difSecond, ConfigCountdown);

            int totalSecond = ConfigCountdown + 50;
            long progress = (long) (difSecond / (float) totalSecond * 100);

            if (progress > 97) {
                progress = 97;
            }
            Log.d(TAG, "difSecond: " + difSecond + ", progress: " + progress);
            circleProgress.setFixedProgress(progress);
        }
    }

    /**
     * Called only on signs that the lock joined the network or was bound.
     */
    private void saveSSIDAndPassword() {
        SSIDWithPasswordCache.saveSSIDWithPassword(context, ssid, password);
    }

    /**
     * True only when the lock reports apStation 1 and its version string sorts after the given
     * one; String.compareTo compares character by character, not numerically.
     */
    private boolean canGetConnectionStatus() {
        if (apDeviceObj != null) {
            if ((apDeviceObj.getApStation() == 1 && apDeviceObj.getSoftwareVersion().compareTo("01000216") > 0)) {
                return true;
            }
        }
        return false;
    }

    private boolean isConnectedDeviceWiFi() {
        if (!NetUtil.isCatEyeLockSSID(context)) {
            //如果用户没有连接上设备wifi
            String title = getString(R.string.Localizable_NotConnectedDeviceSSID);
            String content = "\n" + getString(R.string.Localizable_OperateDoorLockToEnterConfigMode);

            String rightStr = getString(R.string.Localizable_ConfirmedOperation);
            DialogFragmentButton dialog = new DialogFragmentButton();
            dialog.setTitle(title);
            dialog.setContent(content);
            dialog.setLeftButtonText(getString(R.string.cancel));
            dialog.setRightButtonText(rightStr);
            dialog.setRightTextColor(getResources().getColor(R.color.common_style));
            dialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                @Override
                public void onLeftButtonClick(View v) {

                }

                @Override
                public void onCenterButtonClick(View v) {

                }

                @Override
                public void onRightButtonClick(View v) {
                    pushConnectAPDeviceWiFiGuideActivity();
                }
            });

            // The dialog is shown only while the activity is resumed; the failure view below is
            // set either way.
            if (isResumed) {
                dialog.show(getSupportFragmentManager(), "");
            }

            String toast = getString(R.string.Localizable_PleaseTryAgain);
            showFailedView(kSHAddWiFiCatEyeLockViewStatus_networkConfig_failed, -1, getString(R.string.Localizable_NotConnectedDeviceSSID), toast, RetryBtnClickType_reStart);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Opens the guide for joining the lock's access point, with a picture chosen by PhoneUtil.isCN
     * and the SSID prefix to look for.
     */
    private void pushConnectAPDeviceWiFiGuideActivity() {
        Intent intent = new Intent(context, ConnectAPDeviceWiFiGuideActivity.class);
        if (PhoneUtil.isCN(context)) {
            intent.putExtra("ImgSrcId", R.drawable.wifi_img);
        } else {
            intent.putExtra("ImgSrcId", R.drawable.wifi_img_en);
        }
        intent.putExtra("APWiFiName", "CloudHomePlus-");
        intent.putExtra("deviceType", 1);
        startActivityForResult(intent, ConnectAPDeviceWiFiGuideActivity.AddWiFiCatEyeLockActivityRequestCode);
    }

    /**
     * Nothing is done with the guide's result, so the user restarts the flow with the retry
     * button.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
