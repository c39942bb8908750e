/*
 * First of two agreement screens between entering Wi-Fi credentials and access-point
 * configuration. It receives the SSID, password and network id from AddWifiLockSetWifiActivity and
 * gates the next button behind a tickable agreement row. On next it passes the same three values
 * to AddWifiLockConfirm2Activity and finishes, so back from that screen leads to the credentials
 * screen, which stays open.
 */
package com.alvalix.smart.activity.adddevice;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

public class AddWifiLockConfirmActivity extends BaseActivity implements View.OnClickListener {

    private View preview_tv;
    private View confirm_ll;
    private ImageView confirm_iv;
    private View next_btn;

    private String ssid;
    private String password;
    private int networkId;

    private  WifiManager wifiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wifi_lock_confirm);
        Intent intent = getIntent();
        ssid = intent.getStringExtra("ssid");
        password = intent.getStringExtra("password");
        // -1 means no network id, matching the initial value AddWifiLockSetWifiActivity sends when
        // it could read no connection info.
        networkId = intent.getIntExtra("networkId", -1);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        initView();
        initEvent();
    }

    @Override
    protected void setStatuBar() {
        UltimateBarX.statusBarOnly(AddWifiLockConfirmActivity.this)
                .fitWindow(true)
                .colorRes(R.color.colorPrimary)
                .light(true)
                .lvlColorRes(R.color.colorPrimary)
                .apply();
    }

    private void initView() {
        preview_tv = findViewById(R.id.preview_tv);
        confirm_ll = findViewById(R.id.confirm_ll);
        confirm_iv = findViewById(R.id.confirm_iv);
        next_btn = findViewById(R.id.next_btn);

    }

    private void initEvent() {
        preview_tv.setOnClickListener(this);
        confirm_ll.setOnClickListener(this);
        next_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.preview_tv:
                finish();
                break;
            case R.id.confirm_ll:
                // The button's enabled flag doubles as the ticked state. Each tap flips it and
                // sets the matching agree icon, so the two cannot drift apart.
                if (next_btn.isEnabled()) {
                    confirm_iv.setImageResource(R.drawable.agree_nor_icon);
                    next_btn.setEnabled(false);
                } else {
                    confirm_iv.setImageResource(R.drawable.agree_sel_icon);
                    next_btn.setEnabled(true);
                }
                break;
            case R.id.next_btn:
                // The request to enable Wi-Fi is made before moving on, but the next screen is
                // started regardless of its outcome.
                if (!wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(true);
                }
                Intent intent = new Intent(context, AddWifiLockConfirm2Activity.class);
                intent.putExtra("ssid", ssid);
                intent.putExtra("password", password);
                intent.putExtra("networkId", networkId);
                startActivity(intent);
                // Finishing here keeps only one of the two confirmation screens on the back stack
                // at a time.
                finish();
                break;
        }
    }
}
