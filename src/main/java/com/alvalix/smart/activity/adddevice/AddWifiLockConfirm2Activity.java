/*
 * Last confirmation before access-point configuration. The user must tick an agreement row, which
 * enables the next button. Pressing next hands the SSID, password and network id from
 * AddWifiLockConfirmActivity to ApConfigActivity unchanged. The button's enabled state is the only
 * record of whether the row is ticked. The screen finishes itself on leaving, so back from the
 * configuration screen skips it.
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

public class AddWifiLockConfirm2Activity extends BaseActivity implements View.OnClickListener{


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
        setContentView(R.layout.activity_add_wifi_lock_confirm2);
        Intent intent = getIntent();
        ssid = intent.getStringExtra("ssid");
        password = intent.getStringExtra("password");
        // Defaults to -1 when the extra is absent; ssid and password are simply null in that case.
        networkId = intent.getIntExtra("networkId",-1);
        // The Wi-Fi service is taken from the application context, so the manager is not tied to
        // this activity instance.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        initView();
        initEvent();
    }
    @Override
    protected void setStatuBar() {
        UltimateBarX.statusBarOnly(AddWifiLockConfirm2Activity.this)
                .fitWindow(true)
                .colorRes(R.color.colorPrimary)
                .light(true)
                .lvlColorRes(R.color.colorPrimary)
                .apply();
    }

    private void initView(){
        preview_tv = findViewById(R.id.preview_tv);
        confirm_ll = findViewById(R.id.confirm_ll);
        confirm_iv = findViewById(R.id.confirm_iv);
        next_btn = findViewById(R.id.next_btn);

    }
    private void initEvent(){
        preview_tv.setOnClickListener(this);
        confirm_ll.setOnClickListener(this);
        next_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.preview_tv:
                finish();
                break;
            case R.id.confirm_ll:
                // Each tap flips the state. An enabled button means ticked, so it is disabled and
                // the unselected icon is shown, and the other way round; the icon and button
                // always change together.
                if (next_btn.isEnabled()) {
                    confirm_iv.setImageResource(R.drawable.agree_nor_icon);
                    next_btn.setEnabled(false);
                } else {
                    confirm_iv.setImageResource(R.drawable.agree_sel_icon);
                    next_btn.setEnabled(true);
                }
                break;
            case R.id.next_btn:
                // Wi-Fi is switched on only when it reports disabled. ApConfigActivity starts
                // whether or not that request takes effect.
                if (!wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(true);
                }
                Intent intent = new Intent(context, ApConfigActivity.class);
                intent.putExtra("ssid", ssid);
                intent.putExtra("password", password);
                intent.putExtra("networkId",networkId);
                startActivity(intent);
                finish();
                break;
        }
    }
}
