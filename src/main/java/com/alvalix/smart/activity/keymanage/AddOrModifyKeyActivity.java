/*
 * Collects passwords for adding a key to a lock or for changing an existing key's password, checks
 * them and sends the request through AlvalixApi. The launching intent supplies lockId,
 * modifyType, keyType and, for changes, lockKeyId. setText uses modifyType and keyType to set the
 * title and hints and to decide whether the second field is hidden. Tapping the navigation bar's
 * right action runs onRightClick, which checks lengths and calls setDoorLockAddPassword or
 * setDoorLockModifyPassword; for WiFi and NB locks these first wait for the lock to come online.
 * The API answers through eventReturned, which either finishes the screen or shows a prompt whose
 * next button finishes it.
 */
package com.alvalix.smart.activity.keymanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.WaitWakeupDialogFragment;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockGatewayDao;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.StringUtil;

/**
 * 添加的密码的页面
 */
public class AddOrModifyKeyActivity extends BaseActivity implements View.OnClickListener, NavigationBar.OnRightClickListener, EventDataListener, DialogFragmentButton.OnButtonClickListener {

    private ImageView topVisibility_iv, bottomVisibility_iv;
    private EditTextWithCompound top_et, bottom_et;
    private NavigationBar navigationBar;
    /**
     * Key kind from the caller: 2 is a password, 1 a fingerprint, 4 a card, 8 a remote and 0 an
     * old-style temporary key, with -1 when absent; it drives setText, the checks in onRightClick
     * and the wording in showAddKeySuccessDialog.
     */
    private int keyType;
    private int lockKeyId;//用于修改，钥匙的索引
    private int modifyType;
    private long lockId;
    /**
     * Reloaded from DoorLockInfoDao on every right-click, and read by setDoorLockAddPassword to
     * decide whether to wait for the lock to wake.
     */
    private DoorLockInfo doorLockInfo;
    /**
     * Selectors telling showPassword which field and which eye icon to toggle.
     */
    private static final int IMAGEVIEW_TOP_VISIBILITY = 0;
    private static final int IMAGEVIEW_BOTTOM_VISIBILITY = 1;

