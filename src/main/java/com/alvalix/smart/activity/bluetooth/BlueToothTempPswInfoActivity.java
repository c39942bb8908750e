/*
 * Shows one Bluetooth temporary password passed as the serialized "blueToothTempPsw" extra (from
 * the business temp-password list and the old temp-key page). The password is kept encrypted and
 * is decrypted with the app's DES key for display; it shows hidden until the view/hide text is
 * tapped. Start and end times are shown as stored, the use count from temporaryMode (0 once,
 * otherwise no limit), and the creator (user type 1 under desTempId) when stored locally.
 * Rename sends appBluetoothDoorLockTemporaryPasswordModify, delete (after a confirm dialog) deletes
 * the password on the lock over Bluetooth (status 2 counts as done), then sends
 * appBluetoothDoorLockTemporaryPasswordDel and closes the screen on success, send-again shows the
 * share popup of the password.
 */
package com.alvalix.smart.activity.bluetooth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityBluetoothTempPswInfoBinding;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.popup.AuthTempPswPopup;
import com.alvalix.smart.util.StringTool;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.BlueToothTempPsw;
import com.talrilia.smart.bo.TempAuthCreatorInfo;
import com.talrilia.smart.core.DESTool;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.ServerInfoDao;
import com.talrilia.smart.dao.TempAuthCreatorInfoDao;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.StringUtil;

/**
 * Implements both dialog listener sets because DialogFragmentButton serves two roles here. The
 * plain buttons confirm a delete and the edit-text buttons confirm a rename. The server replies to
 * both requests come back through eventReturned.
 */
public class BlueToothTempPswInfoActivity extends BaseActivity implements DialogFragmentButton.OnButtonClickListener, DialogFragmentButton.OnButtonClickListenerEt, EventDataListener {

    /**
     * The key given to DESTool.decrypt in onCreate. If tempKey was not encrypted with this key,
     * decryption throws and password stays "".
     */
    private static final String DESKey = ServerInfoDao.DESKeyStr;
    /** what the hidden password shows in place of each digit */
    private static final String HIDDEN = "******";

