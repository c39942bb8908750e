/*
 * Lets the user pick which kind of password-style key to add to one door lock, shows only the
 * options that the lock and the user's role allow, and opens the matching creation screen.
 * onCreate reads the DoorLockInfo and HomePageDoorLockInfo extras and hides buttons based on admin
 * role, lock family (isHXJ01), offline password version, lock type, lock config and function flag.
 * It then wires the click handlers, and each one branches on the same lock checks to choose the
 * target activity and its extras. Adding a cycle key takes two steps: a key group is created
 * first, then onActivityResult opens the password screen with that group, and any other successful
 * result closes this screen.
 */
package com.alvalix.smart.hxj3_0;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.bluetooth.AuthTempPswActivity;
import com.alvalix.smart.activity.keymanage.AddOrModifyKeyActivity;
import com.alvalix.smart.activity.keymanage.TxAddOrModifyBleKeyActivity;
import com.alvalix.smart.activity.olduser.tempKey.OldTempKeySingleActivity;
import com.alvalix.smart.activity.olduser.tempKey.OldTempWifiLockKeyActivity;
import com.alvalix.smart.bo.HomePageDoorLockInfo;
import com.alvalix.smart.databinding.ActivityPwdKeyTypeBinding;
import com.alvalix.smart.hxj3_0.user.key.KeyAddPswActivity;
import com.alvalix.smart.hxj3_0.user.lockuser.HxjAddKeyGroupActivity;
import com.alvalix.smart.hxj3_0.user.temporaryKey.HxjAddOffLineTempAuthActivity;
import com.alvalix.smart.hxj3_0.user.temporaryKey.OneTimePswActivity;
import com.alvalix.smart.util.HxjKeyGroupUtil;
import com.alvalix.smart.util.LockTypeUtil;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.enumration.ModifyType;

public class AddPwdKeyAndSelTypeActivity extends BaseActivity{
    private ActivityPwdKeyTypeBinding binding;
    private DoorLockInfo doorlockinfo;
    /**
     * Request code for the password-creation screen; a successful result from it falls into the
     * else branch of onActivityResult and finishes this activity.
     */
    public static final int REQUEST_CODE_ADD_PWD = 301;
    private HomePageDoorLockInfo mHomePageDoorLookInfo;
    private int selectType = 0;
    /**
     * Request code for the key-group screen; its successful result leads on to the password screen
     * rather than finishing.
     */
    private static final int REQUEST_CODE_ADD_USER = 304;

    public static void start(String[] accessLevelIds) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPwdKeyTypeBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        setContentView(rootView);

        // Both extras must be present, because the lines below dereference them without a null
        // check, so a launch missing either one fails here.
        doorlockinfo = (DoorLockInfo) getIntent().getSerializableExtra("doorlockinfo");
        mHomePageDoorLookInfo = (HomePageDoorLockInfo) getIntent().getSerializableExtra("homePageDoorLookInfo");

        // Only admins may add user passwords or cycle keys; a missing user relation counts as not
        // admin, so both buttons are hidden.
        if (mHomePageDoorLookInfo.getDoorLockUserRela() == null || !HxjKeyGroupUtil.IamAdmin(mHomePageDoorLookInfo.getDoorLockUserRela().getRoleType())) {
            binding.addUserPwdKey.setVisibility(View.GONE);
            binding.addCycleKey.setVisibility(View.GONE);
        }

        // HXJ01 locks keep the cycle and one-time options and filter the dynamic password by
        // offline password version; all other locks lose those two options.
        if (LockTypeUtil.isHXJ01(doorlockinfo)) {
            // Version 0xFF hides both the dynamic and the one-time password, 0x02 hides only the
            // dynamic one, and any other value leaves both visible.
            if (doorlockinfo.getOfflinePasswordVer() == 0xFF) {
                binding.addDynamicPassword.setVisibility(View.GONE);
                binding.addOneTimePwd.setVisibility(View.GONE);

            } else if (doorlockinfo.getOfflinePasswordVer() == 0x02) {
                binding.addDynamicPassword.setVisibility(View.GONE);
            }
        } else {
            binding.addCycleKey.setVisibility(View.GONE);
            binding.addOneTimePwd.setVisibility(View.GONE);

            // Non-Bluetooth locks keep the dynamic button but relabel it as a temporary password;
            // Bluetooth locks keep the original labels.
            if (doorlockinfo.getLockType() != LockType.BLUE_TOOTH_LOCK.value()) {
                binding.dynamicPwdTv.setText(R.string.temp_password);
                binding.dynamicSubTv.setText(R.string.temp_password_sub_tv);
            } else {
                // A Bluetooth lock that is not an old single temp-key lock and has lock config 0
                // loses the dynamic password option.
                if (!LockTypeUtil.isOldTempKeySingle(doorlockinfo)) {
                    if (doorlockinfo.getLockConfig() == 0) {
                        binding.addDynamicPassword.setVisibility(View.GONE);
                    }
                }
            }
            // Bit 8 of the function flag enables user passwords
            if ((doorlockinfo.getFunctionFlag() & 8) != 8) {
                binding.addUserPwdKey.setVisibility(View.GONE);
            }
        }

