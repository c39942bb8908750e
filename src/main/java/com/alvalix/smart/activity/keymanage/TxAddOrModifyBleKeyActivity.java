/*
 * Collects a password of 6 to 12 characters from one or two masked fields and sends it to the
 * Bluetooth lock whose mac came in the launching intent. The password is either added as a new key
 * or used to change the password of the key given by lockKeyId. The intent's modifyType picks the
 * mode once in onCreate, and setText shapes the screen to match. The navigation bar's right button
 * validates the input, makes sure Bluetooth is supported and on, and then calls bleAddKey or
 * bleModifyPwd. Each of those first authenticates through AuthManager and then sends the lock
 * command through HxjImplBleManage. When Bluetooth had to be opened first, onActivityResult
 * resumes the same command after request code 1 returns RESULT_OK.
 */
package com.alvalix.smart.activity.keymanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.AddLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.ChangeKeyPwdAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AddLockKeyResult;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.BleErrorMessage;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.util.BleUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.ble.api.BleEventDataListener;
import com.talrilia.smart.ble.core.event.AddKeyEvent;
import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.util.StringUtil;

public class TxAddOrModifyBleKeyActivity extends BaseActivity implements View.OnClickListener,
        NavigationBar.OnRightClickListener, BleEventDataListener {
    //添加/修改蓝牙密码

    private NavigationBar navigationBar;
    /**
     * Read once from the intent, with -1 when the extra is absent. setText and the final branch of
     * onRightClick treat every value other than ModifyType.ADD as modify, but the checks on the
     * new password run only when it equals ModifyType.MODIFY.
     */
    private int modifyType;//修改类型。添加或者修改，见ModifyType
    /**
     * Holds the new password in add mode and the old password in modify mode.
     */
    private EditTextWithCompound top_et;
    private ImageView topVisibility_iv;
    /**
     * Holds the new password in modify mode; in add mode its row bottom_rl is hidden and its text
     * is never sent.
     */
    private EditTextWithCompound bottom_et;
    private ImageView bottomVisibility_iv;
    private View bottom_rl;


    /**
     * Identifies the key on the lock whose password is changed. Only bleModifyPwd reads it, and it
     * is -1 when the intent lacks it.
     */
    private int lockKeyId;
    private String mac;
    /**
     * Captured in onRightClick before any Bluetooth step. The authentication callbacks and the
     * resume path in onActivityResult read these values later, so onRightClick must have run
     * before either command is sent.
     */
    private String topText;
    private String bottomText;

    /**
     * Tells showPassword which field and icon pair to toggle.
     */
    private final static int IMAGEVIEW_TOP_VISIBILITY = 0;
    private final static int IMAGEVIEW_BOTTOM_VISIBILITY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_modify_ble_key);
        Intent intent = getIntent();
        modifyType = intent.getIntExtra("modifyType", -1);
        lockKeyId = intent.getIntExtra("lockKeyId", -1);
        mac = intent.getStringExtra("mac");
        // initView must run before initEvent, because the listeners are attached to views that
        // initView looks up.
        initView();
        initEvent();
    }

    private void initView() {
        navigationBar = findViewById(R.id.navigationBar_2);
        bottom_rl = findViewById(R.id.bottom_rl);
        top_et = findViewById(R.id.top_et);
        top_et.setType(1);
        // Both fields start masked, and showPassword works out the current state only from whether
        // the field's transformation is a PasswordTransformationMethod.
        top_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        bottom_et = findViewById(R.id.bottom_et);
        bottom_et.setType(1);
        bottom_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        topVisibility_iv = findViewById(R.id.topVisibility_iv);
        bottomVisibility_iv = findViewById(R.id.bottomVisibility_iv);
        setText();
    }

    private void setText() {
        if (modifyType == ModifyType.ADD.value()) {
            navigationBar.setCenterText(getString(R.string.add) + getString(R.string.password_key));
            top_et.setHint(R.string.unlock_password_hint);
            // top_et was masked a few lines earlier, so this check is true and showPassword
            // unmasks it. In add mode the single field therefore starts readable and shows the
            // visibility icon.
            showPassword(top_et.getTransformationMethod() instanceof PasswordTransformationMethod, IMAGEVIEW_TOP_VISIBILITY);
            bottom_rl.setVisibility(View.GONE);
        } else {
            navigationBar.setCenterText(getString(R.string.modify_password_lable));
            top_et.setHint(R.string.old_password_hint);
            bottom_et.setHint(R.string.new_password_hint);
        }
    }

    private void initEvent() {
        navigationBar.setOnRightClickListener(this);
        topVisibility_iv.setOnClickListener(this);
        bottomVisibility_iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each icon toggles its own field. The boolean passed is true while the field is masked,
        // which asks showPassword to reveal the text.
        switch (v.getId()) {
            case R.id.topVisibility_iv:
                showPassword(top_et.getTransformationMethod() instanceof PasswordTransformationMethod, IMAGEVIEW_TOP_VISIBILITY);
                break;
            case R.id.bottomVisibility_iv:
                showPassword(bottom_et.getTransformationMethod() instanceof PasswordTransformationMethod, IMAGEVIEW_BOTTOM_VISIBILITY);
                break;
        }

    }

    /**
     * When equals is true the masking is removed and the visibility icon is set; when it is false
     * the field is masked again and visibility_off is shown. The cursor position is read before
     * the transformation changes and written back afterwards, so toggling does not move the caret.
     */
    private void showPassword(boolean equals, int type) {
        if (type == IMAGEVIEW_TOP_VISIBILITY) {//上
            int position = top_et.getSelectionStart();
            if (equals) {
                top_et.setTransformationMethod(null);
                topVisibility_iv.setImageResource(R.drawable.visibility);
            } else {
                top_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                topVisibility_iv.setImageResource(R.drawable.visibility_off);
            }
            // A position of 0 is not restored. For example, a caret after the fourth character
            // returns to 4, and a failure while setting it is only printed.
            if (position > 0) {
                try {
                    top_et.setSelection(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (type == IMAGEVIEW_BOTTOM_VISIBILITY) {//下
            int position = bottom_et.getSelectionStart();
            if (equals) {
                bottom_et.setTransformationMethod(null);
                bottomVisibility_iv.setImageResource(R.drawable.visibility);
            } else {
                bottom_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                bottomVisibility_iv.setImageResource(R.drawable.visibility_off);
            }
            if (position > 0) {
                try {
                    bottom_et.setSelection(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onRightClick(View v) {
        // Both fields are read in either mode; in add mode bottomText is read but never checked or
        // sent.
        topText = top_et.getText().toString();
        bottomText = bottom_et.getText().toString();
        if (StringUtil.isEmpty(topText)) {
            Toast.makeText(context, R.string.passwd_empty_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The range is inclusive: "123456" and a 12-character password pass, while 5 or 13
        // characters are rejected.
        if (topText.length() < 6 || topText.length() > 12) {
            Toast.makeText(context, R.string.passwd_length_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The new password gets the same empty and length checks, but only when modifying.
        if (modifyType == ModifyType.MODIFY.value()) {
            if (StringUtil.isEmpty(bottomText)) {
                Toast.makeText(context, R.string.passwd_empty_error, Toast.LENGTH_SHORT).show();
                return;
            }
            if (bottomText.length() < 6 || bottomText.length() > 12) {
                Toast.makeText(context, R.string.passwd_length_error, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (modifyType == ModifyType.ADD.value()) {
            if (!BleUtil.isBleSupported(this)) {
                Toast.makeText(context, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            } else if (!BleUtil.isBTOpened(this)) {
                // Nothing is sent here. The command is sent only if onActivityResult later sees
                // request code 1 with RESULT_OK.
                BleUtil.openBT(this);
            } else {
                // In this path add mode always shows the plain dialog and does not look up the
                // lock.
                showDialogNow();
                bleAddKey();
            }
        } else {
            if (!BleUtil.isBleSupported(this)) {
                Toast.makeText(context, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            } else if (!BleUtil.isBTOpened(this)) {
                BleUtil.openBT(this);
            } else {
                // If the lock is known locally, showBleLoading gets its id and active-times count;
                // otherwise the plain dialog is used. The command is sent either way.
                DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoByLockMac(mac);
                if (doorLockInfo != null) {
                    showBleLoading(doorLockInfo.getLockId(), doorLockInfo.getBleActiveTimes(), "");
                } else {
                    showDialogNow();
                }

                bleModifyPwd();
            }
        }

    }


    /**
     * Acts only on AddKeyEvent: a result of 0 toasts success and finishes the activity, and any
     * other result becomes a toast from BleErrorMessage. Other event types are ignored once the
     * dialog has been dismissed. The toasts and finish run on the UI thread.
     */
    @Override
    public void eventReturned(final BleBaseEvent bleBaseEvent) {
        dismissDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bleBaseEvent instanceof AddKeyEvent) {
                    if (bleBaseEvent.getResult() == 0) {
                        ToastUtil.showToast(R.string.operation_success);
                        finish();
                    } else {
                        ToastUtil.showToast(BleErrorMessage.getBleCommonToast(context, bleBaseEvent));
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled request or a different code sends nothing. Unlike onRightClick, both modes
        // here try the lock-specific loading dialog before sending.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (modifyType == ModifyType.ADD.value()) {
                DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoByLockMac(mac);
                if (doorLockInfo != null) {
                    showBleLoading(doorLockInfo.getLockId(), doorLockInfo.getBleActiveTimes(), "");
                } else {
                    showDialogNow();
                }
                bleAddKey();
            } else {
                DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoByLockMac(mac);
                if (doorLockInfo != null) {
                    showBleLoading(doorLockInfo.getLockId(), doorLockInfo.getBleActiveTimes(), "");
                } else {
                    showDialogNow();
                }
                bleModifyPwd();
            }
        }
    }

    //添加蓝牙密码
    private void bleAddKey() {
        // The lock command is built only inside onAuth, using the BlinkyAuthAction that
        // AuthManager supplies. If authentication fails, only the error message is shown.
        AuthManager.auth(1, mac, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction action) {
                AddLockKeyAction params = new AddLockKeyAction();
                params.setBaseAuthAction(action);
                params.setAddedKeyType(2);//设置为密码类型
                // The password sent is the one in the top field that was checked in onRightClick.
                params.setPassword(topText);
                HxjImplBleManage.getInstance(getApplicationContext()).addLockKey(params, new FunCallback<AddLockKeyResult>() {
                    @Override
                    public void onResponse(Response<AddLockKeyResult> response) {
                        // The dialog is closed before branching, so it closes on both success and
                        // error codes.
                        dismissDialog();
                        if (response.isSuccessful()) {
                            ToastUtil.showToast(R.string.operation_success);
                            finish();
                        } else {
                            // An unsuccessful response is turned into readable text by
                            // StatusCode.parse using its code.
                            ToastUtil.show(StatusCode.parse(response.code(), context));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A transport failure shows the throwable's message.
                        dismissDialog();
                        ToastUtil.show(t.getMessage());
                    }
                });
            }

            @Override
            public void onAuthFail(String errorMsg, int requestCode) {
                // The command is never sent on this path, so the only cleanup needed is closing
                // the dialog.
                dismissDialog();
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * 蓝牙修改蓝牙锁中的密码
     */
    private void bleModifyPwd() {
        AuthManager.auth(1, mac, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction action) {
                ChangeKeyPwdAction params = new ChangeKeyPwdAction();
                params.setBaseAuthAction(action);
                // The lock matches the key by lockKeyId. The old password comes from the top field
                // and the new one from the bottom field.
                params.setLockKeyId(lockKeyId);
                params.setNewPassword(bottomText);
                params.setOldPassword(topText);
                HxjImplBleManage.getInstance(getApplicationContext()).changeLockKeyPwd(params, new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        dismissDialog();
                        if (response.isSuccessful()) {
                            dismissDialog();
                            ToastUtil.show(getString(R.string.app_modify_password_success));
                            finish();
                        } else {
                            // On failure the activity stays open, so the user can correct the
                            // passwords and retry.
                            ToastUtil.show(StatusCode.parse(response.code(), context));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // The exception message is shown as-is.
                        dismissDialog();
                        ToastUtil.show(t.getMessage());
                    }
                });
            }

            @Override
            public void onAuthFail(String errorMsg, int requestCode) {
                dismissDialog();
                ToastUtil.show(errorMsg);
            }
        });
    }

}
