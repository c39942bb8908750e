/*
 * Shows one lock key's details and lets the user rename it, change its password, toggle its alarm
 * flag or delete it. onCreate reads the key record and ids from the launching intent and loads the
 * lock record from the local DAO. setValue then fills the views. Deletion either goes straight to
 * the server (doDelKeyRemoteMethod) or first removes the key from the lock over Bluetooth after
 * AuthManager supplies auth (doDelKeyBleMethod). Both paths end in upDateKey, whose server reply
 * decides the next step: modify type 3 closes the screen and 2 flips the alarm switch. mKeysInfo
 * and mDoorLockInfo are shared state read by every handler.
 */
package com.alvalix.smart.hxj3_0.user.key;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.DelLockKeyAction;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityKeyDetialBinding;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.ViewUtil;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.HXPhotoViewFragment;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.RoundAngleImageView;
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

public class KeyDetialActivity extends BaseActivity {

    private static final String TAG = "KeyDetialActivity";


    //修改用户密码requestCode
    public static final int REQUEST_CODE_MODIFY_PASS = 100;
    //修改名称、用户类型 requestCode
    private static final int REQUEST_CODE_SETTING = 101;

    NavigationBar navigationBar;
    RoundAngleImageView keyInfoIv;
    ImageView keyTypeIv;
    CommonItem keyNameCi;
    CommonItem keyNumberCi;
    CommonItem relaUserCi;
    CommonItem keyUserTypeCi;
    //修改密码
    CommonItem modifyPasswordCi;
    RelativeLayout keyInfoIconRl;
    CommonItem stateItem;
    //胁迫报警
    SwitchItem xiechiAlarmKeySi;
    TextView xiechiAlarmKeyTv;
    Button deleteBtn;

    /**
     * Arrives as a long extra and is narrowed to int; it keys the DAO lookup and is forwarded to
     * both child screens.
     */
    private int mLockId;
    private int mKeyType;
    private int mKeyGroupId;
    private String mMacAdd;
    private String mKeyTypeStr;
    /**
     * Key record passed serialized by the caller; setValue returns early when it is null, while
     * the click handlers and delete paths read it directly.
     */
    private Keys mKeysInfo;
    /**
     * Looked up once in onCreate by lock id; it supplies the lock type, password range and BLE
     * activation count used below.
     */
    private DoorLockInfo mDoorLockInfo;

    /**
     * Inflates the view binding, copies the views into fields and routes the clicks of seven views
     * to onViewClicked, which tells them apart by view id.
     */
    private void getContentView() {
        ActivityKeyDetialBinding binding = ActivityKeyDetialBinding.inflate(getLayoutInflater());
        navigationBar = binding.navigationBar2;
        keyTypeIv = binding.keyTypeIv;
        keyNameCi = binding.keyNameCi;
        keyNumberCi = binding.keyNumberCi;
        keyUserTypeCi = binding.keyUserTypeCi;
        keyInfoIv = binding.keyInfoIv;
        keyInfoIconRl = binding.keyInfoIconRl;
        relaUserCi = binding.relaUserCi;
        stateItem = binding.keyStateCi;
        modifyPasswordCi = binding.modifyPasswordCi;
        xiechiAlarmKeySi = binding.xiechiAlarmKeySi;
        xiechiAlarmKeyTv = binding.xiechiAlarmKeyTv;
        deleteBtn = binding.deleteBtn;
        binding.keyNameCi.setOnClickListener(view -> {
            onViewClicked(view);
        });
        binding.keyNumberCi.setOnClickListener(view -> {
            onViewClicked(view);
        });
        binding.keyUserTypeCi.setOnClickListener(view -> {
            onViewClicked(view);
        });
        binding.modifyPasswordCi.setOnClickListener(view -> {
            onViewClicked(view);
        });
        binding.xiechiAlarmKeySi.setOnClickListener(view -> {
            onViewClicked(view);
        });
        binding.deleteBtn.setOnClickListener(view -> {
            onViewClicked(view);
        });
        binding.keyInfoIconRl.setOnClickListener(view -> {
            onViewClicked(view);
        });
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras and the lock record must be loaded before getContentView and setValue, because
        // setValue reads mKeysInfo and mDoorLockInfo immediately.
        mLockId = (int) getIntent().getLongExtra("lockId", 0);
        mKeyType = getIntent().getIntExtra("keyType", 0);
        mKeyGroupId = getIntent().getIntExtra("keyGroupId", 0);
        mMacAdd = getIntent().getStringExtra("lockMac");
        mKeysInfo = (Keys) getIntent().getSerializableExtra("KeyInfo");
        mDoorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(mLockId);
        getContentView();
        setValue();
    }

