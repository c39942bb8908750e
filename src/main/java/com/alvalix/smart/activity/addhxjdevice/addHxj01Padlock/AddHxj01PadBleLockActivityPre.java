/*
 * Introductory step for adding the padlock: it plays the setup sound while visible, resets
 * Bluetooth state on every resume, and offers either the search screen or the failure tips.
 */
package com.alvalix.smart.activity.addhxjdevice.addHxj01Padlock;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.adddevice.ConfigFailedTipsActivity;
import com.alvalix.smart.databinding.ActivityAddBlePadLockBinding;
import com.alvalix.smart.util.AlarmUtils;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.ble.api.BleApi;

public class AddHxj01PadBleLockActivityPre extends BaseActivity {


    NavigationBar navigationBar;
    ImageView h1IconIv;
    Button searchBleDevicesBtn;
    TextView cantInitLinkTv;
    private MediaPlayer Ringtone;

    private void getContentView() {
        ActivityAddBlePadLockBinding inflate = ActivityAddBlePadLockBinding.inflate(getLayoutInflater());
        navigationBar = inflate.navigationBar2;
        h1IconIv = inflate.h1IconIv;
        searchBleDevicesBtn = inflate.searchBleDevicesBtn;
        cantInitLinkTv = inflate.cantInitLinkTv;
        inflate.searchBleDevicesBtn.setOnClickListener(v -> onViewClicked(v));
        inflate.cantInitLinkTv.setOnClickListener(v -> onViewClicked(v));
        setContentView(inflate.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();

    }

    /**
     * Runs on each return, so coming back from the search screen restarts the sound and clears any
     * BLE state and scan left by it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Ringtone = AlarmUtils.startAlarm(R.raw.padlock_init, true);
        BleApi.clearAllBle();
        BleApi.cancelScanAll();
    }

    /**
     * Stops the sound when the screen is hidden; onResume starts it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AlarmUtils.stopAlarm(Ringtone, true);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchBleDevices_btn:
                // This screen is not finished, so the search screen's retry button, which only
                // calls finish, returns here.
                Intent intent00 = new Intent(AddHxj01PadBleLockActivityPre.this, AddHxj01PadBleLockActivity.class);
                startActivity(intent00);
                break;
            case R.id.cant_init_link_tv:
                Intent intent01 = new Intent(AddHxj01PadBleLockActivityPre.this, ConfigFailedTipsActivity.class);
                // Reason 1 marks the tips as opened from this step; the search screen sends 2.
                intent01.putExtra("reason", 1);
                startActivity(intent01);
                break;
        }
    }
}
