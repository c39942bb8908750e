/*
 * First step of adding a camera, opened from the add-device menu. The scan button asks for the
 * camera permission and opens the QR scanner; the code it reads (the "SCAN_RESULT" extra of an OK
 * result) goes on to YsCameraScanResultActivity as "scan_result", which splits it and adds the
 * camera, and this screen closes. A cancelled scan leaves the screen open; the close icon ends it.
 */
package com.alvalix.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alvalix.smart.camera.YsCameraScanResultActivity;
import com.alvalix.smart.databinding.ActivityAddCameraBinding;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.google.zxing.client.android.CaptureActivity;

public class AddCameraActivity extends BaseActivity implements SystemPermissionsHelper {

    private static final int REQUEST_SCAN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAddCameraBinding binding = ActivityAddCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.closeIv.setOnClickListener(v -> finish());
        binding.scanQrCodeBtn.setOnClickListener(v -> requestCameraPermission(this, new FunCallback() {
            @Override
            public void onResponse(Response response) {
                startActivityForResult(new Intent(AddCameraActivity.this, CaptureActivity.class), REQUEST_SCAN);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SCAN || resultCode != RESULT_OK || data == null) {
            return;
        }
        String scanResult = data.getStringExtra("SCAN_RESULT");
        if (TextUtils.isEmpty(scanResult)) {
            return;
        }
        Intent intent = new Intent(this, YsCameraScanResultActivity.class);
        intent.putExtra("scan_result", scanResult);
        startActivity(intent);
        finish();
    }
}
