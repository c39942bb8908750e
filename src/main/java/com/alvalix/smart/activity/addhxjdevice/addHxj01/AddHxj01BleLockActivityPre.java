/*
 * Shows the screen before a Bluetooth lock scan. It binds the layout's views, plays the looping
 * lock_init sound while the screen is in the foreground, and routes the two clickable views to
 * either the scan activity or the config-failed tips. The sound starts in onResume and stops in
 * onPause, so ringtone always holds the player from the latest resume.
 */
package com.alvalix.smart.activity.addhxjdevice.addHxj01;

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
import com.alvalix.smart.databinding.ActivityAddBleLockBinding;
import com.alvalix.smart.util.AlarmUtils;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.ble.api.BleApi;

public class AddHxj01BleLockActivityPre extends BaseActivity {

    NavigationBar navigationBar;
    ImageView h1IconIv;
    Button searchBleDevicesBtn;
    TextView cantInitLinkTv;

    /**
     * Set only in onResume; onPause uses it to stop that same player.
     */
    private MediaPlayer ringtone;

    private void getContentView() {
        ActivityAddBleLockBinding binding = ActivityAddBleLockBinding.inflate(getLayoutInflater());
        navigationBar = binding.navigationBar2;
        h1IconIv = binding.h1IconIv;
        searchBleDevicesBtn = binding.searchBleDevicesBtn;
        cantInitLinkTv = binding.cantInitLinkTv;
        // Both listeners go to onViewClicked, which branches on the clicked view's id.
        binding.searchBleDevicesBtn.setOnClickListener(v -> onViewClicked(v));
        binding.cantInitLinkTv.setOnClickListener(v -> onViewClicked(v));
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both startAlarm and stopAlarm receive true as their second argument.
        ringtone = AlarmUtils.startAlarm(R.raw.lock_init, true);
        // Called on every resume, including a return from the scan screen or the tips screen.
        BleApi.clearAllBle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AlarmUtils.stopAlarm(ringtone, true);
    }

    public void onViewClicked(View view) {
        Intent intent;
        int id = view.getId();
        if (id == R.id.searchBleDevices_btn) {
            intent = new Intent(this, AddHXJ01BleActivity.class);
            startActivity(intent);
        } else if (id == R.id.cant_init_link_tv) {
            intent = new Intent(this, ConfigFailedTipsActivity.class);
            // Both pre-scan screens send reason 1 to ConfigFailedTipsActivity.
            intent.putExtra("reason", 1);
            startActivity(intent);
        }
    }
}