        initListenr();
    }

    /**
     * Wires all four option buttons; hidden buttons still get listeners, but GONE views receive no
     * clicks.
     */
    private void initListenr() {
        binding.addUserPwdKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the HXJ01 path waits for a result, so only its saved password returns here
                // and finishes this screen; the other two paths leave this screen open behind
                // them.
                if (LockTypeUtil.isHXJ01(doorlockinfo)) {
                    Intent intent = new Intent(AddPwdKeyAndSelTypeActivity.this, KeyAddPswActivity.class);
                    intent.putExtra("lockId", doorlockinfo.getLockId());
                    intent.putExtra("mac_add", doorlockinfo.getLockMac());
                    startActivityForResult(intent, REQUEST_CODE_ADD_PWD);
                } else {
                    if (doorlockinfo.getLockType() == LockType.BLUE_TOOTH_LOCK.value()) {
                        Intent intent = new Intent(AddPwdKeyAndSelTypeActivity.this, TxAddOrModifyBleKeyActivity.class);
                        // This screen gets the lock id narrowed by an int cast, while the other
                        // targets get the value unconverted.
                        intent.putExtra("lockId", (int) doorlockinfo.getLockId());
                        intent.putExtra("mac", doorlockinfo.getLockMac());
                        intent.putExtra("modifyType", ModifyType.ADD.value());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(AddPwdKeyAndSelTypeActivity.this, AddOrModifyKeyActivity.class);
                        intent.putExtra("lockId",  doorlockinfo.getLockId());
                        intent.putExtra("modifyType", ModifyType.ADD.value());
                        intent.putExtra("keyType", 2);
                        startActivity(intent);
                    }
                }
            }
        });


        binding.addCycleKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycle keys exist only for HXJ01 locks, which matches the visibility rules in
                // onCreate; on other locks the click does nothing.
                if (LockTypeUtil.isHXJ01(doorlockinfo)) {
                    Intent intent = new Intent(AddPwdKeyAndSelTypeActivity.this, HxjAddKeyGroupActivity.class);
                    intent.putExtra("lock_id", doorlockinfo.getLockId());
                    intent.putExtra("addKeyGroupType", 2);
                    startActivityForResult(intent, REQUEST_CODE_ADD_USER);
                }
            }
        });

        binding.addDynamicPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lock split as the user-password button: HXJ01 gets the offline temp-auth
                // screen, and Bluetooth, Wi-Fi and other lock types each get their own temp-key
                // screen with different extras.
                if (LockTypeUtil.isHXJ01(doorlockinfo)) {
                    Intent intent = new Intent(AddPwdKeyAndSelTypeActivity.this, HxjAddOffLineTempAuthActivity.class);
                    intent.putExtra("desLockId", doorlockinfo.getDesLockId());
                    intent.putExtra("lockId", doorlockinfo.getLockId());
                    startActivity(intent);
                } else {
                    if (doorlockinfo.getLockType() == LockType.BLUE_TOOTH_LOCK.value()) {
                        Intent intent = new Intent(AddPwdKeyAndSelTypeActivity.this, AuthTempPswActivity.class);
                        intent.putExtra("desLockId", doorlockinfo.getDesLockId());
                        intent.putExtra("authType", "auth_psw");
                        startActivity(intent);
                    } else if (doorlockinfo.getLockType() == LockType.WIFI_LOCK.value()) {
                        Intent intent = new Intent(AddPwdKeyAndSelTypeActivity.this, OldTempWifiLockKeyActivity.class);
                        intent.putExtra("desLockId", doorlockinfo.getDesLockId());
                        startActivity(intent);
                    } else {
                        // Only this fallback needs the whole home-page lock info rather than the
                        // lock ids.
                        Intent intent = new Intent(AddPwdKeyAndSelTypeActivity.this, OldTempKeySingleActivity.class);
                        intent.putExtra("homePageDoorLookInfo", mHomePageDoorLookInfo);
                        startActivity(intent);
                    }
                }
            }
        });

        // No lock-type branching here, because onCreate leaves this button visible only on HXJ01
        // locks whose offline password version is not 0xFF.
        binding.addOneTimePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddPwdKeyAndSelTypeActivity.this, OneTimePswActivity.class);
                intent.putExtra("lockId", (int) doorlockinfo.getLockId());
                intent.putExtra("desLockId", doorlockinfo.getDesLockId());
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and the screen stays open.
        if (resultCode == RESULT_OK) {
            // After a key group is created, its detail from the result extras goes to the password
            // screen so the new password joins that group; that screen's OK result then finishes
            // this one.
            if (requestCode == REQUEST_CODE_ADD_USER) {
                Intent intent = new Intent(AddPwdKeyAndSelTypeActivity.this, KeyAddPswActivity.class);
                intent.putExtra("lockId", doorlockinfo.getLockId());
                intent.putExtra("mac_add", doorlockinfo.getLockMac());
                intent.putExtra("keyGroupDetailInfo", data.getSerializableExtra("keyGroupDetailInfo"));
                startActivityForResult(intent, REQUEST_CODE_ADD_PWD);

            } else {
                finish();
            }
        }
    }
}
