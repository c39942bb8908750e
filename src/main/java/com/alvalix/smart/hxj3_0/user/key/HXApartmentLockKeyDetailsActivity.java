/*
 * Key details of an apartment lock (use type 1), opened from the key group screen with the
 * "lockId" and the serialized key ("keys_info"). It shows the key's name, its number on the lock
 * and its state; the delete button asks for confirmation, deletes the key on the lock over
 * Bluetooth and then marks it deleted on the server (appUpdateLockKey, modify type 3, isLocal 1),
 * as the key details of other HXJ01 locks do. A successful delete closes the screen.
 */
package com.alvalix.smart.hxj3_0.user.key;

import android.os.Bundle;
import android.view.View;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityApartmentLockKeyDetailsBinding;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.DelLockKeyAction;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.model.bo.Keys;
import com.talrilia.smart.model.bo.UpDateLockKeyParam;

/**
 * Implements the button listener so the confirmation dialog reports its buttons back to this
 * activity.
 */
public class HXApartmentLockKeyDetailsActivity extends BaseActivity implements DialogFragmentButton.OnButtonClickListener {

    /**
     * Read from the intent in onCreate and used later by both the Bluetooth delete and the server
     * update. It is non-null once onCreate gets past its check.
     */
    private Keys mKeysInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityApartmentLockKeyDetailsBinding binding = ActivityApartmentLockKeyDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mKeysInfo = (Keys) getIntent().getSerializableExtra("keys_info");
        // Without the serialized key the screen closes before any view is filled. The return stops
        // the rest of setup.
        if (mKeysInfo == null) {
            finish();
            return;
        }
        binding.remarkName.setRightText(mKeysInfo.getKeyName());
        binding.remarkName.setArrowGone();
        // Appending an empty string turns the numeric lock-side key id into text.
        binding.lockKeyId.setRightText(mKeysInfo.getLockKeyId() + "");
        binding.lockKeyId.setArrowGone();
        binding.keyState.setRightText(getKeyStateString(mKeysInfo.getKeyState()));
        binding.keyState.setArrowGone();
        binding.deleteKey.setOnClickListener(v -> {
            DialogFragmentButton dialog = new DialogFragmentButton();
            dialog.setTitle(getString(R.string.confirm_to_delete));
            dialog.setLeftButtonText(getString(R.string.cancel));
            dialog.setRightButtonText(getString(R.string.delete));
            dialog.setRightTextColor(getResources().getColor(R.color.red_1));
            // Only the right (delete) button does work. It leads to onRightButtonClick.
            dialog.setOnButtonClickListener(this);
            dialog.show(getSupportFragmentManager(), "");
        });
    }

    /** The same state labels as the other key details: 1 waiting, 3 normal, 4 frozen, 6-9 pending. */
    private String getKeyStateString(int keyState) {
        // Any state not in the chain, such as 0, 2, 3 or 5, falls through to the normal label. For
        // example, 7 gives waitFreeze and 3 gives normal.
        return keyState == 1 ? getString(R.string.waitingEffect) :
                keyState == 4 ? getString(R.string.freeze) :
                        keyState == 6 ? getString(R.string.waitDeleted) :
                                keyState == 7 ? getString(R.string.waitFreeze) :
                                        keyState == 8 ? getString(R.string.waitActivate) :
                                                keyState == 9 ? getString(R.string.waitingModify) : getString(R.string.normal);
    }

    /**
     * Cancel needs no work here, and nothing is sent to the lock or the server.
     */
    @Override
    public void onLeftButtonClick(View view) {

    }

    @Override
    public void onCenterButtonClick(View view) {

    }

    @Override
    public void onRightButtonClick(View view) {
        // The lock is looked up locally by the intent's lockId, which is 0 when the extra is
        // absent.
        DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(getIntent().getLongExtra("lockId", 0));
        // The loading dialog opens before authorisation. Each of the three outcomes below
        // (response, failure, auth failure) calls dismissDialog.
        showBleLoading(doorLockInfo.getLockId(), doorLockInfo.getBleActiveTimes(), "");
        DelLockKeyAction delLockKeyAction = new DelLockKeyAction();
        // The lock identifies the key by its lock-side id together with its key type, not by the
        // server key id.
        delLockKeyAction.setDeleteKeyID(mKeysInfo.getLockKeyId());
        delLockKeyAction.setDeleteMode(0);
        delLockKeyAction.setDeleteKeyType(mKeysInfo.getKeyType());
        // Authorisation arrives asynchronously. The action only gets its auth data inside onAuth,
        // so the Bluetooth command has to be sent from there.
        AuthManager.getAuth(doorLockInfo, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction authAction) {
                delLockKeyAction.setBaseAuthAction(authAction);
                // The application context keeps the Bluetooth manager from holding on to this
                // activity.
                HxjImplBleManage.getInstance(getApplicationContext()).delLockKey(delLockKeyAction, new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        dismissDialog();
                        // The server record is changed only after the lock confirms the delete. A
                        // failed lock delete leaves the server untouched.
                        if (response.isSuccessful()) {
                            delKeyRemote();
                        } else {
                            // The lock's status code is turned into readable text before it is
                            // shown.
                            ToastUtil.show(StatusCode.parse(response.code(), HXApartmentLockKeyDetailsActivity.this));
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

    private void delKeyRemote() {
        // A second loading dialog covers the server request, since the Bluetooth one was dismissed
        // just before this call.
        showDialogDelayed(getString(R.string.data_loading));
        UpDateLockKeyParam param = new UpDateLockKeyParam.Builder()
                .setKeyId(mKeysInfo.getKeyId() + "")
                .setModifyType(3)
                .setIsLocal(1)
                .build();
        AlvalixApi.appUpdateLockKey(param, event -> {
            dismissDialog();
            // Result 0 closes the screen. Any other result shows a toast and leaves the screen
            // open.
            if (event.getResult() == 0) {
                finish();
            } else {
                ToastUtil.show(ErrorMessage.getCommonToast(event.getResult(), event.getErrorMessage()));
            }
        });
    }
}
