/*
 * Chooser of the kind of temporary authorization for a lock whose config has bit 0x800, opened
 * from the temp-password lists with the "desLockId" extra ("isBusinessLock" true for business
 * locks). Three entries: a Bluetooth temporary password (AuthTempPswActivity with authType
 * "auth_psw"), a WeChat authorization (AuthTempPswActivity with "auth_wechat", or
 * BusinessAuthWechatActivity on business locks) and a one-time password (OneTimePswActivity with
 * the lock's numeric id looked up from the local store).
 */
package com.alvalix.smart.activity.bluetooth;

import android.content.Intent;
import android.os.Bundle;

import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.databinding.ActivityAuthTempPswEntryBinding;
import com.alvalix.smart.hxj3_0.user.temporaryKey.OneTimePswActivity;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;

public class AuthTempPswEntryActivity extends BaseActivity {

    private String desLockId;
    private boolean isBusinessLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAuthTempPswEntryBinding binding = ActivityAuthTempPswEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        desLockId = getIntent().getStringExtra("desLockId");
        isBusinessLock = getIntent().getBooleanExtra("isBusinessLock", false);

        binding.authPswLl.setOnClickListener(v -> {
            Intent intent = new Intent(context, AuthTempPswActivity.class);
            intent.putExtra("desLockId", desLockId);
            intent.putExtra("authType", AuthTempPswActivity.AUTH_PSW);
            startActivity(intent);
        });
        binding.authWechatLl.setOnClickListener(v -> {
            Intent intent;
            if (isBusinessLock) {
                intent = new Intent(context, BusinessAuthWechatActivity.class);
            } else {
                intent = new Intent(context, AuthTempPswActivity.class);
                intent.putExtra("authType", AuthTempPswActivity.AUTH_WECHAT);
            }
            intent.putExtra("desLockId", desLockId);
            startActivity(intent);
        });
        binding.authOneTimePswLl.setOnClickListener(v -> {
            DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoByDesLockId(desLockId);
            if (doorLockInfo == null) {
                return;
            }
            Intent intent = new Intent(context, OneTimePswActivity.class);
            intent.putExtra("lockId", (int) doorLockInfo.getLockId());
            intent.putExtra("desLockId", desLockId);
            startActivity(intent);
        });
    }
}
