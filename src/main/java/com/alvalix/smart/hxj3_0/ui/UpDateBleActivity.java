/*
 * Firmware page of a Bluetooth lock, opened from the "more" menu after a version check. It shows
 * the lock's version ("currentVer") and, when the server offers a newer one ("version" with its
 * "updateUrl"), that version and the update button; without one it says the lock is up to date.
 * The button hands the same extras (mac, updateUrl, version, desLockId, lockType) to
 * FirmwareUpdateActivity, which downloads and writes the firmware; its result version becomes the
 * current one and is passed back to the caller.
 */
package com.alvalix.smart.hxj3_0.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.bluetooth.FirmwareUpdateActivity;
import com.alvalix.smart.databinding.ActivityUpDateBleBinding;
import com.talrilia.smart.util.StringUtil;

public class UpDateBleActivity extends BaseActivity {

    private static final int REQUEST_CODE_FIRMWARE = 1;

    private ActivityUpDateBleBinding binding;
    private String updateUrl;
    private String version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpDateBleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        updateUrl = getIntent().getStringExtra("updateUrl");
        version = getIntent().getStringExtra("version");
        showCurrent(getIntent().getStringExtra("currentVer"));
        if (hasUpdate()) {
            binding.newVer.setVisibility(View.VISIBLE);
            binding.newestTv.setText(version);
            binding.textViewContent.setVisibility(View.GONE);
            binding.buttonUpdata.setVisibility(View.VISIBLE);
        } else {
            binding.newVer.setVisibility(View.GONE);
            binding.newestTv.setVisibility(View.GONE);
            binding.textViewContent.setText(R.string.Localizable_LatestVersion);
            binding.buttonUpdata.setVisibility(View.GONE);
        }
        binding.linearLayoutBack.setOnClickListener(v -> finish());
        binding.buttonUpdata.setOnClickListener(v -> startUpdate());
    }

    private boolean hasUpdate() {
        return !StringUtil.isEmpty(updateUrl) && !StringUtil.isEmpty(version);
    }

    private void showCurrent(String currentVer) {
        binding.currentTv.setText(currentVer == null ? "" : currentVer);
    }

    private void startUpdate() {
        Intent intent = new Intent(this, FirmwareUpdateActivity.class);
        intent.putExtra("mac", getIntent().getStringExtra("mac"));
        intent.putExtra("updateUrl", updateUrl);
        intent.putExtra("version", version);
        intent.putExtra("desLockId", getIntent().getStringExtra("desLockId"));
        intent.putExtra("lockType", getIntent().getIntExtra("lockType", -1));
        startActivityForResult(intent, REQUEST_CODE_FIRMWARE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FIRMWARE && resultCode == RESULT_OK && data != null) {
            showCurrent(data.getStringExtra("version"));
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
