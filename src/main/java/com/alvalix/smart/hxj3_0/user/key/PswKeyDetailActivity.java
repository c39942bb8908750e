/*
 * Shows one password key of a lock and lets the user rename it, change its password, toggle its
 * xiechiAlarmKeySi flag or delete it. onCreate binds the views, reads the key (Keys) and the lock
 * identifiers from the Intent, fills the views in initView and then loads DoorLockInfo. The HXJ01
 * type of that lock decides which delete options are offered. Renaming and password change open
 * KeyDetailSettingActivity and ModifyKeyPassActivity, and only the rename result is read back.
 * Deletion either goes to the lock over Bluetooth and then to the server, or goes straight to the
 * server after dropping the Bluetooth link; both paths end in upDateKey, which also reports the
 * result of the alarm-flag update.
 */
package com.alvalix.smart.hxj3_0.user.key;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.DelLockKeyAction;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityPswkeyDetailBinding;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.ViewUtil;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.SelectDialog;
import com.alvalix.smart.view.SwitchItem;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.Keys;
import com.talrilia.smart.model.bo.UpDateLockKeyParam;

import java.util.ArrayList;
import java.util.List;

public class PswKeyDetailActivity extends BaseActivity {

    /**
     * Request code for ModifyKeyPassActivity; onActivityResult has no branch for it, so the result
     * of that screen is not read here.
     */
    public static final int REQUEST_CODE_MODIFY_PASS = 100;
    private static final int REQUEST_CODE_SETTING = 101;
    LinearLayout pswModifyLl;
    CommonItem keyNameCi;
    Button deleteBtn;
    SwitchItem xiechiAlarmKeySi;

