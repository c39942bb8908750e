/*
 * Puts a gateway on the user's Wi-Fi and then binds it, showing a countdown for each of the two
 * stages. onCreate starts the airlink setup with the SSID, the connected BSSID and the password,
 * and a handler counts down 60 seconds of setup. It also records the phone's Wi-Fi IP and a start
 * time in seconds. Setup success is detected in one of two ways. The first is onAirlinkResult with
 * a MAC. The second is an mDNS result whose config IP matches the phone's and whose config time is
 * later than the start. The isConfigSuccess flag lets only the first of these stop the countdown,
 * save the SSID and password, and request binding. onBindResult then opens the success screen or
 * the failure screen. If the countdown runs out, a dialog leads either to the failure screen or to
 * a gateway search.
 */
package com.alvalix.smart.activity.adddevice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.espressif.iot.esptouch.util.EspWifiAdminSimple;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.sharedpreference.SSIDWithPasswordCache;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.IAirlinkConfig;
import com.talrilia.smart.api.MdnsApi;
import com.talrilia.smart.api.common.AirlinkConfigListener;
import com.talrilia.smart.api.common.BindingGatewayListener;
import com.talrilia.smart.api.common.OnMdnsSearchListener;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.MdnsGatewayInfo;
import com.talrilia.smart.core.NtpTimeInstance;
import com.talrilia.smart.util.StringUtil;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.List;

/**
 * 网关配置网络界面
 */
