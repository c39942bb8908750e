/*
 * Builds a lock's app settings screen with a fingerprint-unlock switch and a message-settings
 * entry. onCreate reads the DoorLockInfo extra, shows the switch only when fingerprint unlock is
 * usable, and checks it when a fingerprint password is cached for the lock. Toggling depends on
 * lock type: BLE locks write or clear the cache directly, with a confirmation before turning it
 * off. Other locks go through VerifyPasswordPopup, whose callbacks set the switch. The message
 * item opens MessageCtrlActivity with the role type and lock id.
 */
package com.alvalix.smart.hxj3_0.ui.moremenu;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.more.MessageCtrlActivity;
import com.alvalix.smart.databinding.ActivityAppSetInfoBinding;
import com.alvalix.smart.popup.VerifyPasswordPopup;
import com.alvalix.smart.sharedpreference.FingerPrintPasswordCache;
import com.alvalix.smart.sharedpreference.HasFingerPrintApiCache;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.LockUtil;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.SwitchItem;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.util.StringUtil;

public class AppSettingActivity extends BaseActivity {

  SwitchItem fingerUnlock_si;

  private DoorLockInfo doorLockInfo;
  private boolean isOldDoorLock;

  private VerifyPasswordPopup verifyPasswordPopup;
  NavigationBar navigationBar;
  CommonItem clMessageSet;
  private int mRoleType;

  /**
   * Keeps binding references in the fields and routes both item clicks to onViewClicked; onCreate
   * calls it first because every later step uses these fields.
   */
  private void getContentView() {
    ActivityAppSetInfoBinding binding = ActivityAppSetInfoBinding.inflate(getLayoutInflater());
    navigationBar = binding.navigationBar2;
    fingerUnlock_si = binding.siFingerSet;
    clMessageSet = binding.clMessageSet;

    binding.siFingerSet.setOnClickListener(this::onViewClicked);
    binding.clMessageSet.setOnClickListener(this::onViewClicked);
    setContentView(binding.getRoot());
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getContentView();

    doorLockInfo = (DoorLockInfo) getIntent().getSerializableExtra("doorLockInfo");
    // Without lock info, the role type, switch state, popup and switch listener are never set up,
    // and only the layout and click routing remain.
    if(doorLockInfo == null) {
      return;
    }

    mRoleType = getIntent().getIntExtra("roleType",0);

    // The result is only passed on as the first argument of showPopup.
    isOldDoorLock = StringUtil.isEqual(doorLockInfo.getProjectIdKey(),"656877347");

    // When the cache reports no fingerprint API, the switch keeps whatever visibility and state
    // the layout gives it.
    if (HasFingerPrintApiCache.getHasFingerPrintApi()) {
      FingerprintManager fingerprintManager =
          (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
      // Shows the switch only when the service exists, the hardware is detected, at least one
      // finger is enrolled and the app key for this lock is not disabled.
      if (fingerprintManager != null && fingerprintManager.isHardwareDetected()
          && fingerprintManager.hasEnrolledFingerprints()
          && !LockUtil.isAppKeyDisabled(doorLockInfo.getLockId())) {
        fingerUnlock_si.setVisibility(View.VISIBLE);
        // The switch mirrors whether a fingerprint password is cached for this lock id, so it
        // survives leaving and reopening the screen.
        if (StringUtil.isEmpty(FingerPrintPasswordCache.getFingerPrintPassword(doorLockInfo.getLockId()))) {
          fingerUnlock_si.setChecked(false);
        } else {
          fingerUnlock_si.setChecked(true);
        }
      } else {
        fingerUnlock_si.setVisibility(View.GONE);
      }
    }

    initVerfyPassPop();

    fingerUnlock_si.setOnSwitchListener(new SwitchItem.OnSwitchListener() {
      @Override
      public void onSwitch(View v) {

        if (LockTypeUtil.isBLE(doorLockInfo)) {
          // 蓝牙锁指纹操作
          if (fingerUnlock_si.isChecked()) {
            // 指纹解锁是开，就关闭它
            DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
            dialogFragmentButton.setTitle(getString(R.string.warm_tip));
            dialogFragmentButton.setContent(getString(R.string.stop_finger_tip));
            dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
            dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
              @Override public void onLeftButtonClick(View view) {

              }

              // Only the confirming right button clears the cache; cancel and center leave both
              // the switch and the cache unchanged.
              @Override public void onRightButtonClick(View view) {
                fingerUnlock_si.setChecked(false);
                FingerPrintPasswordCache.clearFingerPrintPassword(doorLockInfo.getLockId());
              }

              @Override public void onCenterButtonClick(View view) {

              }
            });
            dialogFragmentButton.show(getSupportFragmentManager(), "");
          } else {
            // 指纹解锁是关，就打开它
            fingerUnlock_si.setChecked(true);
            // Any non-empty cached value counts as enabled when onCreate runs again, because only
            // emptiness is checked there.
            FingerPrintPasswordCache.saveFingerPrintPassword(doorLockInfo.getLockId(),"heheda");
          }
        } else if (!fingerUnlock_si.isChecked()) {
          // The second argument is true when turning fingerprint unlock on and false when turning
          // it off; the switch changes only through the popup's fingerOpened or stopFinger
          // callbacks.
          verifyPasswordPopup.showPopup(isOldDoorLock, true, doorLockInfo.getLockId(),
              AppSettingActivity.this);
        } else {
          verifyPasswordPopup.showPopup(isOldDoorLock, false, doorLockInfo.getLockId(),
              AppSettingActivity.this);
        }
      }
    });
  }


  /**
   * Runs in onCreate before the switch listener is attached, so showPopup always has a popup to
   * use.
   */
  private void initVerfyPassPop() {
    verifyPasswordPopup = new VerifyPasswordPopup() {
      @Override public void fingerOpened() {
        fingerUnlock_si.setChecked(true);
      }

      @Override public void stopFinger() {
        fingerUnlock_si.setChecked(false);
      }
    };
  }

  /**
   * Clicks on the fingerprint item are routed here too but match no id and do nothing; the lock id
   * is narrowed to int for the extra.
   */
  public void onViewClicked(View view) {
    if (view.getId() == R.id.cl_message_set && doorLockInfo != null) {
      Intent intent = new Intent(this, MessageCtrlActivity.class);
      intent.putExtra("roleType", mRoleType);
      intent.putExtra("lockId", (int) doorLockInfo.getLockId());
      startActivity(intent);
    }
  }
}
