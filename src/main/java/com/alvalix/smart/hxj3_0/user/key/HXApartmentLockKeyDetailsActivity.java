/*
 * Key details of an apartment lock (use type 1), opened from the key group screen with the
 * "lockId" and the serialized key ("keys_info"). It shows the key's name, its number on the lock
 * and its state; the delete button asks for confirmation and then marks the key deleted on the
 * server (appUpdateLockKey, modify type 3, isLocal 1): apartment locks get their keys from the
 * server, so no Bluetooth step is needed. A successful delete closes the screen.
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
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.model.bo.Keys;
import com.talrilia.smart.model.bo.UpDateLockKeyParam;

public class HXApartmentLockKeyDetailsActivity extends BaseActivity implements DialogFragmentButton.OnButtonClickListener {

    private Keys mKeysInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityApartmentLockKeyDetailsBinding binding = ActivityApartmentLockKeyDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mKeysInfo = (Keys) getIntent().getSerializableExtra("keys_info");
        if (mKeysInfo == null) {
            finish();
            return;
        }
        binding.remarkName.setRightText(mKeysInfo.getKeyName());
        binding.remarkName.setArrowGone();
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
            dialog.setOnButtonClickListener(this);
            dialog.show(getSupportFragmentManager(), "");
        });
    }

    /** The same state labels as the other key details: 1 waiting, 3 normal, 4 frozen, 6-9 pending. */
    private String getKeyStateString(int keyState) {
        return keyState == 1 ? getString(R.string.waitingEffect) :
                keyState == 4 ? getString(R.string.freeze) :
                        keyState == 6 ? getString(R.string.waitDeleted) :
                                keyState == 7 ? getString(R.string.waitFreeze) :
                                        keyState == 8 ? getString(R.string.waitActivate) :
                                                keyState == 9 ? getString(R.string.waitingModify) : getString(R.string.normal);
    }

    @Override
    public void onLeftButtonClick(View view) {

    }

    @Override
    public void onCenterButtonClick(View view) {

    }

    @Override
    public void onRightButtonClick(View view) {
        showDialogDelayed(getString(R.string.data_loading));
        UpDateLockKeyParam param = new UpDateLockKeyParam.Builder()
                .setKeyId(mKeysInfo.getKeyId() + "")
                .setModifyType(3)
                .setIsLocal(1)
                .build();
        AlvalixApi.appUpdateLockKey(param, event -> {
            dismissDialog();
            if (event.getResult() == 0) {
                finish();
            } else {
                ToastUtil.show(ErrorMessage.getCommonToast(event.getResult(), event.getErrorMessage()));
            }
        });
    }
}