public class AddWifiBoxConfigActivity extends BaseActivity implements View.OnClickListener, BindingGatewayListener, AirlinkConfigListener,
        DialogFragmentButton.OnButtonClickListener, DialogInterface.OnCancelListener, OnMdnsSearchListener {

    private static final String TAG = "AddWifiBoxConfigActivit";

    private View cancel_tv;

    private IAirlinkConfig airlinkConfig;
    private ImageView gearBig_iv;
    private ImageView gearSmall_iv;
    private String ssid;
    private String password;
    private View config_pb;
    private View config_success_iv;
    private View bind_pb;
    private View bind_success_iv;
    private TextView bindSecond_tv;
    /**
     * Seconds left in the setup stage, starting at 60. Each countdown message shows the value and
     * then lowers it by one.
     */
    private int configTimeout = 60;
    /**
     * The only message type the handler sends itself. It repeats once per second until the count
     * reaches 0 with the screen resumed, or the messages are removed.
     */
    private static final int WHAT_CONFIG_COUNTDOWN = 1;   //配网倒计时
    private TextView configSecond_tv;
    /**
     * Replaced in full by each mDNS search result.
     */
    private List<MdnsGatewayInfo> gatewayInfos = new ArrayList<>();
    /**
     * The phone's Wi-Fi IP as a dotted string. It is compared with the config IP each gateway
     * reports over mDNS.
     */
    private String configIp;
    /**
     * NTP time in seconds, taken when the screen opens. Only gateways whose config time is
     * strictly later count as set up. For example, with a start of 1000, a config time of 1005
     * matches and 1000 does not. The same value is also sent with the binding request.
     */
    private long setUpTime;
    /**
     * Set by whichever detection path succeeds first, so binding is requested only once.
     */
    private boolean isConfigSuccess;

    /**
     * The handler is built on the creating thread's looper, which is the main thread here, so
     * handleMessage can update views directly.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_CONFIG_COUNTDOWN:
                    // Worked trace: the first message shows 60 and stores 59. The message that
                    // shows 46 stores 45 and starts the mDNS search, about 15 seconds in. Searches
                    // are then repeated when the stored value is 40, 35, 30, 25, 20 and 15.
                    if (configTimeout > 0) {
                        configSecond_tv.setText(String.format(getString(R.string.second), configTimeout + ""));
                        configTimeout--;
                        handler.sendEmptyMessageDelayed(WHAT_CONFIG_COUNTDOWN, 1000);
                        if (configTimeout <= 45 && configTimeout >= 15 && configTimeout % 5 == 0) {
                            if (configTimeout == 45) {
                                MdnsApi.startSearch(context, AddWifiBoxConfigActivity.this);
                            } else {
                                MdnsApi.search(context);
                            }
                        }
                    } else {
                        // If the screen is not resumed when time runs out, the dialog is held back
                        // and the check is repeated each second until the screen is resumed.
                        if (!isResumed) {
                            handler.sendEmptyMessageDelayed(WHAT_CONFIG_COUNTDOWN, 1000);
                            return;
                        }
                        MdnsApi.clear(context);
                        configSecond_tv.setVisibility(View.GONE);
                        DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
                        dialogFragmentButton.setTitle(getString(R.string.warm_tip));
                        dialogFragmentButton.setContent(getString(R.string.device_wifi_connected_voice_tip));
                        dialogFragmentButton.setLeftButtonText(getString(R.string.no));
                        dialogFragmentButton.setRightButtonText(getString(R.string.yes));
                        // Cancelling the dialog or tapping the left button opens the setup-failed
                        // screen. The right button opens the gateway search instead.
                        dialogFragmentButton.setOnCancelListener(AddWifiBoxConfigActivity.this);
                        dialogFragmentButton.setOnButtonClickListener(AddWifiBoxConfigActivity.this);
                        dialogFragmentButton.show(getSupportFragmentManager(), "");
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wifi_box_config);
        ssid = getIntent().getStringExtra("ssid");
        password = getIntent().getStringExtra("password");
        initView();
        initEvent();
        // The countdown message is queued inside startAirlink, before configIp and setUpTime are
        // set. The first mDNS comparison only happens about 15 seconds later, so both values are
        // ready by then.
        startAirlink();
        configIp = getWifiIp();
        setUpTime = NtpTimeInstance.getInstance().getNtpTimeMillis() / 1000;
    }

    @Override
    protected void setStatuBar() {
        UltimateBarX.statusBarOnly(this)
                .fitWindow(true)
                .colorRes(R.color.colorPrimary)
                .light(true)
                .lvlColorRes(R.color.colorPrimary)
                .apply();
    }

    private void initView() {
        cancel_tv = findViewById(R.id.cancel_tv);
        gearBig_iv = findViewById(R.id.gearBig_iv);
        gearSmall_iv = findViewById(R.id.gearSmall_iv);
        config_pb = findViewById(R.id.config_pb);
        config_success_iv = findViewById(R.id.config_success_iv);
        bind_pb = findViewById(R.id.bind_pb);
        bind_success_iv = findViewById(R.id.bind_success_iv);
        configSecond_tv = findViewById(R.id.configSecond_tv);
        bindSecond_tv = findViewById(R.id.bindSecond_tv);
        startAnim();
    }

    private void initEvent() {
        cancel_tv.setOnClickListener(this);
    }

    private void startAirlink() {
        handler.sendEmptyMessage(WHAT_CONFIG_COUNTDOWN);
        // Airlink results come back to onAirlinkResult on this activity.
        airlinkConfig = AlvalixApi.airlinkConfig(ssid, EspWifiAdminSimple.getWifiConnectedBssid(this), password, this);
        trackCustomKVEvent("配置网关_发送命令");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                // Airlink is cancelled before the screen closes, here and on back press.
                airlinkConfig.cancelAirlink();
                MdnsApi.clear(context);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        airlinkConfig.cancelAirlink();
        MdnsApi.clear(context);
    }

    private void startAnim() {
        if (gearBig_iv != null) {
            Animation rotateAnim = AnimationUtils.loadAnimation(context, R.anim.gear_rotate1);
            gearBig_iv.startAnimation(rotateAnim);
        }
        if (gearSmall_iv != null) {
            Animation rotateAnim = AnimationUtils.loadAnimation(context, R.anim.gear_rotate2);
            gearSmall_iv.startAnimation(rotateAnim);
        }
    }

    private void stopAnim() {
        if (gearBig_iv != null) {
            gearBig_iv.clearAnimation();
        }
        if (gearSmall_iv != null) {
            gearSmall_iv.clearAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAnim();
        // Removes any pending countdown message so the handler does not run after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBindResult(int result, DoorLockGateway doorLockGateway, String message) {
        trackCustomKVEvent("绑定网关_结果", result);
        // A result of 0 means the gateway was bound. Any other code is turned into a readable
        // reason for the failure screen.
        if (result == 0) {
            bind_pb.setVisibility(View.INVISIBLE);
            bind_success_iv.setVisibility(View.VISIBLE);
            Intent intent = new Intent(context, WifiBoxConfigSuccessActivity.class);
            intent.putExtra("doorLockGateway", doorLockGateway);
            startActivity(intent);
            // This screen closes after either outcome, so back does not return to it.
            finish();
        } else {
            Intent intent = new Intent(context, BindGatewayFailedActivity.class);
            intent.putExtra("failedReason", ErrorMessage.bindingGateway(result, message));
            startActivity(intent);
            finish();
        }
    }

    /**
     * Called by the binding listener with the seconds left. At 0 or below the binding countdown
     * text is hidden.
     */
    @Override
    public void onTimeCountdown(int time) {
        if (time > 0) {
            bindSecond_tv.setText(String.format(getString(R.string.second), time + ""));
        } else {
            bindSecond_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAirlinkResult(final String mac) {
        // An empty MAC is ignored. So is a result that arrives after either path has already
        // succeeded.
        if (!StringUtil.isEmpty(mac) && !isConfigSuccess) {
            trackCustomKVEvent("配置网关_结果", 0);
            isConfigSuccess = true;
            MdnsApi.clear(context);
            SSIDWithPasswordCache.saveSSIDWithPassword(context, ssid, password);
            configSecond_tv.setVisibility(View.GONE);
            // Stopping the countdown here also stops the timeout dialog and any later mDNS
            // searches.
            handler.removeMessages(WHAT_CONFIG_COUNTDOWN);
            bindSecond_tv.setVisibility(View.VISIBLE);
            config_pb.setVisibility(View.INVISIBLE);
            config_success_iv.setVisibility(View.VISIBLE);
            // Binding replies come to onBindResult and onTimeCountdown.
            AlvalixApi.bindingGateway(mac, setUpTime, AddWifiBoxConfigActivity.this);
            trackCustomKVEvent("绑定网关_发送命令");
        }
    }

    @Override
    public void onLeftButtonClick(View v) {
        airlinkConfig.cancelAirlink();
        startActivity(new Intent(context, ConfigGatewayFailedActivity.class));
        finish();
    }

    /**
     * No action is taken here. The timeout dialog only sets left and right button texts.
     */
    @Override
    public void onCenterButtonClick(View v) {
    }

    @Override
    public void onRightButtonClick(View v) {
        airlinkConfig.cancelAirlink();
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("searchType", "wifiBox");
        startActivity(intent);
        finish();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        airlinkConfig.cancelAirlink();
        startActivity(new Intent(context, ConfigGatewayFailedActivity.class));
        finish();
    }

    private String getWifiIp() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            // formatIpAddress turns the int address into a dotted IPv4 string. Null is returned
            // only when there is no connection info at all.
            return Formatter.formatIpAddress(wifiInfo.getIpAddress());
        }
        return null;
    }

    @Override
    public void onMdnsSearchResult(List<MdnsGatewayInfo> gatewayInfos) {
        this.gatewayInfos.clear();
        // The list is copied first, and the loop runs over the copy.
        this.gatewayInfos.addAll(gatewayInfos);
        for (MdnsGatewayInfo info : this.gatewayInfos) {
            // Needs three things: the same config IP as this phone, a config time later than
            // setUpTime, and no earlier success. The flag stops any later matching entries in the
            // same list from binding again.
            if (StringUtil.isEqual(configIp, info.getConfigIp()) && info.getConfigTime() > setUpTime && !isConfigSuccess) {
                isConfigSuccess = true;
                MdnsApi.clear(context);
                SSIDWithPasswordCache.saveSSIDWithPassword(context, ssid, password);
                configSecond_tv.setVisibility(View.GONE);
                handler.removeMessages(WHAT_CONFIG_COUNTDOWN);
                bindSecond_tv.setVisibility(View.VISIBLE);
                config_pb.setVisibility(View.INVISIBLE);
                config_success_iv.setVisibility(View.VISIBLE);
                // Starts the same binding as the airlink path, but with the MAC reported over
                // mDNS. Unlike that path, no tracking event is sent here.
                AlvalixApi.bindingGateway(info.getMac(), setUpTime, AddWifiBoxConfigActivity.this);
            }
        }
    }
}
