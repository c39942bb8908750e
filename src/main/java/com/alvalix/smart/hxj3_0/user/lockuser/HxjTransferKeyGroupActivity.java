/*
 * Lets the user hand a lock's key group over to another account, given by phone number (with
 * country code) or by email. The lock id comes from the launching intent. A radio group switches
 * the account type and reshapes the account input. Saving asks for confirmation first. On confirm,
 * the BLE link is dropped, a transfer request goes to the server API, and the user is sent to
 * MainActivity on success or shown an error toast otherwise.
 */
package com.alvalix.smart.hxj3_0.user.lockuser;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.hbb20.CountryCodePicker;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityHxjTransferKeyGroupBinding;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.AppTransferKeyGroupBean;
import com.talrilia.smart.event.BaseEvent;

public class HxjTransferKeyGroupActivity extends BaseActivity {
    private static final String TAG = "HxjTransferKeyGroupActivity";
    private ActivityHxjTransferKeyGroupBinding dataBinding;
    private long mLockId;

    /**
     * 1 means phone and 2 means email; the value is sent as the request's account type.
     */
    private int tempAccountType = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = ActivityHxjTransferKeyGroupBinding.inflate(getLayoutInflater());
        setContentView(dataBinding.getRoot());
        // Falls back to 0 when the intent carries no lockId extra.
        mLockId = getIntent().getLongExtra("lockId", 0L);

        initAdminSub();
        initAdminSubListener();
        // The check is set after the listener is attached, so it fires the listener and
        // refreshAdminSub applies the phone layout on first show.
        dataBinding.rgAccountType.check(R.id.with_phone_rb);
    }

    private void initAdminSub() {
        dataBinding.mccp.setCustomDialogTextProvider(new CountryCodePicker.CustomDialogTextProvider() {
            @Override
            public String getCCPDialogTitle(CountryCodePicker.Language language, String defaultText) {
                // Only the picker dialog's title is replaced; the no-result and search hint texts
                // keep the library defaults.
                return getString(R.string.select_country_regin_title);
            }

            @Override
            public String getCCPDialogNoResultACK(CountryCodePicker.Language language, String defaultText) {
                return defaultText;
            }

            @Override
            public String getCCPDialogSearchHintText(CountryCodePicker.Language language, String defaultText) {
                return defaultText;
            }
        });
    }

    //账号管理 电话邮箱的事件
    private void initAdminSubListener() {
        dataBinding.rgAccountType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.with_phone_rb) {
                tempAccountType = 1;
            } else if (checkedId == R.id.with_email_rb) {
                tempAccountType = 2;
            }
            refreshAdminSub();
        });
        dataBinding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transfer starts only from the right button of this confirmation dialog; the
                // left and center buttons do nothing besides whatever the dialog itself does.
                DialogFragmentButton dialog = new DialogFragmentButton();
                dialog.setTitle(getString(R.string.transfer_lock_onwer_group_title));
                dialog.setContent(getString(R.string.transfer_lock_onwer_group_desc));
                dialog.setLeftButtonText(getString(R.string.cancel));
                dialog.setRightButtonText(getString(R.string.apply_transfer));
                dialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                    @Override
                    public void onLeftButtonClick(View view) {

                    }

                    @Override
                    public void onRightButtonClick(View view) {
                        transKeyGroup();
                    }

                    @Override
                    public void onCenterButtonClick(View view) {

                    }
                });
                dialog.show(getSupportFragmentManager(), "");
            }
        });
    }

    private void refreshAdminSub() {
        if (tempAccountType == 1) {
            dataBinding.etLabel.setText(getString(R.string.phone_number));
            // Numeric keyboard for phone numbers; the country selector is visible only in this
            // mode.
            dataBinding.etAccountNo.setInputType(InputType.TYPE_CLASS_NUMBER);
            dataBinding.etAccountNo.setHint(getString(R.string.phone_number_hint));
            dataBinding.countrySelectRl.setVisibility(View.VISIBLE);
        } else {
            dataBinding.etLabel.setText(getString(R.string.email_login));
            // Email input hides the country selector, but the picker's code is still read when the
            // request is built.
            dataBinding.etAccountNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            dataBinding.etAccountNo.setHint(getString(R.string.email_hint));
            dataBinding.countrySelectRl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void transKeyGroup() {
        // The Bluetooth connection to the lock is dropped before the server transfer starts.
        HxjImplBleManage.getInstance(this).disConnectBle(null);
        AppTransferKeyGroupBean appTransferKeyGroupBean = new AppTransferKeyGroupBean();
        // The bean takes the lock id as an int, so the long from the intent is cast.
        appTransferKeyGroupBean.setLockId((int) mLockId);
        appTransferKeyGroupBean.setKeyGroupName(dataBinding.remarkEt.getText().toString().trim());
        appTransferKeyGroupBean.setAccountType(tempAccountType);
        appTransferKeyGroupBean.setAccount(dataBinding.etAccountNo.getText().toString().trim());
        // The country code is always attached, whatever account type is selected.
        appTransferKeyGroupBean.setCountryCode(dataBinding.mccp.getSelectedCountryCodeAsInt());
        showDialogNow();
        AlvalixApi.appTransferLockKeyGroup(appTransferKeyGroupBean, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                // The loading dialog is closed first. A result of 0 counts as success and opens
                // MainActivity; any other code is turned into a message by
                // ErrorMessage.addDoorLockRequest together with the server's error text.
                dismissDialog();
                if (baseEvent.getResult() == 0) {
                    Intent intent = new Intent(HxjTransferKeyGroupActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(ErrorMessage.addDoorLockRequest(baseEvent.getResult(), baseEvent.getErrorMessage()));
                }
            }
        });
    }
}
