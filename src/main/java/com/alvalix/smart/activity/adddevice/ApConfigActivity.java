/*
 * Drives setup of a Wi-Fi door lock through the lock's own access point, then binds the lock to
 * the account. An ApScan joins the lock's hotspot. The ApConfig callbacks then fetch the device
 * info and push the home network credentials, and once the lock accepts them the phone is moved
 * back to the home network. After that, a connectivity receiver and a once-per-second handler tick
 * race each other: leaving the hotspot triggers the bind call after three seconds, while the
 * countdown forces one bind attempt at fifteen seconds left and gives up at zero. Every outcome
 * opens a success or failure screen and finishes this one.
 */
package com.alvalix.smart.activity.adddevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.andy.apconfiglib.ApConfig;
import com.andy.apconfiglib.ApDeviceInfo;
import com.andy.apconfiglib.ApScan;
import com.andy.apconfiglib.ApWifi;
import com.andy.apconfiglib.LogUtil;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.TransitionAnimationActivity;
import com.alvalix.smart.activity.addhxjdevice.addHxj01.AddGateDoorLockSuccessActivity;
import com.alvalix.smart.sharedpreference.SSIDWithPasswordCache;
import com.alvalix.smart.util.Historys;
import com.alvalix.smart.util.Logx;
import com.alvalix.smart.util.NetworkUtil;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.BindingWifiLockListener;
import com.talrilia.smart.core.NtpTimeInstance;
import com.talrilia.smart.inner.AppTool;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;
import com.talrilia.smart.service.AlvalixService;