    private void setValue() {
        // Without a key record no view is filled, so every row keeps its layout defaults.
        if (mKeysInfo == null) return;

        // The name is only overwritten when non-empty, otherwise the layout's default text stays.
        if (!TextUtils.isEmpty(mKeysInfo.getKeyName()))
            keyNameCi.setRightText(mKeysInfo.getKeyName());
        // The lock-side key number is display only, which is why its arrow is hidden below.
        keyNumberCi.setRightText(mKeysInfo.getLockKeyId() + "");

        // HXJ01 lock types hide the user type row; for others 1 shows owner, 2 shows user and any
        // other value shows unknown.
        if (LockTypeUtil.isHXJ01(mDoorLockInfo.getLockType())) {
            keyUserTypeCi.setVisibility(View.GONE);
        } else {
            if (mKeysInfo.getKeyUserType() == 1) {
                keyUserTypeCi.setRightText(getString(R.string.normal_owner) + "");
            } else if (mKeysInfo.getKeyUserType() == 2) {
                keyUserTypeCi.setRightText(getString(R.string.user) + "");
            } else {
                keyUserTypeCi.setRightText(getString(R.string.unknow_user) + "");
            }
        }

        stateItem.setRightText(getKeyStateString(mKeysInfo.keyState));
        keyNumberCi.setArrowGone();

        // The switch starts checked only when isAlarmKey is exactly 1.
        xiechiAlarmKeySi.setChecked(mKeysInfo.getIsAlarmKey() == 1);
        xiechiAlarmKeySi.setOnSwitchListener(new SwitchItem.OnSwitchListener() {
            @Override
            public void onSwitch(View buttonView) {
                // The value sent is the inverse of the switch at callback time, e.g. checked sends
                // 0. The switch itself is only flipped by upDateKey after the server returns
                // result 0, so on failure it keeps the server's state.
                UpDateLockKeyParam param = new UpDateLockKeyParam.Builder()
                        .setKeyId(mKeysInfo.getKeyId() + "")
                        .setModifyType(2)
                        .setIsAlarmKey(!xiechiAlarmKeySi.isChecked() ? 1 : 0)
                        .setIsLocal(1)
                        .build();
                upDateKey(param);
            }
        });

        // Key type codes are bit values: 1 fingerprint, 2 password, 4 card, 8 remote, 64 face.
        // Only password shows the modify password row and only face shows the image row. Any other
        // code runs no branch, so the icon and rows keep their layout defaults.
        switch (mKeysInfo.getKeyType()) {
            case 1: //指纹
                keyTypeIv.setImageResource(R.drawable.key_fingerprint1);
                modifyPasswordCi.setVisibility(View.GONE);
                mKeyTypeStr = getString(R.string.finger);
                break;
            case 2: //密码
                keyTypeIv.setImageResource(R.drawable.key_password1);
                modifyPasswordCi.setVisibility(View.VISIBLE);
                mKeyTypeStr = getString(R.string.password);
                break;
            case 4: //卡片
                keyTypeIv.setImageResource(R.drawable.key_card1);
                modifyPasswordCi.setVisibility(View.GONE);
                mKeyTypeStr = getString(R.string.card);
                break;
            case 8: //遥控器
                keyTypeIv.setImageResource(R.drawable.key_remote_control1);
                modifyPasswordCi.setVisibility(View.GONE);
                mKeyTypeStr = getString(R.string.remote);
                break;
            case 64: //人脸
                keyTypeIv.setImageResource(R.mipmap.key_face);
                modifyPasswordCi.setVisibility(View.GONE);
                keyInfoIconRl.setVisibility(View.VISIBLE);
                mKeyTypeStr = getString(R.string.Localizable_Face);
                // Only content starting with "http" is loaded by Glide with the application
                // context, showing the default avatar until the image arrives.
                if (mKeysInfo.getKeyContent() != null && mKeysInfo.getKeyContent().startsWith("http")) {
                    Glide.with(AlvaLixApplication.getAppContext()).load(mKeysInfo.getKeyContent())
                            .placeholder(R.drawable.avatar_default).into(keyInfoIv);
                }
                break;
        }
        navigationBar.setCenterText(mKeyTypeStr + getString(R.string.detail));
    }


