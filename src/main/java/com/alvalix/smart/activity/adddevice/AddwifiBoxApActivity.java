/*
 * Adds a Wi-Fi box through its own access point. About 500 ms after start it scans for a network
 * whose name contains "iLinkBox" and asks the device at the reported IP for its info. It then
 * sends the device the home ssid and password. On success it reconnects the phone, caches the
 * credentials, makes sure the service runs and registers a connectivity receiver. Once the phone
 * is on Wi-Fi whose SSID lacks "iLinkBox", it binds the gateway by the device MAC. The outcome
 * leads to the success screen, the failure guide, or the in-screen error frame.
 */
package com.alvalix.smart.activity.adddevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andy.apconfiglib.ApConfig;
import com.andy.apconfiglib.ApDeviceInfo;
import com.andy.apconfiglib.ApScan;
import com.andy.apconfiglib.ApWifi;
import com.andy.apconfiglib.LogUtil;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityAddWifiBoxApBinding;
import com.alvalix.smart.sharedpreference.SSIDWithPasswordCache;
import com.alvalix.smart.util.Logx;
import com.alvalix.smart.util.NetworkUtil;
import com.alvalix.smart.view.AddDeviceCircleProgress;
import com.alvalix.smart.view.BindDeviceProgressItem;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.IBindingGateway;
import com.talrilia.smart.api.common.BindingGatewayListener;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.core.NtpTimeInstance;
import com.talrilia.smart.service.AlvalixService;

public class AddwifiBoxApActivity extends BaseActivity {

    private static final String TAG = "AddwifiBoxApActivity";


    /**
     * Both are built in initStart and cancelled in onPause, so leaving the screen stops scanning
     * and configuration.
     */
    private ApScan apScan;
    private ApConfig apConfig;
    /**
     * Set in onGetDeviceInfo and read by doBindGateway for the MAC; binding can only start after
     * this is set, because the receiver is registered only after a successful setWifi.
     */
    private ApDeviceInfo deviceInfo;
    /**
     * Guards onDestroy so unregisterReceiver is called only after ApConfigFinish registered the
     * receiver; unregistering a receiver that was never registered throws.
     */
    private boolean hadRegisterReceiver;

    ConnecteChangeBroadcast mChangeBroadcast = new ConnecteChangeBroadcast();
    private IBindingGateway iBindingGateway;

    /**
     * Never reset, so at most one bind request is made per screen, even when several connectivity
     * broadcasts each schedule doBindGateway.
     */
    private boolean isBinding;
    private long setUpTime;
    private Handler scanHandler;
    private Runnable scanStart;
    private boolean scanStartPending;
    LinearLayout addH1MainFrame;
    LinearLayout addH1ErrorFrame;
    FrameLayout contentFl;
    TextView addH1ErrorTips;
    TextView addH1ErrorLink;
    Button addH1RetryBtn;
    Button addH1NextBtn;

    /**
     * Chooses the error shown when binding fails: true gives the network-disconnect frame (type
     * 2), false gives the mapped bind error (type 3).
     */
    private boolean isConnectNew = false;

    private String ssid;
    private String password;
    /**
     * -1 means no network id was passed; onSetWifiResult then connects by scan result, ssid and
     * password instead.
     */
    private int networkId;

    TextView addH1MainTips;
    AddDeviceCircleProgress addH1MainCircleProgress;
    NavigationBar navigationBar;
    BindDeviceProgressItem bindProgress1;
    BindDeviceProgressItem bindProgress2;


    private void getContentView() {
        ActivityAddWifiBoxApBinding binding = ActivityAddWifiBoxApBinding.inflate(getLayoutInflater());


        navigationBar = binding.navigationBar;
        addH1MainCircleProgress = binding.addH1MainCircleProgress;
        addH1MainTips = binding.addH1MainTips;
        bindProgress1 = binding.bindProgress1;
        bindProgress2 = binding.bindProgress2;
        addH1MainFrame = binding.addH1MainFrame;
        addH1ErrorTips = binding.addH1ErrorTips;
        addH1ErrorLink = binding.addH1ErrorLink;
        addH1ErrorFrame = binding.addH1ErrorFrame;
        contentFl = binding.contentFl;
        addH1RetryBtn = binding.addH1RetryBtn;
        // Only the retry button gets a listener here.
        addH1RetryBtn.setOnClickListener(v -> onViewClicked(v));
        addH1NextBtn = binding.addH1NextTn;
        setContentView(binding.getRoot());

    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        initStart();
    }