    private ActivityBluetoothTempPswInfoBinding binding;
    /**
     * Set once from the intent. onCreate finishes before registering any listener when it is null,
     * so every later method can use it without a check.
     */
    private BlueToothTempPsw blueToothTempPsw;
    /** the decrypted password, "" when it cannot be decrypted */
    private String password = "";
    /**
     * Starts false, so the first showPassword call shows HIDDEN. Each tap on the view/hide text
     * flips it and redraws.
     */
    private boolean pswShown;
    /** the name sent by the last rename, taken over when the server accepts it */
    private String pendingName;
    /**
     * Built once with the lock's desLockId and reused by every send-again tap.
     */
    private AuthTempPswPopup authTempPswPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBluetoothTempPswInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        blueToothTempPsw = (BlueToothTempPsw) getIntent().getSerializableExtra("blueToothTempPsw");
        if (blueToothTempPsw == null) {
            finish();
            return;
        }
        // A failed decryption is only printed, and the screen still opens. In that case password
        // stays "", sendAgain returns without doing anything, and the lock delete is sent with an
        // empty password.
        try {
            password = new String(DESTool.decrypt(blueToothTempPsw.getTempKey(), DESKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.tempPswNameLl.setOnClickListener(v -> modifyRemark());
        binding.viewOrHidePswTv.setOnClickListener(v -> {
            pswShown = !pswShown;
            showPassword();
        });
        binding.sendAgainBtn.setOnClickListener(v -> sendAgain());
        binding.deleteBtn.setOnClickListener(v -> delete());
        authTempPswPopup = new AuthTempPswPopup(this, blueToothTempPsw.getDesLockId());
        initView();
    }

    /**
     * Fills every row from the passed object and the local store only. No server or Bluetooth call
     * is made here.
     */
    private void initView() {
        binding.navigationBar2.setCenterText(blueToothTempPsw.getKeyName());
        binding.tempPswNameTv.setText(blueToothTempPsw.getKeyName());
        showPassword();
        binding.tempIdCi.setRightText(String.valueOf(blueToothTempPsw.getTempKeyID()));
        binding.tempPswStartTimeCi.setRightText(blueToothTempPsw.getStartTime());
        binding.tempPswEndTimeCi.setRightText(blueToothTempPsw.getEndTime());
        // temporaryMode 0 is shown as a count of 1 through the format string. Any other mode shows
        // the no-limit text.
        if (blueToothTempPsw.getTemporaryMode() == 0) {
            binding.tempPswValidTimesCi.setRightText(String.format(getString(R.string.auth_info_valid_times_value), 1));
        } else {
            binding.tempPswValidTimesCi.setRightText(getString(R.string.no_limit_times));
        }
        // The creator is looked up locally by desTempId with user type 1. When no record exists,
        // the photo, nickname and phone rows are hidden rather than left blank.
        TempAuthCreatorInfo creatorInfo = TempAuthCreatorInfoDao.selTempAuthCreatorInfoByDesTempIdAndUserType(blueToothTempPsw.getDesTempId(), 1);
        if (creatorInfo != null) {
            Glide.with(context).load(creatorInfo.getUserPhoto())
                    .placeholder(R.drawable.avatar_default)
                    .into(binding.userPhotoIv);
            binding.nicknameCi.setRightText(creatorInfo.getUserName());
            binding.userPhoneCi.setRightText(creatorInfo.getPhoneNo());
        } else {
            binding.nicknameCi.setVisibility(View.GONE);
            binding.userPhoneCi.setVisibility(View.GONE);
            binding.userPhotoIv.setVisibility(View.GONE);
        }
    }

    private void showPassword() {
        // The hidden form is always the fixed HIDDEN text whatever the password's length. Only the
        // shown form goes through StringTool.formatPwd with 4.
        binding.tempPswTv.setText(pswShown ? StringTool.formatPwd(password, 4) : HIDDEN);
    }

    private void modifyRemark() {
        DialogFragmentButton dialog = new DialogFragmentButton();
        dialog.setTitle(getString(R.string.modify_remark_name));
        // Prefills the edit box with the current name, so confirming unchanged text still sends a
        // modify request.
        dialog.setEditText(blueToothTempPsw.getKeyName());
        dialog.setRightButtonText(getString(R.string.confirm_modify));
        dialog.setOnButtonClickListenerEt(this);
        dialog.show(getSupportFragmentManager(), "");
    }

    private void sendAgain() {
        // Nothing can be shared when decryption failed.
        if (TextUtils.isEmpty(password)) {
            return;
        }
        // The popup counts the valid time in hours, as vaildTime is kept.
        authTempPswPopup.show(password, blueToothTempPsw.getStartTime(), blueToothTempPsw.getEndTime(),
                blueToothTempPsw.getVaildTime(), blueToothTempPsw.getTemporaryMode() == 0);
    }

    /**
     * Only asks for confirmation. The Bluetooth and server deletion starts in onRightButtonClick
     * once the user confirms.
     */
    private void delete() {
        DialogFragmentButton dialog = new DialogFragmentButton();
        dialog.setTitle(getString(R.string.confirm_to_delete));
        dialog.setLeftButtonText(getString(R.string.cancel));
        dialog.setRightButtonText(getString(R.string.delete));
        dialog.setRightTextColor(getResources().getColor(R.color.red_1));
        dialog.setOnButtonClickListener(this);
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Cancel needs no work here; the progress dialog has not been shown yet.
     */
    @Override
    public void onLeftButtonClick(View view) {

    }

    @Override
    public void onCenterButtonClick(View view) {

    }

    @Override
    public void onRightButtonClick(View view) {
        // This progress dialog stays up until a failure branch below or eventReturned dismisses
        // it.
        showDialogDelayed(null, getString(R.string.data_loading));
        // The lock must authorize over Bluetooth first. The delete command is only built inside
        // onAuth, with that auth attached to the BlinkyAction.
        AuthManager.getAuth(DoorLockInfoDao.selDoorLockInfoByDesLockId(blueToothTempPsw.getDesLockId()), new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction blinkyAuthAction) {
                BlinkyAction blinkyAction = new BlinkyAction();
                blinkyAction.setBaseAuthAction(blinkyAuthAction);
                // The lock is told which password to remove by the decrypted password text, not by
                // tempKeyID.
                HxjImplBleManage.getInstance(context).dataDelTempKey(blinkyAction, password, new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        // The server record is removed when the lock succeeds or returns
                        // StatusCode.FAIL. Any other code toasts the parsed status, and the server
                        // record is kept. On the server path the progress dialog is left for
                        // eventReturned to dismiss.
                        if (response.isSuccessful() || response.code() == StatusCode.FAIL) {
                            AlvalixApi.appBluetoothDoorLockTemporaryPasswordDel(blueToothTempPsw.getDesTempId(), BlueToothTempPswInfoActivity.this);
                        } else {
                            dismissDialog();
                            ToastUtil.show(StatusCode.parse(response.code(), context));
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
            public void onAuthFail(String msg, int code) {
                dismissDialog();
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    public void onLeftButtonClick1(View view) {

    }

    @Override
    public void onCenterButtonClick1(View view) {

    }

    @Override
    public void onRightButtonClick1(View view, String name) {
        // An empty name is rejected locally and no request is sent.
        if (StringUtil.isEmpty(name)) {
            Toast.makeText(context, R.string.name_empty_error, Toast.LENGTH_SHORT).show();
        } else {
            showDialogDelayed(null, getString(R.string.data_loading));
            // Kept until the reply arrives, because the modify event does not carry the new name
            // back.
            pendingName = name;
            AlvalixApi.appBluetoothDoorLockTemporaryPasswordModify(blueToothTempPsw.getDesTempId(), name, this);
        }
    }

    @Override
    public void eventReturned(BaseEvent baseEvent) {
        // Dismissed before the method checks, so the progress dialog closes for both replies.
        // Events with any other method name are otherwise ignored.
        dismissDialog();
        if (TextUtils.equals("appBluetoothDoorLockTemporaryPasswordModify", baseEvent.getMethod())) {
            if (baseEvent.getResult() == 0) {
                // The object and both title views take the new name only on result 0. On failure
                // the old name stays and the error is toasted.
                blueToothTempPsw.setKeyName(pendingName);
                binding.navigationBar2.setCenterText(blueToothTempPsw.getKeyName());
                binding.tempPswNameTv.setText(blueToothTempPsw.getKeyName());
            } else {
                ToastUtil.showToast(ErrorMessage.bleLockTempPsw(baseEvent.getResult(), baseEvent.getErrorMessage()));
            }
        } else if (TextUtils.equals("appBluetoothDoorLockTemporaryPasswordDel", baseEvent.getMethod())) {
            if (baseEvent.getResult() == 0) {
                // Closes only after the server confirms. On error the screen stays open, although
                // the password may already be gone from the lock.
                finish();
            } else {
                ToastUtil.showToast(ErrorMessage.bleLockTempPsw(baseEvent.getResult(), baseEvent.getErrorMessage()));
            }
        }
    }
}
