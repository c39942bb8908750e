/*
 * Sends Wi-Fi credentials to a lock over BLE and follows setup until the lock reports a final
 * result. onCreate binds views, reads the lock, SSID, password and token flag from the intent, and
 * registers a BLE link callback. startConfig then optionally fetches a server token, builds the
 * credential string, authenticates the lock through AppLockAuthentication and sends the string
 * with rfModuleReg. After that, progress comes only from lock events in onEventReport, which move
 * mCurrentStatue from sending (1) to platform registration (2) to success (3). Each stage runs one
 * countdown held in disposable: when it ends in stage 1 or 2 the error frame shows, and in stage 3
 * the screen leaves.
 */
package com.alvalix.smart.activity.addhxjdevice;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.byl.clipheadphoto.clip.ComSuccessCallback;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.KeyEventRegWifi;
import com.example.hxjblinklibrary.blinkble.entity.reslut.RfSignRegResult;
import com.example.hxjblinklibrary.blinkble.parser.open.EventPostDataParser;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.client.HxjBleClient;
import com.example.hxjblinklibrary.blinkble.profile.client.LinkCallBack;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.adddevice.ConfigFailedTipsActivity;
import com.alvalix.smart.data.BleErrorMessage;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityWifiLockNetworkConfigBinding;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.hxj3_0.MoreMenuActivity;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.sharedpreference.LockIdCache;
import com.alvalix.smart.sharedpreference.SSIDWithPasswordCache;
import com.alvalix.smart.util.Historys;
import com.alvalix.smart.view.AddDeviceCircleProgress;
import com.alvalix.smart.view.BindDeviceProgressItem;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.AppGetNBCombineLockTokenEvent;
import com.talrilia.smart.event.AppLockAuthenticationEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.hsp.AppLockAuthentication;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 配网页面
 */
public class WiFiLockNetworkConfigActivity extends BaseActivity {

    private static final String TAG = "WiFiLockNetworkConfigActivity";
    private static final int SELECT_CURRENT_WIFI_CODE = 1;
    NavigationBar navigationBar;
    AddDeviceCircleProgress bleBindGwCircleProgress;
    TextView bleBindGwTips;
    BindDeviceProgressItem bindText1;
    BindDeviceProgressItem bindText2;

