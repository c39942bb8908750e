/*
 * Guides the user to join the lock's hotspot by hand and resumes setup once the phone is on it.
 * The type extra picks the image and hint, and the credentials are passed on so setup can restart
 * with them. While the screen is in front, a connectivity receiver checks the current SSID. In
 * type 1, a name containing "HXJIOT-WIFILOCK" relaunches ApConfigActivity; in type 2, one
 * containing "iLinkBox" opens AddwifiBoxApActivity. Either match finishes this screen. The Wi-Fi
 * button hands the network change to the system picker.
 */
package com.alvalix.smart.activity.adddevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.andy.apconfiglib.ApWifi;
import com.andy.apconfiglib.LogUtil;
import com.bumptech.glide.Glide;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.util.NetworkUtil;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

public class ApConfigFailedGuideConnectActivity extends BaseActivity implements View.OnClickListener {
    private View close_iv;
    private View setWifi_btn;
    private View tip_tv;
    private ImageView mobile_image_ap;
    private TextView mobile_tv_ap;
    private String ssid;
    private String password;
    private int networkId;
    /**
     * 1 (ApConfigFailedTipsActivity.CONNECT_FAIL) means the lock hotspot and 2 the iLinkBox
     * hotspot. A missing extra gives 0, where neither receiver branch acts.
     */
    private int type;
    ConnecteChangeBroadcast mChangeBroadcast = new ConnecteChangeBroadcast();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ap_config_failed_guide_connect);
        Intent intent = getIntent();
        ssid = intent.getStringExtra("ssid");
        password = intent.getStringExtra("password");
        networkId = intent.getIntExtra("networkId", -1);
        type=intent.getIntExtra("type",0);

        initView();
        initEvent();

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
        close_iv = findViewById(R.id.close_iv);
        tip_tv = findViewById(R.id.tip_tv);
        setWifi_btn = findViewById(R.id.setWifi_btn);
        mobile_image_ap = findViewById(R.id.mobile_image_ap);
        mobile_tv_ap = findViewById(R.id.mobile_tv_ap);

        // Only type 1 gets the first image and hint; every other value, including 2 and 0, shows
        // the alternate pair. The image is loaded through the application context.
        Glide.with(AlvaLixApplication.getAppContext())
                .load(type == ApConfigFailedTipsActivity.CONNECT_FAIL ? R.drawable.mobile_wifi_img : R.drawable.mobile_wifi_img2)
                .into(mobile_image_ap);
        mobile_tv_ap.setText(getString(type == ApConfigFailedTipsActivity.CONNECT_FAIL ? R.string.handle_connect_wifi_tip : R.string.handle_connect_wifi_tip2));
    }

    private void initEvent() {
        close_iv.setOnClickListener(this);
        tip_tv.setOnClickListener(this);
        setWifi_btn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered here and removed in onPause, so SSID checks run only while
        // this screen is in front; returning from the system picker registers it again.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 (TIRAMISU) the receiver must be flagged as exported or not; it is
            // registered as not exported.
            registerReceiver(mChangeBroadcast, filter, Context.RECEIVER_NOT_EXPORTED);
        }else{
            registerReceiver(mChangeBroadcast, filter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mChangeBroadcast);
    }

    /**
     * 监控网络切换
     */
    public class ConnecteChangeBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtil.isWifiConnected(context)) {
                String connectSsid = ApWifi.getInstance(context).getSSID();
                // An empty or null SSID cannot be matched, so the broadcast is dropped.
                if(!TextUtils.isEmpty(connectSsid)){
                    if (connectSsid.contains("HXJIOT-WIFILOCK")) {
                        LogUtil.e("选择连接到..." + connectSsid);

                        // A hotspot match alone is not enough: only type 1 restarts setup, and
                        // other types stay on this screen.
                        if(type == ApConfigFailedTipsActivity.CONNECT_FAIL){
                            Intent intent1 = new Intent(context, ApConfigActivity.class);
                            intent1.putExtra("ssid", ssid);
                            intent1.putExtra("password", password);
                            intent1.putExtra("networkId", networkId);
                            startActivity(intent1);
                            finish();
                        }
                    }

                    //如果连接上了iLinkBox热点，就去AP配置
                    if (connectSsid.contains("iLinkBox") && type == 2) {
                        Intent wifiBoxApIntent = new Intent(context, AddwifiBoxApActivity.class);
                        wifiBoxApIntent.putExtra("ssid", ssid);
                        wifiBoxApIntent.putExtra("password", password);
                        wifiBoxApIntent.putExtra("networkId", networkId);
                        startActivity(wifiBoxApIntent);
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_iv) {
            finish();
        } else if (id == R.id.setWifi_btn) {
            Intent intent = new Intent();
            // This action opens the system Wi-Fi picker. Meanwhile this screen is paused and its
            // receiver stays unregistered until the user returns.
            intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
            startActivity(intent);
        } else if (id == R.id.tip_tv) {
            // The help page always opens in its connect-failure form, whatever type this screen
            // was started with.
            Intent tipIntent = new Intent(this, ApConfigFailedTipsActivity.class);
            tipIntent.putExtra(ApConfigFailedTipsActivity.REASON, ApConfigFailedTipsActivity.CONNECT_FAIL);//CONNECT_FAIL、BIND_FAIL
            startActivity(tipIntent);
        }
    }
}
