/*
 * Shows a submenu of locks that are added without BLE (gateway door lock, Wi-Fi lock and NB-IoT
 * lock) and opens the setup screen for the tapped row. getContentView wires all three rows to
 * onViewClicked before setting the content view.
 */
package com.alvalix.smart.activity.addhxjdevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.adddevice.AddGateDoorLockActivity;
import com.alvalix.smart.activity.adddevice.AddNBLockActivity;
import com.alvalix.smart.activity.adddevice.AddWifiLockSetWifiActivity;
import com.alvalix.smart.databinding.ActivityAddUnBleDeviceBinding;
import com.alvalix.smart.view.AddNetworkDeviceItem;
import com.alvalix.smart.view.NavigationBar;

public class AddUnBleDeviceActivity extends BaseActivity {

    NavigationBar navigationBar;
    AddNetworkDeviceItem gatewayDoorlockItem;
    AddNetworkDeviceItem wifiLockItem;
    AddNetworkDeviceItem nbIotLockItem;

    private void getContentView() {
        ActivityAddUnBleDeviceBinding binding = ActivityAddUnBleDeviceBinding.inflate(getLayoutInflater());
        navigationBar = binding.navigationBar2;
        gatewayDoorlockItem = binding.gatewayDoorlockItem;
        wifiLockItem = binding.wifiLockItem;
        nbIotLockItem = binding.nbIotLockItem;
        binding.gatewayDoorlockItem.setOnClickListener(this::onViewClicked);
        binding.wifiLockItem.setOnClickListener(this::onViewClicked);
        binding.nbIotLockItem.setOnClickListener(this::onViewClicked);
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
    }

    /**
     * Picks the target activity by view id; ids not listed do nothing. This screen never calls
     * finish, so it stays on the back stack and Back from a setup screen returns here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gatewayDoorlock_item:
                startActivity(new Intent(this, AddGateDoorLockActivity.class));
                break;
            case R.id.wifiLock_item:
                startActivity(new Intent(this, AddWifiLockSetWifiActivity.class));
                break;
            case R.id.nb_iotLock_item:
                startActivity(new Intent(this, AddNBLockActivity.class));
                break;
        }
    }
}
