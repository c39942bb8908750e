/*
 * Guides the user onto a device's WiFi hotspot and reports back once the phone has joined it.
 * onCreate reads the image, the hotspot name and the device type from the intent and shows them.
 * It then starts a CountDownTimer whose once-a-second ticks call checkConnectWiFi. When the
 * cat-eye-lock hotspot is detected, onConnectedWiFiSuccess stops the timer, sets
 * ConnectAPDeviceWiFiSuccessCode and closes the page, so the caller must start this page with
 * startActivityForResult.
 */
package com.alvalix.smart.activity.addhxjdevice.cateyelock;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.adddevice.ConfigFailedTipsActivity;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.databinding.ActivityConnectApDeviceWifiGuideBinding;
import com.alvalix.smart.util.NetworkUtil;
import com.talrilia.smart.util.PhoneUtil;

/**
 * 设备WiFi连接教程页面
 */
public class ConnectAPDeviceWiFiGuideActivity extends BaseActivity {
    private static final String TAG = "ConnectAPDeviceWiFiGuideActivity";

    /// 标识连接的设备类型
    public static final int ConnectWiFiDeviceType_CatEyeLock    = 0x01;

    public static final int AddCatEyeLockGuideActivityRequestCode = 9000;
    public static final int DeviceScanWiFiActivityRequestCode = 9001;
    public static final int EnterWiFiNamePasswordActivityRequestCode = 9002;
    public static final int AddWiFiCatEyeLockActivityRequestCode = 9003;
    public static final int ConnectAPDeviceWiFiSuccessCode = 9701;

    private int imgNameSrcId;
    private String apWiFiName;
    private int curDeviceType;
    ImageView guideImgView;
    TextView tipsTextView;

    private CountDownTimer timer;
    /**
     * Set once the success result has been sent; every later tick or call then returns early,
     * because the timer may fire again before the page finishes closing.
     */
    private boolean isPushNextActivity = false;//防止多次跳转页面

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling timer so no tick runs checkConnectWiFi after the page is destroyed.
        cancelTimer();
    }

    private void getContentView() {
        ActivityConnectApDeviceWifiGuideBinding binding = ActivityConnectApDeviceWifiGuideBinding.inflate(getLayoutInflater());
        guideImgView = binding.imgviewGuide;
        tipsTextView = binding.tvTips;
        binding.btnConnectDeviceWifi.setOnClickListener(this::onClick);
        binding.tvFaq.setOnClickListener(this::onClick);
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();

        loadDefaultData();

        updateView();

        startTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: " + TAG);
    }


    private void loadDefaultData() {
        if (PhoneUtil.isCN(context)) {
            imgNameSrcId = getIntent().getIntExtra("ImgSrcId", R.drawable.wifi_img);
        } else {
            imgNameSrcId = getIntent().getIntExtra("ImgSrcId", R.drawable.wifi_img_en);
        }
        apWiFiName = getIntent().getStringExtra("APWiFiName");
        // Without a deviceType extra the cat-eye lock is assumed; it is the only type
        // checkConnectWiFi tests, so any other type never reports success.
        curDeviceType = getIntent().getIntExtra("deviceType", ConnectWiFiDeviceType_CatEyeLock);
    }

    private void updateView() {
        guideImgView.setImageResource(imgNameSrcId);

        String tipsString = String.format(getString(R.string.Localizable_connectWiFiGuide), apWiFiName);
        tipsTextView.setText(tipsString);
    }


    private void startTime() {
        if (timer != null) {
            timer.cancel();
        }
        // 172800 * 1000 is 172,800,000 ms, which still fits in an int, so the countdown ticks once
        // a second for 172800 seconds; onFinish is empty, so polling simply stops after that.
        timer = new CountDownTimer(172800 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                Log.d(TAG, "onTick: 定时器：" + l/1000);
                checkConnectWiFi();
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }

    private void cancelTimer() {
        if (timer != null) {
            Log.d(TAG, "cancelTimer: 取消定时器");
            timer.cancel();
            timer = null;
        }
    }


    //检查WiFi是否连接
    private void checkConnectWiFi() {
        // While the app is in the background the tick is skipped but the timer keeps running, so
        // checking resumes on the first tick after the app returns to the foreground.
        if (AlvaLixApplication.getIsOnForeground()) {

        } else {
            Log.d(TAG, "checkConnectWiFi: App在后台，等待App回到前台");
            return;
        }

        if (isPushNextActivity) {
            return;
        }

        if (curDeviceType == ConnectWiFiDeviceType_CatEyeLock) {
            if (NetworkUtil.isCatEyeLockSSID(this)) {
                Log.d(TAG, "checkConnectWiFi: 已连接设备热点");
                onConnectedWiFiSuccess();
            } else {
                Log.d(TAG, "checkConnectWiFi: 没有连接设备热点");
            }
        }
    }

    private void onConnectedWiFiSuccess() {
        if (isPushNextActivity) {
            return;
        }
        Log.d(TAG, "onConnectedWiFiSuccess: 连接设备热点成功返回上一页");
        // The timer is stopped and the flag set before the result is sent, so no later tick can
        // send a second result. The caller's onActivityResult then sees
        // ConnectAPDeviceWiFiSuccessCode and moves on.
        cancelTimer();
        isPushNextActivity = true;
        setResult(ConnectAPDeviceWiFiSuccessCode, null);
        onBackPressed();
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_connect_device_wifi) {
            Log.d(TAG, "点击去连接设备热点");
            Intent intent = new Intent();
            // Opens the system WiFi picker so the user can join the hotspot by hand; the running
            // timer notices the connection once the user comes back.
            intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
            startActivity(intent);
        } else if (id == R.id.tv_faq) {
            Log.d(TAG, "点击无法连接设备热点");
            Intent intent = new Intent(this, ConfigFailedTipsActivity.class);
            intent.putExtra("reason", 4);
            startActivity(intent);
        }
    }
}
