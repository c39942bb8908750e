/*
 * Lets the user set a new password for an existing lock key, either over Bluetooth or through the
 * server. onCreate reads the lock and key identifiers from the launching Intent and looks up the
 * stored DoorLockInfo. It shows the network button and hint only for certain HXJ01 lock types. A
 * tap on the Bluetooth button goes through doModifyKeyBleMethod, which authenticates with
 * AuthManager and sends a ChangeKeyPwdAction to the lock. A tap on the network button goes through
 * upDateKey, which drops any Bluetooth link and then calls updateLockKey to post the change to the
 * server; both paths require a trimmed password of 6 to 12 characters and close the screen on
 * success.
 */
package com.alvalix.smart.hxj3_0.user.key;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.ChangeKeyPwdAction;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityModifyKeyPassBinding;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.util.AntiShake;
import com.alvalix.smart.util.ExamineTextWatcher;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.EditTextWithCompound;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.UpDateLockKeyParam;

public class ModifyKeyPassActivity extends BaseActivity {
    private static final String TAG = ModifyKeyPassActivity.class.getSimpleName();
    EditTextWithCompound etNewPass;
    Button bleSendBtn;
    Button netSendBtn;
    TextView addNbPswTip;
    private AntiShake antiShake;

    private DoorLockInfo mDoorLockInfo;
    private int mLockId;
    private String mMacAdd;
    /**
     * Key identifier as known by the lock, sent in the Bluetooth action; it is read from the
     * lock_key_id extra and is 0 when that extra is absent.
     */
    private int mLockKeyId;
    /**
     * Server-side key identifier, carried as a String and used only for the network update.
     */
    private String keyId;
    private String hxj01LockType;

    /**
     * Upper bound handed to ExamineTextWatcher for the new-password field; it is 0 when the
     * pass_range extra is missing.
     */
    private int passwordNumRange;

    private void getContentView() {
        ActivityModifyKeyPassBinding binding = ActivityModifyKeyPassBinding.inflate(getLayoutInflater());
        this.etNewPass = binding.etNewPass;
        this.bleSendBtn = binding.bleSendBtn;
        this.netSendBtn = binding.netSendBtn;
        this.addNbPswTip = binding.addNbPswTip;
        binding.bleSendBtn.setOnClickListener(this::onViewClicked);
        binding.netSendBtn.setOnClickListener(this::onViewClicked);
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All extras are read before the views are bound, so the watcher set up below can already
        // use passwordNumRange.
        mLockId = getIntent().getIntExtra("lockId", 0);
        mMacAdd = getIntent().getStringExtra("mac_add");
        passwordNumRange = getIntent().getIntExtra("pass_range",0);
        mLockKeyId = getIntent().getIntExtra("lock_key_id",0);
        keyId = getIntent().getStringExtra("keyId");

        getContentView();
        etNewPass.setType(1);
        etNewPass.addTextChangedListener(new ExamineTextWatcher(ExamineTextWatcher.TYPE_PASSWORD,passwordNumRange,etNewPass));

        // The lock record decides which send buttons appear; if none is stored for mLockId, the
        // layout keeps its defaults and hxj01LockType stays null.
        mDoorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(mLockId);
        if (mDoorLockInfo != null) {
            hxj01LockType = LockTypeUtil.getHXJ01LockType(mDoorLockInfo);
            if (TextUtils.equals(hxj01LockType, "HXJ01_NB")
                    || TextUtils.equals(hxj01LockType, "HXJ01_CAT1")
                    || TextUtils.equals(hxj01LockType, "HXJ01_WIFI")) {

                // NB, CAT1 and WIFI locks get both the network button and the hint, and the hint
                // text names the transport, for example "4G" for HXJ01_CAT1.
                addNbPswTip.setVisibility(View.VISIBLE);
                netSendBtn.setVisibility(View.VISIBLE);
                netSendBtn.setText(LockTypeUtil.getHXJ01LockTypeStr(ModifyKeyPassActivity.this, mDoorLockInfo, 1));
                if (TextUtils.equals(hxj01LockType, "HXJ01_CAT1")) {
                    addNbPswTip.setText(getString(R.string.nb_cmd_tip, "4G"));
                } else if (TextUtils.equals(hxj01LockType, "HXJ01_NB")) {
                    addNbPswTip.setText(getString(R.string.nb_cmd_tip, "NB-IOT"));
                } else {
                    addNbPswTip.setText(getString(R.string.nb_cmd_tip, "Wi-Fi"));
                }

            } else if (TextUtils.equals(hxj01LockType, "HXJ01_GW")) {
                // Gateway locks get the network button but no hint.
                netSendBtn.setVisibility(View.VISIBLE);
                netSendBtn.setText(LockTypeUtil.getHXJ01LockTypeStr(ModifyKeyPassActivity.this, mDoorLockInfo, 1));
            }

        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ble_send_btn:
                // For this path the length is checked inside doModifyKeyBleMethod, while the
                // network path checks it here before calling upDateKey.
                doModifyKeyBleMethod(mMacAdd, "", etNewPass.getText().toString().trim(), mLockKeyId);
                break;

            case R.id.net_send_btn:
                String newPass = etNewPass.getText().toString().trim();
                // Example: "12345" (5 characters) and any 13-character string are rejected with a
                // toast; 6 through 12 characters pass.
                if (newPass.length() < 6 || newPass.length() > 12) {
                    ToastUtil.show(getString(R.string.passwd_length_error));
                    return;
                }
                upDateKey(newPass);
                break;
        }
    }