    /**
     * Holds the second field; it is hidden for key kinds that need only the admin password.
     */
    private View bottom_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_modify_key);
        Intent intent = getIntent();
        // Absent extras default to -1, and lockKeyId is only used on the modify path.
        lockId = intent.getLongExtra("lockId", -1);
        modifyType = intent.getIntExtra("modifyType", -1);
        keyType = intent.getIntExtra("keyType", -1);
        lockKeyId = intent.getIntExtra("lockKeyId", -1);

        initView();
        initEvent();
    }

    private void initView() {
        navigationBar = findViewById(R.id.navigationBar_2);
        bottom_rl = findViewById(R.id.bottom_rl);

        top_et = findViewById(R.id.top_et);
        top_et.setType(1);
        // Both fields start masked; the showPassword call at the end of initView then unmasks the
        // bottom one.
        top_et.setTransformationMethod(PasswordTransformationMethod.getInstance());

        bottom_et = findViewById(R.id.bottom_et);
        bottom_et.setType(1);
        bottom_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        topVisibility_iv = findViewById(R.id.topVisibility_iv);
        bottomVisibility_iv = findViewById(R.id.bottomVisibility_iv);

        setText();
        // bottom_et was just masked, so this call passes true and shows the bottom field in clear
        // with the open-eye icon, while the top field stays masked.
        showPassword(bottom_et.getTransformationMethod() instanceof PasswordTransformationMethod, IMAGEVIEW_BOTTOM_VISIBILITY);
    }


    private void setText() {
        // In modify mode the top field holds the old password and the bottom field the new one; in
        // add mode the top field is always the admin password.
        if (modifyType == ModifyType.MODIFY.value()) {//修改
            navigationBar.setCenterText(getString(R.string.modify_password_lable));
            top_et.setHint(R.string.old_password_hint);
            bottom_et.setHint(R.string.new_password_hint);
        } else if (modifyType == ModifyType.ADD.value()) {
            // Only a password key keeps the second field visible; a keyType with no branch here,
            // such as -1, keeps the default title and both fields.
            if (keyType == 2) {//密码
                navigationBar.setCenterText(getString(R.string.add) + getString(R.string.password_key));
                top_et.setHint(R.string.admin_password_hint);
                bottom_et.setHint(R.string.unlock_password_hint);
            } else if (keyType == 1) {//指纹
                navigationBar.setCenterText(getString(R.string.add) + getString(R.string.password_finger));
                top_et.setHint(R.string.admin_password_hint);
                bottom_rl.setVisibility(View.GONE);
            } else if (keyType == 4) {
                navigationBar.setCenterText(getString(R.string.add) + getString(R.string.password_card));
                top_et.setHint(R.string.admin_password_hint);
                bottom_rl.setVisibility(View.GONE);
            } else if (keyType == 8) {
                navigationBar.setCenterText(getString(R.string.add) + getString(R.string.password_remote));
                top_et.setHint(R.string.admin_password_hint);
                bottom_rl.setVisibility(View.GONE);
            } else if (keyType == 0) {
                navigationBar.setCenterText(getString(R.string.add_user_old_temp_key));
                top_et.setHint(R.string.admin_password_hint);
                bottom_rl.setVisibility(View.GONE);
            }
        }
    }

    private void initEvent() {
        navigationBar.setOnRightClickListener(this);
        topVisibility_iv.setOnClickListener(this);
        bottomVisibility_iv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each eye icon toggles only its own field, and whether to show or mask depends on whether
        // that field is masked now.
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
     * 显示或隐藏密码
     */
    private void showPassword(boolean visibility, int number) {
        // visibility true means the field is masked now and should be shown in clear, while false
        // masks it again; the cursor position is saved before the swap and put back after it, and
        // a position of 0 is not restored.
        if (number == IMAGEVIEW_TOP_VISIBILITY) {
            int position = top_et.getSelectionStart();
            if (visibility) {
                top_et.setTransformationMethod(null);
                topVisibility_iv.setImageResource(R.drawable.visibility);
            } else {
                top_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                topVisibility_iv.setImageResource(R.drawable.visibility_off);

            }
            if (position > 0) {
                try {
                    top_et.setSelection(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (number == IMAGEVIEW_BOTTOM_VISIBILITY) {
            int position = bottom_et.getSelectionStart();


            if (visibility) {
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
        // The lock record is refreshed here, before the add helper reads it.
        doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);
        String firstPassword = top_et.getText().toString();
        if (StringUtil.isEmpty(firstPassword)) {
            Toast.makeText(context, R.string.passwd_empty_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // In both modes the top field needs at least 6 characters, and this check sets no upper
        // limit.
        if (firstPassword.length() < 6) {
            Toast.makeText(context, R.string.passwd_length_error_6_low, Toast.LENGTH_SHORT).show();
            return;
        }
        if (modifyType == ModifyType.MODIFY.value()) {
            String secondPassword = bottom_et.getText().toString();
            if (StringUtil.isEmpty(secondPassword)) {
                Toast.makeText(context, R.string.passwd_empty_error, Toast.LENGTH_SHORT).show();
                return;
            }
            //如果是网关模式的锁，判断是否是 pd锁，是的话要求输入六位数，否则要求6到12位数
            if (doorLockInfo != null && doorLockInfo.getGatewayId() != 0) {
                // The gateway's hardware version sets the rule: a version starting with "PD" needs
                // exactly 6 characters, so a 7-character password is rejected, while other
                // gateways and locks with no gateway accept 6 to 12.
                if (DoorLockGatewayDao.selDoorLockGatewayByGatewayId(doorLockInfo.getGatewayId()) != null
                        && DoorLockGatewayDao.selDoorLockGatewayByGatewayId(doorLockInfo.getGatewayId()).getHardwareVersion().startsWith("PD")) {
                    if (secondPassword.length() != 6) {
                        Toast.makeText(context, R.string.passwd_length_error_6, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (secondPassword.length() < 6 || secondPassword.length() > 12) {
                        Toast.makeText(context, R.string.passwd_length_error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            } else {
                if (secondPassword.length() < 6 || secondPassword.length() > 12) {
                    Toast.makeText(context, R.string.passwd_length_error, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The new password goes in as password and the top field's old password as the last
            // argument; lockKeyId from the intent is sent along with them.
            setDoorLockModifyPassword(lockId, "", secondPassword, firstPassword);
        } else {
            // Add mode: only a password key (type 2) reads the second field and checks it by the
            // same rules as modify; every other kind sends the admin password with an empty second
            // value.
            if (keyType == 2) {
                String secondPassword = bottom_et.getText().toString();
                if (StringUtil.isEmpty(secondPassword)) {
                    Toast.makeText(context, R.string.passwd_empty_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (doorLockInfo != null && doorLockInfo.getGatewayId() != 0) {
                    if (DoorLockGatewayDao.selDoorLockGatewayByGatewayId(doorLockInfo.getGatewayId()) != null
                            && DoorLockGatewayDao.selDoorLockGatewayByGatewayId(doorLockInfo.getGatewayId()).getHardwareVersion().startsWith("PD")) {
                        if (secondPassword.length() != 6) {
                            Toast.makeText(context, R.string.passwd_length_error_6, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        if (secondPassword.length() < 6 || secondPassword.length() > 12) {
                            Toast.makeText(context, R.string.passwd_length_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                } else {
                    if (secondPassword.length() < 6 || secondPassword.length() > 12) {
                        Toast.makeText(context, R.string.passwd_length_error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                setDoorLockAddPassword(lockId, keyType, firstPassword, secondPassword);
            } else {
                if (keyType == 0) {
                    // 旧版临时密码按类型 4 下发
                    setDoorLockAddPassword(lockId, 4, firstPassword, "");
                } else {
                    setDoorLockAddPassword(lockId, keyType, firstPassword, "");
                }
            }
        }
    }

    /**
     * 添加密码
     */
    private void setDoorLockAddPassword(final long lockId, final int keyType, final String adminPassword, final String password) {
        // WiFi and NB locks are woken first, and the request is sent only from onLockOnline after
        // a progress dialog is shown; other locks, or a null doorLockInfo, get a delayed progress
        // dialog and the request at once.
        if (doorLockInfo != null && (doorLockInfo.getLockType() == LockType.WIFI_LOCK.value() || doorLockInfo.getLockType() == LockType.NB_LOCK.value())) {
            showWaitDialog(lockId, null, new WaitWakeupDialogFragment.OnLockOnlineListener() {
                @Override
                public void onLockOnline() {
                    showDialogNow(null, getString(R.string.adding_password_key));
                    AlvalixApi.appSetDoorLockAddPassword(lockId, keyType, adminPassword, password, AddOrModifyKeyActivity.this);
                }
            });
        } else {
            showDialogDelayed(null, getString(R.string.adding_password_key));
            AlvalixApi.appSetDoorLockAddPassword(lockId, keyType, adminPassword, password, AddOrModifyKeyActivity.this);
        }
    }

    /**
     * 修改密码(管理员密码或者开锁密码)
     */
    private void setDoorLockModifyPassword(final long lockId, final String adminPassword, final String password, final String name) {
        // Looks the lock up again into a local variable and applies the same wake-first rule for
        // WiFi and NB locks as setDoorLockAddPassword.
        DoorLockInfo doorLockInfo;
        doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);
        if (doorLockInfo != null && (doorLockInfo.getLockType() == LockType.WIFI_LOCK.value() || doorLockInfo.getLockType() == LockType.NB_LOCK.value())) {
            showWaitDialog(lockId, null, new WaitWakeupDialogFragment.OnLockOnlineListener() {
                @Override
                public void onLockOnline() {
                    showDialogNow(null, getString(R.string.modifying));
                    AlvalixApi.appSetDoorLockModifyPassword(lockId, "", password, name, lockKeyId, AddOrModifyKeyActivity.this);
                }
            });
        } else {
            showDialogDelayed(null, getString(R.string.modifying));
            AlvalixApi.appSetDoorLockModifyPassword(lockId, "", password, name, lockKeyId, AddOrModifyKeyActivity.this);
        }
    }


    @Override
    public void eventReturned(BaseEvent event) {

        // Every event dismisses the progress dialog, but only "appSetDoorLockContentKey" results
        // are acted on.
        dismissDialog();
        if ("appSetDoorLockContentKey".equals(event.getMethod())) {//设置门锁钥匙

            // Password-key adds and other adds are tracked under separate keys with the raw
            // result; modify results are not tracked.
            if (modifyType == ModifyType.ADD.value() && keyType == 2) {
                trackCustomKVEvent("添加密码钥匙_结果", event.getResult());
            } else if (modifyType == ModifyType.ADD.value()) {
                trackCustomKVEvent("添加指纹卡片遥控钥匙_结果", event.getResult());
            }

            if (event.getResult() == 0) {
                // Result 0 is success: fingerprint, card, remote and old temporary key adds show
                // the prompt and finish only when its next button is pressed, while password adds
                // and modifies finish at once.
                if (modifyType == ModifyType.ADD.value() && keyType == 1 ||
                    modifyType == ModifyType.ADD.value() && keyType == 4 ||
                    modifyType == ModifyType.ADD.value() && keyType == 8) {
                    showAddKeySuccessDialog();
                }else if (modifyType == ModifyType.ADD.value() && keyType == 0){
                    showAddKeySuccessDialog();
                } else {
                    finish();
                }
            }else {
                // Any non-zero result becomes a toast through ErrorMessage, and the screen stays
                // open so the user can try again.
                ToastUtil.showToast(ErrorMessage.passwordAndcardKeyOperation(event.getResult(), event.getErrorMessage()));
            }

        }
    }

    /**
     * 显示添加密码的dialog
     */
    private void showAddKeySuccessDialog() {
        DialogFragmentButton addKeyDialog = new DialogFragmentButton();
        addKeyDialog.setTitle(getString(R.string.warm_tip));
        String content = "";
        // Fingerprint, card and remote put their own names into the adding_key_state text; every
        // other keyType, including 0, uses the password-group wording.
        if (keyType == 1) {
            content = String.format(getString(R.string.adding_key_state), getString(R.string.finger), getString(R.string.finger));
        }  else if (keyType == 4) {
            content = String.format(getString(R.string.adding_key_state), getString(R.string.card), getString(R.string.card));
        }  else if (keyType == 8) {
            content = String.format(getString(R.string.adding_key_state), getString(R.string.remote), getString(R.string.remote));
        } else {
            content = String.format(getString(R.string.adding_key_state), getString(R.string.password_group), getString(R.string.password_group));
        }
        addKeyDialog.setContent(content);
        // This activity is the button listener, so pressing next lands in onRightButtonClick.
        addKeyDialog.setOnButtonClickListener(this);
        addKeyDialog.show(getSupportFragmentManager(), "");
    }


    @Override
    public void onRightButtonClick(View v) {
        finish();
    }

    @Override
    public void onCenterButtonClick(View v) {
    }

    @Override
    public void onLeftButtonClick(View v) {
    }
}
