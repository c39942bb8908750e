/*
 * Shows the pre-scan screen for this lock variant with its own layout. It binds the views, and its
 * two clickable views open the BLE scan activity or the config-failed tips with reason 1. No sound
 * plays and no BLE call is made; onResume and onPause only call super.
 */
package com.alvalix.smart.activity.addhxjdevice.addHxj01;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.adddevice.ConfigFailedTipsActivity;
import com.alvalix.smart.databinding.ActivityAddPdBleLockBinding;
import com.alvalix.smart.view.NavigationBar;

public class AddTxPinduoBleLockActivityPre extends BaseActivity {

    NavigationBar navigationBar;
    ImageView h1IconIv;
    Button searchBleDevicesBtn;
    TextView cantInitLinkTv;
    private void getContentView() {
        ActivityAddPdBleLockBinding binding = ActivityAddPdBleLockBinding.inflate(getLayoutInflater());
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
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    public void onViewClicked(View view) {
        Intent intent;
        int id = view.getId();
        if (id == R.id.searchBleDevices_btn) {
            // Opens the same scan activity that the HXJ01 pre-scan screen uses.
            intent = new Intent(this, AddHXJ01BleActivity.class);
            startActivity(intent);
        } else if (id == R.id.cant_init_link_tv) {
            intent = new Intent(this, ConfigFailedTipsActivity.class);
            intent.putExtra("reason", 1);
            startActivity(intent);
        }
    }
}
