/*
 * Offers a chooser for adding a phone-based key to a lock, with one button for a WeChat temporary
 * authorization and one for an app key. onCreate reads the lock from the launching intent and
 * hides the buttons this user may not use. Each click handler then picks the next screen by
 * whether LockTypeUtil treats the lock as HXJ01. Both app-key flows are started for a result, and
 * any successful result closes this chooser.
 */
package com.alvalix.smart.hxj3_0;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.bo.HomePageDoorLockInfo;
import com.alvalix.smart.databinding.ActivityPhoneKeyTypeBinding;
import com.alvalix.smart.hxj3_0.ui.appuser.TxAddAppUserActivity;
import com.alvalix.smart.hxj3_0.user.key.HXJKeyCtrlActivity;
import com.alvalix.smart.hxj3_0.user.temporaryKey.AddTxTemAuthActivity;
import com.alvalix.smart.hxj3_0.user.temporaryKey.AddWeChatTemAuthActivity;
import com.alvalix.smart.util.BleUtil;
import com.alvalix.smart.util.HxjKeyGroupUtil;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.util.PhoneUtil;

/*添加软件钥匙相关*/
public class PhoneKeyTypeActivity extends BaseActivity {
    private ActivityPhoneKeyTypeBinding binding;
    /**
     * Set only from the "homePageDoorLookInfo" extra in onCreate, and read by both click handlers;
     * it stays null when that extra is absent.
     */
    private DoorLockInfo doorlockinfo;
    /**
     * Request code for the HXJ01 app-key flow; onActivityResult does not check the code, so it
     * only labels the request.
     */
    public static final int REQUEST_CODE_ADD_KEY = 302;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhoneKeyTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initListenr();
        // The key spelling "homePageDoorLookInfo" must match the one the launching screen puts in
        // the intent.
        HomePageDoorLockInfo homePageDoorLookInfo = (HomePageDoorLockInfo) getIntent().getSerializableExtra("homePageDoorLookInfo");
        if (homePageDoorLookInfo != null) {
            doorlockinfo = homePageDoorLookInfo.getDoorLockInfo();
            // 无权限信息或权限不为管理员时不显示添加软件钥匙
            if (homePageDoorLookInfo.getDoorLockUserRela() == null || !HxjKeyGroupUtil.IamAdmin(homePageDoorLookInfo.getDoorLockUserRela().getRoleType())) {
                binding.addAppKey.setVisibility(View.GONE);
            }
        }

        // WeChat authorization is offered only when PhoneUtil.isCN reports true for the
        // application context; otherwise its button is removed with GONE.
        if (!PhoneUtil.isCN(getApplicationContext())) {
            binding.addWeixinKey.setVisibility(View.GONE);
        }
    }

    private void initListenr() {
        binding.addWeixinKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LockTypeUtil.isHXJ01(doorlockinfo)) {
                //门锁类型是HXJ01类型的  ble蓝牙锁
                    Intent intent = new Intent(PhoneKeyTypeActivity.this, AddWeChatTemAuthActivity.class);
                    // Both WeChat targets receive the same three extras; the lock id goes under
                    // the key "loclId" as an int, so receivers must read it with that exact key
                    // and type.
                    intent.putExtra("loclId", (int) doorlockinfo.getLockId());
                    intent.putExtra("desLockId", doorlockinfo.getDesLockId());
                    intent.putExtra("authType", "auth_wechat");
                    PhoneKeyTypeActivity.this.startActivity(intent);
                } else {
                //其他类型
                    Intent intent = new Intent(PhoneKeyTypeActivity.this, AddTxTemAuthActivity.class);
                    intent.putExtra("loclId", (int) doorlockinfo.getLockId());
                    intent.putExtra("desLockId", doorlockinfo.getDesLockId());
                    intent.putExtra("authType", "auth_wechat");
                    PhoneKeyTypeActivity.this.startActivity(intent);
                }
            }
        });
        binding.addAppKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LockTypeUtil.isHXJ01(doorlockinfo)) {
                //HXJ01蓝牙锁类型
                    if (!BleUtil.isBTOpened(PhoneKeyTypeActivity.this)) {
                        // When Bluetooth is off the flow stops here after asking to turn it on and
                        // showing a tip; nothing is queued, so the user must tap again once it is
                        // on.
                        BleUtil.openBT(PhoneKeyTypeActivity.this);
                        ToastUtil.show(getString(R.string.unlockRecord_tip));
                        return;
                    }
                    Intent intent = new Intent(PhoneKeyTypeActivity.this, HXJKeyCtrlActivity.class);
                    // The HXJ01 key screen gets key type 128, the whole lock object and a starting
                    // index of 0, and reports back under REQUEST_CODE_ADD_KEY.
                    intent.putExtra("keyType", 128);
                    intent.putExtra("lockId", doorlockinfo.getLockId());
                    intent.putExtra("doorlockinfo", doorlockinfo);
                    intent.putExtra("nextIndex", 0);
                    startActivityForResult(intent, REQUEST_CODE_ADD_KEY);
                } else {
                //其他门锁类型
                    Intent intent = new Intent(PhoneKeyTypeActivity.this, TxAddAppUserActivity.class);
                    intent.putExtra("lockId", doorlockinfo.getLockId());
                    // Other lock types use request code 1, which the result handler treats the
                    // same as 302.
                    startActivityForResult(intent, 1);
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, ends this chooser; a cancelled flow leaves it
        // open for another choice.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