    // 获取钥匙状态
    private String getKeyStateString(int keyState) {
        // Maps state codes to labels: 1 waiting to take effect, 3 normal, 4 frozen, 6 waiting
        // deletion, 7 waiting freeze, 8 waiting activation, 9 waiting modification. Any other
        // code, such as 2 or 5, falls back to normal.
        return keyState == 1 ? context.getString(R.string.waitingEffect) :
                keyState == 3 ? context.getString(R.string.normal) :
                        (keyState == 4 ? context.getString(R.string.freeze) :
                                (keyState == 6 ? context.getString(R.string.waitDeleted) :
                                        (keyState == 7 ? context.getString(R.string.waitFreeze) :
                                                (keyState == 8 ? context.getString(R.string.waitActivate) :
                                                        (keyState == 9 ? context.getString(R.string.waitingModify) : context.getString(R.string.normal))))));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.keyName_ci: //名称
                // Passes the name currently shown, trimmed; the edited name comes back in
                // onActivityResult under REQUEST_CODE_SETTING.
                Intent intent = new Intent(KeyDetialActivity.this, KeyDetailSettingActivity.class);
                intent.putExtra("keyType", mKeyType);
                intent.putExtra("keyGroupId", mKeyGroupId);
                intent.putExtra("lockId", mLockId);
                intent.putExtra("mac_add", mMacAdd);
                intent.putExtra("key_id", mKeysInfo.getKeyId());
                intent.putExtra("key_name", keyNameCi.getRightTextView().getText().toString().trim());
                startActivityForResult(intent, REQUEST_CODE_SETTING);
                break;
            case R.id.modifyPassword_ci: //修改用用户密码
                intent = new Intent(KeyDetialActivity.this, ModifyKeyPassActivity.class);
                // The lock's password range goes to the password screen. The key id is sent as a
                // String here, while the name screen receives it unconverted.
                intent.putExtra("pass_range", mDoorLockInfo.getPasswordNumRange());
                intent.putExtra("keyType", mKeyType);
                intent.putExtra("keyGroupId", mKeyGroupId);
                intent.putExtra("lockId", mLockId);
                intent.putExtra("mac_add", mMacAdd);
                intent.putExtra("keyId", mKeysInfo.getKeyId() + "");
                intent.putExtra("lock_key_id", mKeysInfo.getLockKeyId());
                startActivityForResult(intent, REQUEST_CODE_MODIFY_PASS);
                break;
            case R.id.delete_btn: //删除
                // A lock-side key id of 0 skips the choice dialog and deletes on the server only,
                // with isLocal 1; deletes chosen from the dialog send 2.
                if (mKeysInfo.getLockKeyId() == 0) {
                    //未成功使用钥匙 直接调用远程删除接口
                    doDelKeyRemoteMethod(1);
                    return;
                }
                showDeletePermissonDialog();
                break;
            case R.id.keyInfoIcon_rl: //人脸图片
                // Tapping the face row opens the photo viewer only when the key content is
                // non-empty.
                String uri = mKeysInfo.keyContent;
                if (!TextUtils.isEmpty(uri)) {
                    showFragment(new HXPhotoViewFragment(uri), "");
                }
                break;
        }
    }

    /**
     * Shows the BLE loading dialog and builds a delete action for this key's lock-side id and type
     * with mode 0. AuthManager then supplies auth, and the lock deletion runs. Every failure
     * branch dismisses the dialog and shows a toast.
     */
    public void doDelKeyBleMethod() {
        showBleLoading(mDoorLockInfo.getLockId(), mDoorLockInfo.getBleActiveTimes(), "");
        DelLockKeyAction delLockKeyAction = new DelLockKeyAction();
        delLockKeyAction.setDeleteKeyID(mKeysInfo.getLockKeyId());
        delLockKeyAction.setDeleteMode(0);
        delLockKeyAction.setDeleteKeyType(mKeysInfo.getKeyType());

        // The action is built before auth is requested, so the callback only has to attach the
        // auth before sending.
        AuthManager.getAuth(mDoorLockInfo, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction authAction) {
                delLockKeyAction.setBaseAuthAction(authAction);
                HxjImplBleManage.getInstance(getApplicationContext()).delLockKey(delLockKeyAction, new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        dismissDialog();
                        // The server record is marked deleted (type 3, isLocal 1) only after the
                        // lock confirms. A failed Bluetooth delete leaves the server copy
                        // untouched, and success closes the screen through upDateKey.
                        if (response.isSuccessful()) {
                            UpDateLockKeyParam build = new UpDateLockKeyParam.Builder()
                                    .setKeyId(mKeysInfo.getKeyId() + "")
                                    .setModifyType(3)
                                    .setIsLocal(1)
                                    .build();
                            upDateKey(build);
                        } else {
                            // 蓝牙删除钥匙失败  弹出提示
                            ToastUtil.show(StatusCode.parse(response.code(), KeyDetialActivity.this));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        dismissDialog();
                        ToastUtil.show(t.getMessage());
                    }
                });
            }

            @Override
            public void onAuthFail(String logMsg, int code) {
                dismissDialog();
                ToastUtil.show(logMsg);
            }
        });
    }

    //调用更新操作
    private void upDateKey(UpDateLockKeyParam param) {
        // Sends the update to the server; the reply callback is the single place that dismisses
        // the loading dialog for the remote and Bluetooth delete paths.
        AlvalixApi.appUpdateLockKey(param, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {
                dismissDialog();
                // Result 0 means success; any other result is shown as a toast built from the code
                // and server message.
                if (event.getResult() == 0) {
                    // Type 3 is deletion, so the screen is left. Type 2 is the alarm toggle, whose
                    // switch is inverted only now. Other types change nothing on screen.
                    if (param.getModifyType() == 3) {
                        onBackPressed();
                    } else if (param.getModifyType() == 2) {
                        xiechiAlarmKeySi.setChecked(!xiechiAlarmKeySi.isChecked());
                    }
                } else {
                    ToastUtil.show(ErrorMessage.getCommonToast(event.getResult(), event.getErrorMessage()));
                }
            }
        });
    }

    /**
     * For the networked HXJ01 variants (GW, NB, CAT1, WIFI) the first option is a remote delete
     * and the tip is chosen per variant. The Bluetooth option is always added last. For any other
     * type the list holds only the Bluetooth entry, at position 0.
     */
    private void showDeletePermissonDialog() {
        String title = getString(R.string.delete_key);
        String tip = getString(R.string.delete_key_tip);
        List<String> dataList = new ArrayList<>();
        String hxj01LockType = LockTypeUtil.getHXJ01LockType(mDoorLockInfo);
        switch (hxj01LockType) {
            case "HXJ01_GW":
                dataList.add(LockTypeUtil.getHXJ01LockTypeStr(this, mDoorLockInfo, 1));
                break;
            case "HXJ01_NB":
                tip = getString(R.string.delete_key_nb_tip);
                dataList.add(LockTypeUtil.getHXJ01LockTypeStr(this, mDoorLockInfo, 1));
                break;
            case "HXJ01_CAT1":
                tip = getString(R.string.delete_key_cat1_tip);
                dataList.add(LockTypeUtil.getHXJ01LockTypeStr(this, mDoorLockInfo, 1));
                break;
            case "HXJ01_WIFI":
                tip = getString(R.string.remote_delete_key_tips,"Wi-Fi");
                dataList.add(LockTypeUtil.getHXJ01LockTypeStr(this, mDoorLockInfo, 1));
                break;
        }

        dataList.add(getString(R.string.delete_by_ble));
        // onItemClick recomputes the lock type and uses the tapped position. Example: on an NB
        // lock the list is [remote, Bluetooth]. Tapping 1 with lock key id 5 deletes over
        // Bluetooth, but with lock key id 0 it deletes remotely instead. Types not named in the
        // switch do nothing on tap.
        ViewUtil.showDialog(this, dataList, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(int position) {
                String hxj01LockType = LockTypeUtil.getHXJ01LockType(mDoorLockInfo);
                switch (hxj01LockType) {
                    // A plain HXJ01 has only the Bluetooth entry, so position is ignored here.
                    case "HXJ01":
                        if (mKeysInfo.getLockKeyId() == 0) {
                            //未成功使用钥匙 直接调用远程删除接口
                            doDelKeyRemoteMethod(2);
                            return;
                        }
                        doDelKeyBleMethod();
                        break;
                    case "HXJ01_NB":
                    case "HXJ01_CAT1":
                    case "HXJ01_GW":
                    case "HXJ01_WIFI":
                        if (position == 0) {
                            // Remote deletion from the dialog sends isLocal 2, unlike the direct
                            // path from the delete button, which sends 1.
                            doDelKeyRemoteMethod(2);
                            break;
                        } else if (mKeysInfo.getLockKeyId() == 0) {
                            //未成功使用钥匙 直接调用远程删除接口
                            doDelKeyRemoteMethod(2);
                            return;
                        }
                        doDelKeyBleMethod();
                        break;
                }
            }
        }, title, tip).setItemColor(R.color.red_1, R.color.red_1);

    }

    /**
     * Shows a loading dialog and builds a deletion update (type 3) with the given isLocal value.
     * The Bluetooth link is disconnected first. The update is sent whether the disconnect succeeds
     * or fails, and upDateKey dismisses the dialog.
     */
    private void doDelKeyRemoteMethod(int islocal) {
        showDialogDelayed(getString(R.string.data_loading));
        UpDateLockKeyParam param = new UpDateLockKeyParam.Builder()
                .setKeyId(mKeysInfo.getKeyId() + "")
                .setModifyType(3)
                .setIsLocal(islocal)
                .build();

        HxjImplBleManage.getInstance(this).disConnectBle(new FunCallback() {
            @Override
            public void onResponse(Response response) {
                upDateKey(param);
            }

            @Override
            public void onFailure(Throwable t) {
                upDateKey(param);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the name screen's result is handled here. It needs RESULT_OK and non-null data, and
        // the returned name replaces the displayed one without a server call.
        if (requestCode == REQUEST_CODE_SETTING && resultCode == RESULT_OK
                && data != null) {
            //修改设置成功返回 更新页面
            String keyName = data.getStringExtra("setting_new_key_name");
            keyNameCi.setRightText(keyName);
        }
    }
}