    private void initStart() {
        // NTP time in whole seconds, passed to bindingGateway; for example 12,345 ms becomes 12.
        setUpTime = NtpTimeInstance.getInstance().getNtpTimeMillis() / 1000;
        ssid = getIntent().getStringExtra("ssid");

        password = getIntent().getStringExtra("password");

        networkId = getIntent().getIntExtra("networkId", -1);

        // The first progress argument rises by stage: 20 here and after the AP link, 40 after
        // configuration, 99 during the bind countdown.
        addH1MainCircleProgress.setProgress(20, 10);
        addH1MainFrame.setVisibility(View.VISIBLE);
        addH1ErrorFrame.setVisibility(View.GONE);
        addH1RetryBtn.setVisibility(View.GONE);
        addH1NextBtn.setVisibility(View.GONE);
        isConnectNew = false;
        addH1MainTips.setText(R.string.add_gete_main_tips);
        bindProgress1.setContentString(getString(R.string.config_network));
        bindProgress1.setProgressIng(true);
        bindProgress2.setContentString(getString(R.string.add_h1_progress_adding));


        // apConfig is assigned before the delayed start() runs, so it is non-null when onConnected
        // fires.
        apScan = new ApScan(this, "iLinkBox") {
            @Override
            public void onConnected(String anim, String ip) {
                LogUtil.d("onConnected()- anim = " + anim + ",ip = " + ip);
                // Starts the ApConfig callback chain: onGetDeviceInfo, then setWifi, then
                // onSetWifiResult.
                apConfig.getDeviceInfo(ip);
                addH1MainCircleProgress.setProgress(20, 20);
            }

            @Override
            public void onTimeout() {
                // Posts the navigation to the UI thread. ssid, password and networkId are
                // forwarded with type 2 so the guide screen has what it needs to retry.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(AddwifiBoxApActivity.this, ApConfigFailedGuideConnectActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("ssid", AddwifiBoxApActivity.this.ssid);
                        intent.putExtra("password", AddwifiBoxApActivity.this.password);
                        intent.putExtra("networkId", AddwifiBoxApActivity.this.networkId);
                        startActivity(intent);
                        finish();
                    }
                });


            }
        };
        apConfig = new ApConfig() {
            @Override
            protected void onGetDeviceInfo(ApDeviceInfo info) {
                Log.d(TAG, "onGetDeviceInfo");
                deviceInfo = info;
                // The device gets the home credentials only after it has answered with its info.
                apConfig.setWifi(ssid, password);
            }

            @Override
            protected void onSetWifiResult(int resultCode, String errMsg) {
                Log.d(TAG, "onSetWifiResult resultCode = [" + resultCode + "], reason = [" + errMsg + "]");
                if (resultCode == 0) {
                    // Both branches call ApConfigFinish, so the result of connect(networkId) does
                    // not change the flow.
                    if (networkId != -1) {
                        Logx.e("onSetWifiResult ！-1");
                        boolean connected = ApWifi.getInstance(AddwifiBoxApActivity.this).connect(networkId);
                        if (connected) {
                            ApConfigFinish();
                        } else {
                            ApConfigFinish();
                        }

                    } else {
                        Logx.e("onSetWifiResult -1");
                        // If no scan result matches ssid, or the connect fails, the network-disconnect
                        // error frame asks the user to connect by hand; ApConfigFinish still runs,
                        // so binding starts once the phone is on a normal network.
                        ScanResult wifiConfiguration = ApWifi.getInstance(AddwifiBoxApActivity.this).getScanResult(ssid);
                        if (wifiConfiguration != null) {
                            // The scan result's capabilities string carries the network's security
                            // type into the connect call.
                            boolean connected = ApWifi.getInstance(AddwifiBoxApActivity.this).connect(wifiConfiguration.SSID, password, wifiConfiguration.capabilities);
                            if (connected) {
                                Logx.e("连接 id" + wifiConfiguration.SSID);
                                ApConfigFinish();
                            } else {
                                ApConfigFinish();
                                showErrorFrame(2, getString(R.string.net_disconnect));
                            }
                        } else {
                            ApConfigFinish();
                            showErrorFrame(2, getString(R.string.net_disconnect));
                        }


                    }


                } else {
                    // Any non-zero result shows the device's own error message as a type 1 error.
                    showErrorFrame(1, errMsg);
                }
            }


            @Override
            public void onConnectFail() {
                Log.d(TAG, "onConnectFail() called");
                showErrorFrame(1, getString(R.string.connect_gateway_fail_retry) + "[Connect GW Fail]");

            }

            @Override
            public void onSendFail() {
                Log.d(TAG, "onSendFail() called");

                showErrorFrame(1, getString(R.string.connect_gateway_fail_retry) + "[Send Fail]");
            }

            @Override
            public void onTimeout() {
                Log.d(TAG, "onTimeout() called");

                showErrorFrame(1, getString(R.string.connect_gateway_fail_retry) + "[Config Timeout]");
            }
        };

        // The Handler is created on the main thread in onCreate, so apScan.start() runs there 500
        // ms later.
        scanHandler = new Handler();
        scanStartPending = true;
        scanStart = new Runnable() {
            @Override
            public void run() {
                scanStartPending = false;
                apScan.start();
            }
        };
        scanHandler.postDelayed(scanStart, 500);


    }

    /**
     * Called after the device accepted the credentials. The receiver is registered last, so only
     * connectivity changes from this point on can trigger binding.
     */
    private void ApConfigFinish() {
        bindProgress1.setProgressDone(0);
        bindProgress2.setProgressIng(true);
        //开始正式联网
        addH1MainCircleProgress.setProgress(40, 40);
        SSIDWithPasswordCache.saveSSIDWithPassword(context, ssid, password);

        if (!AlvalixService.isServiceRunning()) {
            Log.d(TAG, "startService() called");

            Intent intent = new Intent(context, AlvalixService.class);
            // From API 26 on, the service is started as a foreground service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // From API 33 on, an export flag is required. RECEIVER_NOT_EXPORTED still lets system
        // broadcasts such as CONNECTIVITY_ACTION through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mChangeBroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mChangeBroadcast, intentFilter);
        }


        hadRegisterReceiver = true;
        Log.d(TAG, "ApConfigFinish() called 注冊網絡監聽");

    }


    /**
     * Hides the progress frame, shows the next button and cancels any bind in progress. Only type
     * 2 reveals the retry button as a manual-connect action; types 1 and 3 show just the message.
     */
    private void showErrorFrame(int type, String msg) {
        addH1MainFrame.setVisibility(View.GONE);
        addH1ErrorFrame.setVisibility(View.VISIBLE);
        addH1NextBtn.setVisibility(View.VISIBLE);
        stopall();
        if (type == 2) {//网络未连上
            addH1ErrorTips.setText(msg);
            addH1RetryBtn.setText(msg + "\n" + getString(R.string.cant_connect_wifi_try_handle_connect));

            addH1RetryBtn.setVisibility(View.VISIBLE);
            addH1RetryBtn.setText(R.string.connec_manually);

        } else {//ap配网 网络失败
            addH1ErrorTips.setText(msg);
        }

    }

    /**
     * Only cancels if a bind was actually started; a null iBindingGateway means doBindGateway
     * never ran.
     */
    private void stopall() {
        if (iBindingGateway != null) {
            iBindingGateway.cancelBind();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scanStartPending && scanHandler != null) {
            scanHandler.removeCallbacks(scanStart);
        }
        if (apScan != null) {
            apScan.cancel();
        }
        if (apConfig != null) {
            apConfig.cancelConfig();
        }
    }

    /**
     * Retry opens the system Wi-Fi picker so the user can join a network by hand; next closes the
     * screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_H1_retry_btn:
                Intent intent = new Intent();
                intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                startActivity(intent);
                break;
            case R.id.add_H1_next_tn:
                finish();
                break;
        }
    }


    // 监听到网络已切换到预设值
    private void doBindGateway() {
        // Reached from the receiver's delayed post after the phone has left the device's AP.
        if (!isBinding) {
            isBinding = true;
            Log.e(TAG, "1bindingWifiLock-->GO: ");
            iBindingGateway = AlvalixApi.bindingGateway(deviceInfo.getMac(), setUpTime, new BindingGatewayListener() {
                @Override
                public void onBindResult(int result, DoorLockGateway doorLockGateway, String errorMessage) {
                    Log.d(TAG, "onBindResult() called with: result = [" + result + "], doorLockGateway = [" + doorLockGateway + "], errorMessage = [" + errorMessage + "]");
                    // Result 0 opens the success screen with the returned gateway and closes this
                    // one; any other result shows an error frame.
                    if (result == 0) {
                        addH1RetryBtn.setVisibility(View.GONE);
                        addH1NextBtn.setVisibility(View.GONE);
                        isConnectNew = false;
                        addH1MainTips.setText(R.string.bind_nb_success);
                        Intent intent = new Intent(context, WifiBoxConfigSuccessActivity.class);
                        intent.putExtra("doorLockGateway", doorLockGateway);
                        startActivity(intent);
                        finish();
                    } else {
                        if (isConnectNew) {
                            showErrorFrame(2, getString(R.string.net_disconnect));
                        } else {
                            showErrorFrame(3, ErrorMessage.bindingGateway(result, errorMessage));
                        }
                    }
                }

                @Override
                public void onTimeCountdown(int currentValue) {
                    Log.d(TAG, "onTimeCountdown() called with: countdown = [" + currentValue + "]");
                    // Every tick sets the same progress whatever currentValue is.
                    addH1MainCircleProgress.setProgress(99, 10);
                }
            });


        }
    }


    /**
     * Registered in ApConfigFinish and unregistered in onDestroy. An SSID without "iLinkBox" is
     * taken as proof that the phone is back on a normal network.
     */
    public class ConnecteChangeBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "监听到网络切换 onReceive() called with: context = [" + context + "], intent = [" + intent + "]");

            if (NetworkUtil.isWifiConnected(context)) {
                String curentWifiSSID = NetworkUtil.getCurentWifiSSID(context);
                Log.e(TAG, "“监听到网络切换--》" + curentWifiSSID);
                if (!curentWifiSSID.contains("iLinkBox")) {
                    // Binding waits 3 s after the switch. Repeated broadcasts may post several
                    // runs, but isBinding lets only the first one bind.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doBindGateway();


                        }
                    }, 3 * 1000);

                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (scanStartPending && scanHandler != null) {
            scanHandler.removeCallbacks(scanStart);
            scanHandler.postDelayed(scanStart, 500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared first, so a second pass could not unregister twice.
        if (hadRegisterReceiver) {
            hadRegisterReceiver = false;
            unregisterReceiver(mChangeBroadcast);
        }

        // Cancels a pending bind so its listener does not act on a finished screen.
        stopall();


    }
}
