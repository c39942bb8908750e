/*
 * Settings screen for the gesture pattern and fingerprint unlock options, backed by
 * PasswordSaveCache. onCreate inflates the binding, keeps its views in fields and wires the
 * listeners. onResume then rebuilds every row from the cache, so whatever SetGestureActivity
 * stores shows up on return. Switching the gesture on opens SetGestureActivity in add mode,
 * switching it off clears the stored pattern here, and the fingerprint row appears only when the
 * device can use it.
 */
package com.alvalix.smart.activity.set;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.databinding.ActivityPasswordSaveBinding;
import com.alvalix.smart.sharedpreference.HasFingerPrintApiCache;
import com.alvalix.smart.sharedpreference.PasswordSaveCache;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.SwitchItem;

public class PasswordSaveActivity extends BaseActivity implements SwitchItem.OnSwitchListener, View.OnClickListener {

    SwitchItem gesturePasswordSi;
    SwitchItem gestureVisiableSi;
    CommonItem modifyGestureCi;
    Switch fingerOnOff;
    FrameLayout fingerOnOffFl;
    RelativeLayout fingerUnlockRl;

    /**
     * Inflates the layout through view binding and copies the views into fields; it must run
     * before initEvent, which dereferences them.
     */
    private void getContentView() {

        ActivityPasswordSaveBinding binding = ActivityPasswordSaveBinding.inflate(getLayoutInflater());

        gesturePasswordSi = binding.gesturePasswordSi;
        gestureVisiableSi = binding.gestureVisiableSi;
        modifyGestureCi = binding.modifyGestureCi;
        fingerOnOff = binding.fingerOnOff;
        fingerOnOffFl = binding.fingerOnOffFl;
        fingerUnlockRl = binding.fingerUnlockRl;

        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        initView();
        initEvent();
    }

    private void initView() {

    }

    private void initEvent() {
        gesturePasswordSi.setOnSwitchListener(this);
        gestureVisiableSi.setOnSwitchListener(this);
        fingerOnOffFl.setOnClickListener(this);
        modifyGestureCi.setOnClickListener(this);
    }

    @Override
    public void onSwitch(View view) {
        switch (view.getId()) {
            case R.id.gesturePassword_si:
                // The switch mirrors whether a pattern is stored, as onResume sets it, so
                // unchecked means none yet and the tap starts creating one; the switch itself is
                // updated by onResume on return.
                if (!gesturePasswordSi.isChecked()) {
                    Intent intent = new Intent(this, SetGestureActivity.class);
                    intent.putExtra("type", "add");
                    startActivity(intent);
                } else {
                    // Turning gestures off stores an empty pattern, which onResume reads as none
                    // because it tests length > 0, and resets pattern visibility to shown before
                    // hiding the dependent rows.
                    PasswordSaveCache.saveGestureVisiable(true);
                    PasswordSaveCache.saveGesturePassword(new byte[]{});
                    gesturePasswordSi.setChecked(false);
                    gestureVisiableSi.setVisibility(View.GONE);
                    modifyGestureCi.setVisibility(View.GONE);
                }
                break;
            case R.id.gestureVisiable_si:
                // This handler flips the switch itself and then persists the new state, so the
                // stored value matches what is drawn.
                gestureVisiableSi.setChecked(!gestureVisiableSi.isChecked());
                PasswordSaveCache.saveGestureVisiable(gestureVisiableSi.isChecked());
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.modifyGesture_ci:
                Intent intent = new Intent(this, SetGestureActivity.class);
                intent.putExtra("type", "modify");
                startActivity(intent);
                break;
            case R.id.fingerOnOff_fl:
                // The frame around the fingerprint switch takes the tap; the switch is flipped by
                // hand and its new state saved.
                fingerOnOff.setChecked(!fingerOnOff.isChecked());
                PasswordSaveCache.saveFingerUnlock(fingerOnOff.isChecked());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including back from SetGestureActivity, so a newly
        // saved or cleared pattern shows at once.
        if (PasswordSaveCache.getGesturePassword().length > 0) {
            gesturePasswordSi.setChecked(true);
            gestureVisiableSi.setVisibility(View.VISIBLE);
            modifyGestureCi.setVisibility(View.VISIBLE);
            gestureVisiableSi.setChecked(PasswordSaveCache.getGestureVisiable());
        } else {
            gesturePasswordSi.setChecked(false);
            gestureVisiableSi.setVisibility(View.GONE);
            modifyGestureCi.setVisibility(View.GONE);
        }
        // 只有设备支持指纹且已录入指纹时才显示指纹设置项
        fingerUnlockRl.setVisibility(View.GONE);
        // The cached flag gates the FingerprintManager lookup, and the service may be null, hence
        // the check before the hardware and enrollment calls.
        if (HasFingerPrintApiCache.getHasFingerPrintApi()) {
            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager != null &&
                    fingerprintManager.isHardwareDetected() &&
                    fingerprintManager.hasEnrolledFingerprints()) {
                fingerUnlockRl.setVisibility(View.VISIBLE);
                fingerOnOff.setChecked(PasswordSaveCache.getFingerUnlock());
            }
        }
    }

}
