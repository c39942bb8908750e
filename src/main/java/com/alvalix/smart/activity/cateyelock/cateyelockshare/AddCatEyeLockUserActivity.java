/*
 * Shares a cat-eye lock with another account, or hands the lock over to it. Opened with the lock
 * ("LockInfo", a CloudDeviceInfoBean) and "ActivityType": KAddCatEyeLockUserActivityType_normal
 * from the user list adds a plain user (role 2) with an optional remark (appCloudDeviceUserAdd);
 * KAddCatEyeLockUserActivityType_transferOwner from the "more" screen makes that account the
 * owner (appCloudDeviceTransfer), hides the remark and role rows, and on success returns to the
 * main screen since the lock is no longer the user's. The account is a phone number (with the
 * picked country code) or an e-mail address, chosen by the radio buttons and checked before
 * anything is sent. After a successful share the lock's users are read again from the server
 * into the store the list reads on return, and then the screen closes.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockshare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityAddCateyelockUserBinding;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.util.RegUtil;
import com.alvalix.smart.util.StringTool;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.HXCloudDeviceAPI;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.CloudDeviceInfoBean;

import java.io.Serializable;

public class AddCatEyeLockUserActivity extends BaseActivity {

    public static final int KAddCatEyeLockUserActivityType_normal = 0;
    public static final int KAddCatEyeLockUserActivityType_transferOwner = 1;

    private ActivityAddCateyelockUserBinding binding;
    private CloudDeviceInfoBean lockObj;
    private int activityType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddCateyelockUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Serializable lockInfo = getIntent().getSerializableExtra("LockInfo");
        if (!(lockInfo instanceof CloudDeviceInfoBean)) {
            finish();
            return;
        }
        lockObj = (CloudDeviceInfoBean) lockInfo;
        activityType = getIntent().getIntExtra("ActivityType", KAddCatEyeLockUserActivityType_normal);

        if (activityType == KAddCatEyeLockUserActivityType_transferOwner) {
            binding.navigationBar.setCenterText(getString(R.string.label_ci_transfer_owner));
            binding.llRemark.setVisibility(View.GONE);
            binding.ciAuth.setVisibility(View.GONE);
        } else {
            binding.ciAuth.setRightText(getString(R.string.normal_user));
        }
        binding.rgPhoneEmail.setOnCheckedChangeListener((group, checkedId) -> showAccountKind());
        binding.rbPhone.setChecked(true);
        showAccountKind();
        binding.btnSave.setOnClickListener(v -> save());
    }

    private boolean isPhone() {
        return binding.rbPhone.isChecked();
    }

    private void showAccountKind() {
        binding.rlCountryCode.setVisibility(isPhone() ? View.VISIBLE : View.GONE);
        binding.tvPhoneOrEmailTitle.setText(isPhone() ? R.string.phone_number : R.string.email);
    }

    private void save() {
        String account = binding.etPEContent.getText().toString().trim();
        String areaCode = null;
        if (isPhone()) {
            if (!StringTool.isPhone(account)) {
                ToastUtil.show(getString(R.string.phone_format_error));
                return;
            }
            areaCode = binding.countryPicker.getSelectedCountryCode();
        } else if (!RegUtil.isEmail(account)) {
            ToastUtil.show(getString(R.string.email_address_error));
            return;
        }
        showDialogNow();
        if (activityType == KAddCatEyeLockUserActivityType_transferOwner) {
            HXCloudDeviceAPI.transferDeviceOwner(lockObj.deviceId, areaCode, account, reply(true));
        } else {
            String remark = binding.etRemark.getText().toString().trim();
            HXCloudDeviceAPI.addAppUser(lockObj.deviceId, areaCode, account, remark, reply(false));
        }
    }

    private EventDataListener reply(boolean transfer) {
        return event -> {
            dismissDialog();
            if (event.getResult() != 0) {
                ToastUtil.show(ErrorMessage.getCommonToast(event.getResult(), event.getErrorMessage()));
                return;
            }
            ToastUtil.show(getString(R.string.operation_success));
            if (transfer) {
                startActivity(new Intent(context, MainActivity.class));
                finish();
            } else {
                HXCloudDeviceAPI.queryDeviceUserList(lockObj.deviceId, 0, 10, e -> finish());
            }
        };
    }
}
