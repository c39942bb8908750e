/*
 * Sets the cloud temporary password of a business-scene cloud lock (use type 1 that is neither a
 * Bluetooth nor an HXJ01 lock), opened from the lock's home menu with the "doorLockInfo" extra.
 * The password typed here goes to the lock through the server (appSetDoorLockTempPassword),
 * checked against the lock's admin password. That password is the one the app keeps for the lock
 * once the user has verified it (FingerPrintPasswordCache); without it the verify popup asks for
 * it first, and once it is verified the password is sent. The temporary password opens once and
 * stays valid for one day.
 */
package com.alvalix.smart.activity;

import android.os.Bundle;

import com.alvalix.smart.R;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityBusinessSetTempPwdBinding;
import com.alvalix.smart.popup.VerifyPasswordPopup;
import com.alvalix.smart.sharedpreference.FingerPrintPasswordCache;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.util.StringUtil;

public class BusinessSetTempPwdActivity extends BaseActivity {

    /** how many times the temporary password opens the lock */
    private static final int UNLOCK_COUNT = 1;
    /** how long the temporary password stays valid, in seconds */
    private static final long VALID_SECONDS = 24 * 60 * 60;
    private static final int MIN_LENGTH = 6;

    private ActivityBusinessSetTempPwdBinding binding;
    private DoorLockInfo doorLockInfo;
    private VerifyPasswordPopup verifyPasswordPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBusinessSetTempPwdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        doorLockInfo = (DoorLockInfo) getIntent().getSerializableExtra("doorLockInfo");
        if (doorLockInfo == null) {
            finish();
            return;
        }
        binding.navigationBar2.setRightText(getString(R.string.save));
        binding.navigationBar2.setOnRightClickListener(v -> save());
    }

    private void save() {
        String password = binding.tempPwdEt.getText() == null ? "" : binding.tempPwdEt.getText().toString().trim();
        if (password.length() < MIN_LENGTH) {
            ToastUtil.show(getString(R.string.passwd_length_error_6_low));
            return;
        }
        String adminPassword = FingerPrintPasswordCache.getFingerPrintPassword(doorLockInfo.getLockId());
        if (StringUtil.isEmpty(adminPassword)) {
            // The admin password is verified and kept first; saving then goes on and sends the password.
            if (verifyPasswordPopup == null) {
                verifyPasswordPopup = new VerifyPasswordPopup() {
                    @Override
                    public void fingerOpened() {
                        save();
                    }
                };
            }
            verifyPasswordPopup.showPopup(false, true, doorLockInfo.getLockId(), this);
            return;
        }
        showDialogNow();
        AlvalixApi.appSetDoorLockTempPassword(doorLockInfo.getLockId(), adminPassword, password, UNLOCK_COUNT, VALID_SECONDS, event -> {
            dismissDialog();
            if (event.getResult() == 0) {
                ToastUtil.show(getString(R.string.operation_success));
                finish();
            } else {
                ToastUtil.show(ErrorMessage.getCommonToast(event.getResult(), event.getErrorMessage()));
            }
        });
    }
}