    LinearLayout addBleMainFrame;
    TextView addBleErrorTips;
    TextView addBleErrorLink;
    LinearLayout addBleErrorFrame;
    FrameLayout contentFl;
    Button bindSuccessBtn;
    Button retryBtn;
    /**
     * Stage values matched against mCurrentStatue; initCountDown is called with the literals 1, 2
     * and 3, which equal these.
     */
    private final int SEND_WIFI_MSG = 1;
    private final int REGIST_TO_PLAT = 2;
    private final int TOSUCCESS = 3;
    private Disposable disposable;
    /**
     * The current stage. Countdown callbacks read it on every tick and at completion, and retry
     * reads it.
     */
    private int mCurrentStatue;
    private HxjBleClient hxjBleClient;
    private DoorLockInfo mDoorLockInfo;
    private String mSsid;
    private String mPassword;
    private boolean needUpdateTokenId;
    /**
     * Credential string built in startConfig; it must be set before bleSendConfigWiFiCmd passes it
     * to rfModuleReg.
     */
    private String strPsw;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        initView();
        // This must run before startConfig, because it assigns hxjBleClient, which
        // bleSendConfigWiFiCmd uses.
        addNotification();
        startConfig();
    }

    private void getContentView() {
        com.alvalix.smart.databinding.ActivityWifiLockNetworkConfigBinding viewBinding = com.alvalix.smart.databinding.ActivityWifiLockNetworkConfigBinding.inflate(getLayoutInflater());
        navigationBar = viewBinding.navigationBar;
        bleBindGwCircleProgress = viewBinding.bleBindGwCircleProgress;
        bleBindGwTips = viewBinding.tvTipsTitle;
        bindText1 = viewBinding.bindText1;
        bindText2 = viewBinding.bindText2;
        addBleMainFrame = viewBinding.addBleMainFrame;
        addBleErrorTips = viewBinding.addBleErrorTips;
        addBleErrorLink = viewBinding.addBleErrorLink;
        addBleErrorFrame = viewBinding.addBleErrorFrame;
        contentFl = viewBinding.contentFl;
        bindSuccessBtn = viewBinding.bindSuccessBtn;
        retryBtn = viewBinding.retryBtn;
        viewBinding.bindSuccessBtn.setOnClickListener(v -> onClick(v));
        viewBinding.retryBtn.setOnClickListener(v -> onClick(v));
        setContentView(viewBinding.getRoot());
    }

    /**
     * 初始化界面
     */
    public void initView() {
        // mDoorLockInfo supplies the MAC, lock id and protocol version throughout, so this extra
        // has to be present.
        mDoorLockInfo = (DoorLockInfo) getIntent().getSerializableExtra("LockInfo");
        mSsid = getIntent().getStringExtra("SSID");
        mPassword = getIntent().getStringExtra("Password");
        needUpdateTokenId = getIntent().getBooleanExtra("NeedUpdateTokenId", false);

        // The retry path for stage 2 calls initBind again to restore these views.
        initBind();
    }


    private void initBind() {
        addBleMainFrame.setVisibility(View.VISIBLE);
        addBleErrorFrame.setVisibility(View.GONE);
        bleBindGwTips.setText(R.string.add_hxj01_main_tips);
        retryBtn.setVisibility(View.GONE);
        bleBindGwCircleProgress.setProgress(0, 0);
        bindText1.setProgressIng(true);
        bindText1.setContentString(getString(R.string.config_network));
    }

    private void startConfig() {
        // The 60-second stage 1 countdown starts before the token request, so a slow token call
        // uses up part of the same 60 seconds.
        initCountDown(1, 60);

        getWiFiTokenId(new ComSuccessCallback<String>() {
            @Override
            public void onSuccess(String tokenId) {
                if (tokenId != null) {
                    // Fields are quoted and separated by |, with "01" when a token exists.
                    // Example: SSID home, password 1234 and token abc give
                    // {"04"|"01"|"home"|"1234"|"abc"}; without a token the form is "02" with an
                    // empty last field.
                    strPsw = "{\"04\"|\"01\"|\"" + mSsid + "\"|" + "\"" + mPassword
                            + "\"|" + "\"" + tokenId + "\"}";
                } else {
                    strPsw = "{\"04\"|\"02\"|\"" + mSsid + "\"|" + "\"" + mPassword + "\"|" + "\"" + "\"}";
                }
                // The BLE command is sent only from inside the token callback, so it never runs
                // before strPsw is set.
                bleSendConfigWiFiCmd();
            }
        });
    }

    private void bleSendConfigWiFiCmd() {
        AppLockAuthentication lockAuthentication = new AppLockAuthentication();
        lockAuthentication.appLockAuthentication(mDoorLockInfo.getLockMac(), new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent authenticationEvent) {
                // All three parts are needed to build the BLE auth action; if any is missing, the
                // server's error message is shown.
                if (authenticationEvent.getResult() == 0
                        && !TextUtils.isEmpty(authenticationEvent.getAuthCode())
                        && !TextUtils.isEmpty(authenticationEvent.getAesKey())) {

                    // The BLE auth action combines the server-issued code, key and key group with
                    // the lock's MAC and protocol version.
                    BlinkyAuthAction action = new BlinkyAuthAction.Builder().build();
                    action.setBleProtocolVer(mDoorLockInfo.getBleProtocolVer());


                    action.setAuthCode(authenticationEvent.getAuthCode());
                    action.setDnaKey(authenticationEvent.getAesKey());
                    action.setMac(mDoorLockInfo.getLockMac());
                    action.setKeyGroupId(authenticationEvent.getLockKeyId());

                    BlinkyAction blinkyAction = new BlinkyAction();
                    blinkyAction.setBaseAuthAction(action);

                    hxjBleClient.rfModuleReg(blinkyAction, strPsw, new FunCallback<RfSignRegResult>() {
                        @Override
                        public void onResponse(@NonNull Response<RfSignRegResult> response) {
                            // A successful reply only logs when operMode is 2; stage progress
                            // still waits for onEventReport, and the stage 1 countdown keeps
                            // running.
                            if (response.isSuccessful()) {
                                RfSignRegResult data = response.body();
                                if (data.getOperMode() == 2) {
                                    Log.d(TAG, "Wi-Fi SSID密码发送成功，等待蓝牙上报配网事件: response = [" + response + "]");
                                }
                            } else {
                                String errorText = "";
                                // One specific code gets the disconnected message; all other codes
                                // are mapped through BleErrorMessage.
                                if (response.code() == StatusCode.DISCONNECTED) {
                                    errorText = getString(R.string.ble_is_disconnected);
                                } else {
                                    errorText = BleErrorMessage.getBleCommonToast(context, response.code(), response.message());
                                }
                                // mCurrentStatue is still 1 here, so a retry goes back to Wi-Fi
                                // selection.
                                showErrorFrame(1, errorText);
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            showErrorFrame(1, throwable.getMessage());
                        }
                    });
                } else {

                    showErrorFrame(1, authenticationEvent.getErrorMessage());
                }
            }
        });
    }

    private void addNotification() {
        // The client comes from HxjImplBleManage.getInstance, and this screen installs its own
        // link callback on it; only onEventReport does any work.
        hxjBleClient = HxjImplBleManage.getInstance(getApplicationContext());
        hxjBleClient.setLinkCallBack(new LinkCallBack() {
            @Override
            public void onDeviceConnected(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onDeviceDisconnected(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onDeviceReady(BluetoothDevice bluetoothDevice) {

            }


            @Override
            public void onDeviceNotSupported(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, String s, int i) {

            }

            @Override
            public void onLinkLossOccurred(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onEventReport(String substring, int result, String macAddress) {
                Log.e(TAG, "onEventReport() called with: substring = [" + substring
                        + "], lockMac = [" + macAddress + "]");
                // Every report is uploaded before it is parsed, including ones that are not Wi-Fi
                // events.
                AlvalixApi.appEventUpload(substring, macAddress, null);
                Log.d(TAG, "---------------- = [" + substring.substring(20) + "]");
                // The event type is read from index 20, so reports must be at least that long;
                // only those starting with 2D are parsed as Wi-Fi registration results.
                if (substring.substring(20).startsWith("2D")) {
                    KeyEventRegWifi result2 = EventPostDataParser.parseWifiReg(substring);
                    Log.d(TAG, "onEventReport() called with: substring = [" + substring
                            + "], lockMac = [" + macAddress + "]");
                    // Status 4 finishes step 1 and starts a 60-second stage 2 countdown; 6 and 7
                    // show errors; 5 finishes step 2 and starts success. Any other status is
                    // ignored, and the running countdown goes on.
                    if (result2.getWifiStatues() == 4) {
                        // The credentials are cached only after the lock reports status 4.
                        SSIDWithPasswordCache.saveSSIDWithPassword(context, mSsid, mPassword);
                        bindText1.setProgressDone(0);
                        bindText2.setProgressIng(true);
                        bindText2.setContentString(getString(R.string.regist_sever));
                        initCountDown(2, 60);
                    } else if (result2.getWifiStatues() == 6) {
                        showErrorFrame(2, getString(R.string.pwd_err));
                    } else if (result2.getWifiStatues() == 7) {
                        showErrorFrame(2, getString(R.string.pair_time_out));
                    } else if (result2.getWifiStatues() == 5) {
                        bindText2.setProgressDone(0);
                        mDoorLockInfo.setRfConnect(1);
                        // The RF connection flag is set both on the in-memory lock and through the
                        // DAO for its lock id.
                        DoorLockInfoDao.updateLockRFConnect(mDoorLockInfo.getLockId(), 1);
                        showSuccessView();
                    }
                }
            }
        });
    }

    private void getWiFiTokenId(ComSuccessCallback<String> callback) {
        // When the flag is false, the callback runs at once with null, which produces the "02"
        // form of the credential string.
        if (needUpdateTokenId) {

            AlvalixApi.appGetNBCombineLockToken(mDoorLockInfo.getLockId(), new EventDataListener() {
                @Override
                public void eventReturned(BaseEvent baseEvent) {

                    if (baseEvent instanceof AppGetNBCombineLockTokenEvent) {
                        // If the request fails, the error frame shows and the callback never runs,
                        // so no BLE command is sent.
                        if (baseEvent.getResult() == 0) {
                            AppGetNBCombineLockTokenEvent event = (AppGetNBCombineLockTokenEvent) baseEvent;
                            if (callback != null) {
                                callback.onSuccess(event.getTokenId());
                            }
                        } else {
                            String errorMassage = ErrorMessage.getCommonToast(baseEvent);
                            showErrorFrame(1, errorMassage);
                        }
                    }
                }
            });
        } else {
            callback.onSuccess(null);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stopping the countdown keeps doOnComplete from showing an error or navigating after the
        // user has left.
        stopCountDown();
        finish();
    }

    private void initCountDown(int status, int countTime) {
        mCurrentStatue = status;
        // Any earlier countdown is disposed first, so only one countdown is ever active.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The countdown emits countTime+1 ticks (0 through countTime), the first at once and then
        // one per second, handled on the main thread. It completes about countTime seconds after
        // it starts.
        disposable = Flowable.intervalRange(0, countTime + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    // mCurrentStatue is read on every tick rather than captured, so the value set
                    // at the top of initCountDown governs this run.
                    switch (mCurrentStatue) {
                        case SEND_WIFI_MSG:
                            // The second progress value falls from 20 to 0 as time passes.
                            // Example: with countTime 60, tick 30 gives (30/60)*20 = 10.
                            bleBindGwCircleProgress.setProgress(60, (int) (((float) (countTime - aLong) / countTime) * 20));
                            break;
                        case REGIST_TO_PLAT:
                            bleBindGwCircleProgress.setProgress(100, (int) (((float) (countTime - aLong) / countTime) * 20));
                            break;
                        case TOSUCCESS:
                            // With countTime 3, the button text shows 3, 2, 1 and then 0. On the
                            // last tick, progress is set to 100, 100.
                            bindSuccessBtn.setText(getString(R.string.hxj01_wifi_config_success, 3 - aLong));
                            if (aLong != 3L) {
                                bleBindGwCircleProgress.setProgress(100, (int) (((float) (countTime - aLong) / countTime) * 20));
                            } else {
                                bleBindGwCircleProgress.setProgress(100, 100);

                            }
                            break;
                    }
                })
                .doOnComplete(() -> {
                    Log.d(TAG, "TIMEOUT" + mCurrentStatue);
                    switch (mCurrentStatue) {
                        case SEND_WIFI_MSG:
                            showErrorFrame(1, getString(R.string.timeout));
                            break;
                        case REGIST_TO_PLAT:
                            showErrorFrame(1, getString(R.string.timeout));
                            break;
                        case TOSUCCESS:
                            pushToSuccessActivity();
                            break;
                    }
                })
                .subscribe();
    }

    /**
     * 连接成功的界面
     */
    private void showSuccessView() {
        // A 3-second countdown whose completion calls pushToSuccessActivity; the visible button
        // lets the user skip the wait.
        initCountDown(3, 3);
        bindSuccessBtn.setVisibility(View.VISIBLE);
    }

    private void pushToSuccessActivity() {
        // The countdown is stopped so that a button tap and the timer's completion cannot both
        // navigate.
        stopCountDown();
        // When MoreMenuActivity is in the history, this screen just closes; otherwise MainActivity
        // opens with this lock id saved and passed as show_default.
        if (Historys.isExistActivity(MoreMenuActivity.class)) {
            //从更多菜单界面进入配网时直接返回
            finish();
        } else {
            LockIdCache.saveLockId(context,mDoorLockInfo.getLockId());
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("show_default",mDoorLockInfo.getLockId());
            startActivity(intent);
            finish();
        }
    }


    private void showErrorFrame(int status, String errorMsgContent) {
        // The countdown is stopped so that a later timeout cannot replace this error view.
        stopCountDown();
        addBleMainFrame.setVisibility(View.GONE);
        addBleErrorFrame.setVisibility(View.VISIBLE);
        retryBtn.setVisibility(View.VISIBLE);

        addBleErrorTips.setText(errorMsgContent);
        addBleErrorLink.setText(R.string.how_to_resolve);
        // A new listener is set each time an error shows, so the link always uses the latest
        // message.
        addBleErrorLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goAddFailTipsActivity(errorMsgContent);
            }
        });
    }

    private void goAddFailTipsActivity(String errorMsgContent) {

        Intent intent = new Intent(this, ConfigFailedTipsActivity.class);
        // The reason extra is always 0.
        intent.putExtra("reason", 0);
        startActivity(intent);
    }

    private void stopCountDown() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.bind_success_btn:
                // This skips the remaining success countdown.
                pushToSuccessActivity();
                break;
            case R.id.retry_btn:
                retry();
                break;
            default:
                break;
        }
    }

    /**
     * 失败后点击retry的逻辑
     * 发送Wi-Fi信息阶段失败: 回到选择Wi-Fi界面重新输入
     * 注册平台阶段失败: 重新初始化界面
     */
    private void retry() {
        // In stage 1, the flow restarts at Wi-Fi selection with this screen's extras and then
        // finishes. In stage 2, initBind only restores the views; no countdown or BLE command
        // restarts, so the screen then waits for further lock events. Stage 3 does nothing.
        switch (mCurrentStatue) {
            case SEND_WIFI_MSG:

                Intent intent = new Intent(this, SelectCurrentWifiInfoActivity.class);
                // Extras from this screen's own intent are forwarded so the selection screen
                // starts again for the same lock.
                intent.putExtra("NeedUpdateTokenId", getIntent().getBooleanExtra("NeedUpdateTokenId", false));
                intent.putExtra("LockInfo", getIntent().getSerializableExtra("LockInfo"));
                intent.putExtra("ShowIgnoreBtn", getIntent().getBooleanExtra("ShowIgnoreBtn", true));
                startActivity(intent);
                finish();

                break;
            case REGIST_TO_PLAT:
                //初始化界面
                initBind();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
