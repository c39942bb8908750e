/*
 * Firmware upgrade of a cat-eye lock, opened from the details popup and from the "more" screen
 * with the lock ("LockInfo", a CloudDeviceInfoBean), the target version ("SoftwareVersion") and
 * its id ("VersionId"). It shows the lock's current and the new version. Step 1: the next button
 * asks the cloud to push the version to the lock (appCloudFirmwareUpgrade). Once the cloud
 * accepts, step 2 runs a countdown of UPGRADE_SECONDS while the lock downloads and installs it,
 * and the screen closes when it ends. "Ignore" tells the cloud to stop offering this version
 * (appCloudFirmwareIgnore) and closes the screen.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockupgrade;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityCatEyeLockUpgradeBinding;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.HXCloudDeviceAPI;
import com.talrilia.smart.bo.CloudDeviceInfoBean;

import java.io.Serializable;

public class CatEyeLockUpgradeActivity extends BaseActivity {

    /** how long the lock is given to download and install the firmware */
    static final int UPGRADE_SECONDS = 120;

    private ActivityCatEyeLockUpgradeBinding binding;
    private CloudDeviceInfoBean lockObj;
    private String versionId;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCatEyeLockUpgradeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Serializable lockInfo = getIntent().getSerializableExtra("LockInfo");
        versionId = getIntent().getStringExtra("VersionId");
        if (!(lockInfo instanceof CloudDeviceInfoBean) || versionId == null) {
            finish();
            return;
        }
        lockObj = (CloudDeviceInfoBean) lockInfo;
        binding.tvCurversionNum.setText(lockObj.softwareVersion);
        binding.tvLastversionNum.setText(getIntent().getStringExtra("SoftwareVersion"));
        binding.tvCountdown.setVisibility(View.GONE);
        binding.btnNext.setOnClickListener(v -> upgrade());
        binding.tvIgnore.setOnClickListener(v -> ignore());
    }

    private void upgrade() {
        showDialogNow();
        HXCloudDeviceAPI.appCloudFirmwareUpgrade(lockObj.deviceId, versionId, event -> {
            dismissDialog();
            if (event.getResult() == 0) {
                startCountdown();
            } else {
                ToastUtil.show(ErrorMessage.getCommonToast(event.getResult(), event.getErrorMessage()));
            }
        });
    }

    private void ignore() {
        showDialogNow();
        HXCloudDeviceAPI.appCloudFirmwareIgnore(lockObj.deviceId, versionId, event -> {
            dismissDialog();
            if (event.getResult() == 0) {
                finish();
            } else {
                ToastUtil.show(ErrorMessage.getCommonToast(event.getResult(), event.getErrorMessage()));
            }
        });
    }

    private void startCountdown() {
        binding.btnNext.setEnabled(false);
        binding.tvIgnore.setVisibility(View.GONE);
        binding.tvCountdown.setVisibility(View.VISIBLE);
        timer = new CountDownTimer(UPGRADE_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvCountdown.setText(String.format("%d%s", millisUntilFinished / 1000, getString(R.string.sec)));
            }

            @Override
            public void onFinish() {
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