public class ApConfigActivity extends TransitionAnimationActivity implements BindingWifiLockListener {
    /**
     * Handler message codes: CHANGE_WIFI is sent by the connectivity receiver, and NO_WIFI is the
     * self-rescheduling one-second tick of the reconnect countdown.
     */
    private static final int CHANGE_WIFI = 1;
    private static final int NO_WIFI = 2;
    private ApScan apScan;
    private ApConfig apConfig;
    /**
     * Error code passed to the failure screen when the lock reports it could not connect. It
     * differs from ApConfigFailedTipsActivity.CONNECT_FAIL, which selects the kind of failure
     * screen.
     */
    private int CONNECT_FAIL = 1001;
    ConnecteChangeBroadcast mChangeBroadcast = new ConnecteChangeBroadcast();
    /**
     * Filled by onGetDeviceInfo. Its MAC identifies the lock in the bind call, so binding depends
     * on the lock having answered first.
     */
    private ApDeviceInfo deviceInfo;
    private String ssid;
    private String password;
    private int networkId;
    /**
     * Start of this setup attempt in seconds (NTP milliseconds divided by 1000), sent with the MAC
     * when binding.
     */
    private long setUpTime;
    /**
     * Seconds left for the phone to get back online after the lock accepted the credentials; each
     * NO_WIFI tick decrements it.
     */
    private int connectNetTime =90;
    /**
     * Tracks whether mChangeBroadcast is registered, so onPause unregisters it at most once and
     * never before clearApConfig has registered it.
     */
    private boolean hadRegisterReceiver = false;
    /**
     * Created during construction on the main thread, so its messages and the Runnable it posts
     * run on the main thread alongside the UI and the isBinding flag.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHANGE_WIFI:
                    // The phone has left the hotspot, so the countdown stops here; this branch
                    // never queues a new NO_WIFI tick.
                    handler.removeMessages(NO_WIFI);
                    // The bind waits three seconds after the network change. Repeated changes each
                    // post their own Runnable, but isBinding lets only the first reach the API.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            handler.removeMessages(CHANGE_WIFI);
                            Logx.e("网络切换 bindingWifiLock");
                            if (!isBinding) {
                                isBinding = true;
                                Logx.e("bindingWifiLock-->GO");
                                AlvalixApi.bindingWifiLock(deviceInfo.getMac(), setUpTime, ApConfigActivity.this);
                            }
                        }
                    },3000);
                    break;
                case NO_WIFI:
                    // Example: the first tick shows 90 and leaves 89. The 75th tick leaves 15 and
                    // fires one bind attempt even without a network-change broadcast. The 90th
                    // leaves 0 and opens the failure screen with BIND_FAIL, code 1 and message
                    // "no_wifi".
                    setAddText(getString(R.string.connectNet) + String.format(getString(R.string.second), connectNetTime + ""));
                    connectNetTime--;
                    if (connectNetTime == 0) {
                        addDoorLockFailed(ApConfigFailedTipsActivity.BIND_FAIL, 1, "no_wifi");
                    } else if (connectNetTime == 15) {
                        Logx.e("还有15s的时候试一试");
                        // Pending network-change messages are dropped so they cannot schedule
                        // another bind on top of this one.
                        handler.removeMessages(CHANGE_WIFI);
                        if (!isBinding) {
                            isBinding = true;
                            Logx.e("bindingWifiLock-->GO");
                            AlvalixApi.bindingWifiLock(deviceInfo.getMac(), setUpTime, ApConfigActivity.this);
                        }
                    }
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(NO_WIFI, 1000);
                    }
                    break;
            }
        }
    };
    /**
     * Set just before each bindingWifiLock call and cleared in onBindResult, so at most one bind
     * request is outstanding.
     */
    private boolean isBinding = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ssid = intent.getStringExtra("ssid");
        password = intent.getStringExtra("password");
        networkId = intent.getIntExtra("networkId", -1);
        setUpTime = NtpTimeInstance.getInstance().getNtpTimeMillis() / 1000;
        setAddImage(R.drawable.add_doorlock);
        setTipVisible();
        setCountdownTime(0);
        Logx.e("stopService+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++==");
        // The service stays stopped during the hotspot phase; clearApConfig starts it again only
        // after the lock has accepted the credentials.
        AppTool.stopAlvalixService(ApConfigActivity.this);
        // Looks for and joins a hotspot whose name contains "HXJIOT-WIFILOCK". The IP it reports
        // is where device info is requested, and a timeout sends the user to the manual-connect
        // guide.
        apScan = new ApScan(ApConfigActivity.this, "HXJIOT-WIFILOCK") {
            @Override
            public void onConnected(String ssid, String ip) {
                LogUtil.d("onConnected()-ssid = " + ssid + ",ip = " + ip);
                apConfig.getDeviceInfo(ip);
            }

            @Override
            public void onTimeout() {
                // The switch to the guide goes through runOnUiThread, so it runs on the main
                // thread whichever thread delivers the timeout.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addDoorLockFailed(ApConfigFailedTipsActivity.CONNECT_FAIL, 2, null);
                    }
                });
            }
        };
        // Callbacks arrive in order: onGetDeviceInfo, then onSetWifiResult. onConnectFail ends the
        // flow on the bind-failure screen. Send failures and config timeouts have empty handlers
        // here, leaving the scan and the countdowns to end the attempt.
        apConfig = new ApConfig() {
            @Override
            protected void onGetDeviceInfo(ApDeviceInfo deviceInfo) {
                ApConfigActivity.this.deviceInfo = deviceInfo;
                // Credentials from the previous screen are pushed only after deviceInfo is stored,
                // which keeps it non-null for the later bind call.
                apConfig.setWifi(ssid, password);
            }

            @Override
            protected void onSetWifiResult(int result, String ip) {
                if (result == 0) {
                    // Only a result of 0 continues. A known networkId (anything but -1) reconnects
                    // to the saved configuration. Otherwise the home SSID is looked up in the scan
                    // results and joined with the password and its security capabilities. If it is
                    // not found, no join is attempted, but clearApConfig still starts the wait.
                    if (networkId != -1) {
                        ApWifi.getInstance(ApConfigActivity.this).connect(networkId);
                        clearApConfig();
                    } else {
                        Logx.e("onSetWifiResult -1");
                        ScanResult scanResult = ApWifi.getInstance(ApConfigActivity.this).getScanResult(ssid);
                        if (scanResult != null) {
                            boolean connect = ApWifi.getInstance(ApConfigActivity.this).connect(scanResult.SSID, password, scanResult.capabilities);
                            if (connect) {
                                Logx.e("连接 id" + scanResult.SSID);
                            }
                        }
                        clearApConfig();
                    }
                }
            }

            @Override
            public void onSendFail() {

            }

            @Override
            public void onTimeout() {

            }

            @Override
            public void onConnectFail() {

                // No second failure screen is opened while Historys reports an
                // ApConfigFailedActivity already present.
                if(!Historys.isExistActivity(ApConfigFailedActivity.class)){
                    addDoorLockFailed(ApConfigFailedTipsActivity.BIND_FAIL,CONNECT_FAIL,null);

                }

            }
        };

        apScan.start();
    }
    /** 配网完成后启动服务并监听网络切换
     * */
    private void clearApConfig(){
        // Ends the base-class countdown so that only the NO_WIFI countdown drives the label from
        // here on.
        removeCountdownMessage();



        // From API 26 the service is started as a foreground service; older versions use a plain
        // start.
        if(!AlvalixService.isServiceRunning()){
            Logx.e("startService+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++==");
            Intent intent = new Intent(context, AlvalixService.class);
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            }else{
                context.startService(intent);
            }
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // From API 33 (TIRAMISU) a runtime receiver must declare whether it is exported; this one
        // is registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mChangeBroadcast, filter, Context.RECEIVER_NOT_EXPORTED);
        }else{
            registerReceiver(mChangeBroadcast, filter);

        }
        hadRegisterReceiver=true;
        Logx.e("注册网络监听");
        // Starts the 90-second countdown; the first tick runs immediately.
        handler.sendEmptyMessage(NO_WIFI);
    }


        @Override
    protected void onPause() {
        super.onPause();
        // unregisterReceiver throws for a receiver that is not registered, hence the flag check
        // before it.
        if(hadRegisterReceiver) {
            hadRegisterReceiver=false;
            unregisterReceiver(mChangeBroadcast);
        }
    }
    /**
     * 监控网络切换
     */
    public class ConnecteChangeBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtil.isWifiConnected(context)) {
                String content = NetworkUtil.getCurentWifiSSID(context);

                Logx.e("监听到网络切换--》" + content);

                // Any Wi-Fi other than the lock hotspot counts as being back online, and rejoining
                // the hotspot is ignored. The handler check covers broadcasts that arrive after
                // onDestroy cleared it.
                if (!content.contains("HXJIOT-WIFILOCK") && handler != null) {
                    handler.sendEmptyMessage(CHANGE_WIFI);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Going back clears both kinds of pending message and cancels the scan and config, so no
        // late callback starts a bind or opens another screen.
        if (handler != null) {
            handler.removeMessages(NO_WIFI);
        }
        if (handler != null) {
            handler.removeMessages(CHANGE_WIFI);
        }

        if (apScan != null) {
            apScan.cancel();
        }
        if (apConfig != null) {
            apConfig.cancelConfig();
        }
    }

    @Override
    protected void onDestroy() {
        // The null checks in the tick rescheduling and in the receiver rely on the handler being
        // cleared here.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void countingdown(int countdownTime) {
        // While the base countdown runs, the label shows the connecting text with
        // getCountdownTime() seconds.
        setAddText(getString(R.string.device_connecting) + String.format(getString(R.string.second), getCountdownTime() + ""));
    }

    @Override
    protected void countdownFinish() {

    }
    /**
     * Routes a failure. CONNECT_FAIL opens the manual-connect guide in type 1 with the
     * credentials, so the guide can restart this activity. BIND_FAIL opens the failure screen with
     * errCode and an optional message. Both branches finish this activity, and any other type
     * opens nothing.
     */
    private void addDoorLockFailed(int type, int errCode,String errorMessage) {
        if (type == ApConfigFailedTipsActivity.CONNECT_FAIL) {
            Intent intent = new Intent(this, ApConfigFailedGuideConnectActivity.class);
            intent.putExtra("type", 1);//手机连门锁的提示状态
            intent.putExtra("ssid", ssid);
            intent.putExtra("password", password);
            intent.putExtra("networkId", networkId);
            startActivity(intent);
            finish();
        } else if (type == ApConfigFailedTipsActivity.BIND_FAIL) {
            Intent intent = new Intent(this, ApConfigFailedActivity.class);
            intent.putExtra(ApConfigFailedTipsActivity.REASON, type);
            intent.putExtra("errCode",errCode);
            intent.putExtra("ssid", ssid);
            intent.putExtra("password", password);
            intent.putExtra("networkId", networkId);
            if(!TextUtils.isEmpty(errorMessage)){
                intent.putExtra("errorMessage",errorMessage);
            }
            startActivity(intent);
            finish();
        }
    }
    @Override
    public void onBindResult(int code, ServerDoorLockInfo doorLockInfo, String message) {
        // Any result stops the countdown and clears isBinding, so a later attempt can bind again.
        if (handler != null) {
            handler.removeMessages(NO_WIFI);
        }
            isBinding = false;
            if (code == 0) {
                // The SSID and password are cached only after a successful bind.
                SSIDWithPasswordCache.saveSSIDWithPassword(context,ssid,password);
                Intent intent = new Intent(context, AddGateDoorLockSuccessActivity.class);
                intent.putExtra("doorLockInfo", doorLockInfo.getDoorLockInfo());
                startActivity(intent);
                finish();
            } else {
                addDoorLockFailed(ApConfigFailedTipsActivity.BIND_FAIL,code,message);
            }
    }

    @Override
    public void onTimeCountdown(int countDown) {
        // Zero and negative values are not shown, so the previous label stays.
        if (countDown > 0) {
            setAddText(getString(R.string.device_binding) + String.format(getString(R.string.second), countDown + ""));
        }
    }

}