    private DoorLockInfo mDoorLockInfo;
    private int mLockId;
    private int mKeyType;
    private int mKeyGroupId;
    private String mMacAdd;
    private Keys mKeysInfo;
    private String hxj01LockType;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.psw_modify_ll: {
                Intent intent = new Intent(this, ModifyKeyPassActivity.class);
                if (mDoorLockInfo != null) {
                    intent.putExtra("pass_range",mDoorLockInfo.getPasswordNumRange());
                }
                intent.putExtra("keyType", mKeyType);
                intent.putExtra("keyGroupId", mKeyGroupId);
                intent.putExtra("lockId", mLockId);
                intent.putExtra("mac_add", mMacAdd);
                // ModifyKeyPassActivity reads lock_key_id with getIntExtra and keyId with
                // getStringExtra, hence the String.valueOf here. pass_range is left out when no
                // lock record was found, so that screen falls back to its default of 0.
                intent.putExtra("lock_key_id", mKeysInfo.getLockKeyId());
                intent.putExtra("keyId", String.valueOf(mKeysInfo.getKeyId()));
                startActivityForResult(intent, REQUEST_CODE_MODIFY_PASS);
            }
            break;
            case R.id.keyName_ci: {
                Intent intent = new Intent(this, KeyDetailSettingActivity.class);
                intent.putExtra("keyType", mKeyType);
                intent.putExtra("keyGroupId", mKeyGroupId);
                intent.putExtra("lockId", mLockId);
                intent.putExtra("mac_add", mMacAdd);
                intent.putExtra("key_id", mKeysInfo.getKeyId());
                intent.putExtra("key_name", mKeysInfo.getKeyName());
                startActivityForResult(intent, REQUEST_CODE_SETTING);
            }
            break;
            case R.id.delete_btn:
                // Deletion always goes through the choice dialog, which picks between the remote
                // path and the Bluetooth path.
                showDeletePermissonDialog();
                break;
        }
    }

    /**
     * 蓝牙删除密码类型
     */
    public void doDelKeyBleMethod() {
        // The loading dialog goes up before authentication, and every outcome below dismisses it.
        showBleLoading(mDoorLockInfo.getLockId(), mDoorLockInfo.getBleActiveTimes(), "");
        DelLockKeyAction delLockKeyAction = new DelLockKeyAction();
        // The lock is addressed by its own key id and the key type, not by the server keyId.
        delLockKeyAction.setDeleteKeyID(mKeysInfo.getLockKeyId());
        delLockKeyAction.setDeleteMode(0);
        delLockKeyAction.setDeleteKeyType(mKeysInfo.getKeyType());
        AuthManager.getAuth(mDoorLockInfo, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction blinkyAuthAction) {
                delLockKeyAction.setBaseAuthAction(blinkyAuthAction);
                HxjImplBleManage.getInstance(getApplicationContext()).delLockKey(delLockKeyAction, new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        dismissDialog();
                        if (response.isSuccessful()) {
                            // The server is told only after the lock confirms the deletion, with
                            // isLocal 1 where the remote path sends 2; on success upDateKey leaves
                            // the screen.
                            UpDateLockKeyParam param = new UpDateLockKeyParam.Builder()
                                    .setKeyId(mKeysInfo.getKeyId() + "")
                                    .setModifyType(3)
                                    .setIsLocal(1).build();
                            upDateKey(param);
                        } else {
                            ToastUtil.show(StatusCode.parse(response.code(), PswKeyDetailActivity.this));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        dismissDialog();
                        ToastUtil.show(throwable.getMessage());
                    }
                });
            }

            @Override
            public void onAuthFail(String errMsg, int code) {
                dismissDialog();
                ToastUtil.show(errMsg);
            }
        });
    }

    /**
     * 通过接口修改
     *
     * @param param
     */
    private void upDateKey(UpDateLockKeyParam param) {
        AlvalixApi.appUpdateLockKey(param, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                dismissDialog();
                if (baseEvent.getResult() == 0) {
                    // The modify type of the request selects the follow-up: 3 is sent by both
                    // delete paths and leaves the screen, while 2 is sent by the alarm switch and
                    // flips it.
                    if (param.getModifyType() == 3) {
                        onBackPressed();
                    } else if (param.getModifyType() == 2) {
                        // The switch is flipped here only after the server returns 0; on any other
                        // result only a toast is shown.
                        xiechiAlarmKeySi.setChecked(!xiechiAlarmKeySi.isChecked());
                    }
                } else {
                    ToastUtil.show(ErrorMessage.getCommonToast(baseEvent.getResult(), baseEvent.getErrorMessage()));
                }
            }
        });
    }

    private void getContentView() {
        ActivityPswkeyDetailBinding binding = ActivityPswkeyDetailBinding.inflate(getLayoutInflater());
        this.pswModifyLl = binding.pswModifyLl;
        this.keyNameCi = binding.keyNameCi;
        this.deleteBtn = binding.deleteBtn;
        this.xiechiAlarmKeySi = binding.xiechiAlarmKeySi;
        binding.pswModifyLl.setOnClickListener(this::onClick);
        binding.keyNameCi.setOnClickListener(this::onClick);
        binding.deleteBtn.setOnClickListener(this::onClick);
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView runs, because it writes into keyNameCi and
        // xiechiAlarmKeySi.
        getContentView();
        // The lockId extra is read as a long and narrowed to int for the DAO lookup.
        mLockId = (int) getIntent().getLongExtra("lockId", 0L);
        mKeyType = getIntent().getIntExtra("keyType", 0);
        mKeyGroupId = getIntent().getIntExtra("keyGroupId", 0);
        mMacAdd = getIntent().getStringExtra("lockMac");
        mKeysInfo = (Keys) getIntent().getSerializableExtra("KeyInfo");
        initView();

        // hxj01LockType is set only when a lock record exists, and the delete dialog switches on
        // it.
        mDoorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(mLockId);
        if (mDoorLockInfo != null) {
            hxj01LockType = LockTypeUtil.getHXJ01LockType(mDoorLockInfo);
        }
    }

    private void initView() {
        keyNameCi.setRightText(mKeysInfo.getKeyName() + "");
        xiechiAlarmKeySi.setChecked(mKeysInfo.getIsAlarmKey() == 1);
        xiechiAlarmKeySi.setOnSwitchListener(new SwitchItem.OnSwitchListener() {
            @Override
            public void onSwitch(View view) {
                UpDateLockKeyParam param = new UpDateLockKeyParam.Builder()
                        .setKeyId(mKeysInfo.getKeyId() + "")
                        .setModifyType(2)
                        .setIsAlarmKey(xiechiAlarmKeySi.isChecked() ? 0 : 1)
                        .setIsLocal(1).build();
                upDateKey(param);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SETTING:
                // Only the settings screen is handled here: when it finishes with RESULT_OK, its
                // new name replaces the displayed one.
                if (resultCode == RESULT_OK && data != null) {
                    keyNameCi.setRightText(data.getStringExtra("setting_new_key_name"));
                }
                break;
        }
    }

    private void showDeletePermissonDialog() {
        String deleteKey = getString(R.string.delete_key);
        String tip = getString(R.string.delete_key_tip);
        List<String> list = new ArrayList<>();
        // For the four networked types the remote option is added first, and the tip text is
        // swapped for NB, CAT1 and WIFI; any other type gets only the Bluetooth entry.
        switch (hxj01LockType == null ? "" : hxj01LockType) {
            case "HXJ01_GW":
                list.add(LockTypeUtil.getHXJ01LockTypeStr(PswKeyDetailActivity.this, mDoorLockInfo, 2));
                break;
            case "HXJ01_NB":
                tip = getString(R.string.delete_key_nb_tip);
                list.add(LockTypeUtil.getHXJ01LockTypeStr(PswKeyDetailActivity.this, mDoorLockInfo, 2));
                break;
            case "HXJ01_CAT1":
                tip = getString(R.string.delete_key_cat1_tip);
                list.add(LockTypeUtil.getHXJ01LockTypeStr(PswKeyDetailActivity.this, mDoorLockInfo, 2));
                break;
            case "HXJ01_WIFI":
                tip = getString(R.string.remote_delete_key_tips,"Wi-Fi");
                list.add(LockTypeUtil.getHXJ01LockTypeStr(PswKeyDetailActivity.this, mDoorLockInfo, 2));
                break;
        }
        // The Bluetooth option is always last, so it sits at position 1 for networked types and at
        // position 0 for all other types.
        list.add(getString(R.string.delete_by_ble));

        SelectDialog deleteLockUser = ViewUtil.showDialog(this, list, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(int position) {
                switch (hxj01LockType == null ? "" : hxj01LockType) {
                    case "HXJ01_GW":
                    case "HXJ01_NB":
                    case "HXJ01_CAT1":
                    case "HXJ01_WIFI":
                        // Example: an HXJ01_NB lock shows [remote, Bluetooth]; tapping 0 deletes
                        // remotely, and tapping 1 with lockKeyId 5 runs doDelKeyBleMethod.
                        if (position == 0) {
                            doDelKeyRemoteMethod();
                        } else {
                            // A lockKeyId of 0 sends even the Bluetooth choice down the server
                            // path.
                            if (mKeysInfo.getLockKeyId() == 0) {
                                doDelKeyRemoteMethod();
                            } else {
                                doDelKeyBleMethod();
                            }
                        }
                        break;
                    // Plain HXJ01 locks list only the Bluetooth entry, so the position is not
                    // checked; types that match no case ignore the tap.
                    case "HXJ01":
                        if (mKeysInfo.getLockKeyId() == 0) {
                            doDelKeyRemoteMethod();
                        } else {
                            doDelKeyBleMethod();
                        }
                        break;
                }

            }
        }, deleteKey, tip);
        deleteLockUser.setItemColor(R.color.red_1, R.color.red_1);
    }

    private void doDelKeyRemoteMethod() {
        showDialogDelayed(getString(R.string.data_loading));
        UpDateLockKeyParam param = new UpDateLockKeyParam.Builder()
                .setKeyId(mKeysInfo.getKeyId() + "")
                .setModifyType(3)
                .setIsLocal(2).build();
        // The Bluetooth link is dropped first and the server update runs from both callbacks, so a
        // failed disconnect does not stop the deletion.
        HxjImplBleManage.getInstance(PswKeyDetailActivity.this).disConnectBle(new FunCallback() {
            @Override
            public void onResponse(Response response) {
                upDateKey(param);
            }

            @Override
            public void onFailure(Throwable throwable) {
                upDateKey(param);
            }
        });
    }

}