    public void doModifyKeyBleMethod(String mMacAdd, String oldPassword, String newPassword, int lockKeyId) {
        if (newPassword.length() < 6 || newPassword.length() > 12) {
            ToastUtil.show(getString(R.string.passwd_length_error));
            return;
        }
        ChangeKeyPwdAction changeKeyPwdAction = new ChangeKeyPwdAction();
        changeKeyPwdAction.setLockKeyId(lockKeyId);
        changeKeyPwdAction.setNewPassword(newPassword);
        changeKeyPwdAction.setStatus(0);
        // The loading dialog is shown before authentication starts, so every callback below
        // dismisses it, whether it reports success or failure.
        if (mDoorLockInfo == null) {
            return;
        }
        showBleLoading(mDoorLockInfo.getLockId(), mDoorLockInfo.getBleActiveTimes(), "");
        AuthManager.getAuth(mDoorLockInfo, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction blinkyAuthAction) {
                // The action can only be sent once AuthManager has produced the auth data for this
                // lock.
                changeKeyPwdAction.setBaseAuthAction(blinkyAuthAction);
                HxjImplBleManage.getInstance(getApplicationContext()).changeLockKeyPwd(changeKeyPwdAction, new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        dismissDialog();
                        if (response.isSuccessful()) {
                            dismissDialog();
                            ToastUtil.show(getString(R.string.app_modify_password_success));
                            finish();
                        } else {
                            // A non-success reply from the lock is turned into a readable message
                            // built from its status code.
                            ToastUtil.show(StatusCode.parse(response.code(), context));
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
     * @param keyContent
     */
    private void upDateKey(String keyContent) {
        UpDateLockKeyParam param = new UpDateLockKeyParam.Builder()
                .setKeyId(keyId)
                .setModifyType(2)
                .setIsLocal(2)
                .setKeyContent(keyContent).build();
        showDialogDelayed();
        // Any Bluetooth connection is dropped first; the server call runs from both callbacks, so
        // it goes ahead whether or not the disconnect succeeds.
        HxjImplBleManage.getInstance(ModifyKeyPassActivity.this).disConnectBle(new FunCallback() {
            @Override
            public void onResponse(Response response) {
                updateLockKey(param);
            }

            @Override
            public void onFailure(Throwable throwable) {
                updateLockKey(param);
            }
        });
    }

    private void updateLockKey(UpDateLockKeyParam param) {
        AlvalixApi.appUpdateLockKey(param, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                dismissDialog();
                // Result 0 means the server accepted the change and the screen closes; any other
                // result is shown through ErrorMessage and the screen stays open.
                if (baseEvent.getResult() == 0) {
                    ToastUtil.show(getString(R.string.operation_success));
                    finish();
                } else {
                    ToastUtil.show(ErrorMessage.getCommonToast(baseEvent.getResult(), baseEvent.getErrorMessage()));
                }
            }
        });
    }

}
