/*
 * Invites a new family member by phone number or by email. A radio group picks the mode, and each
 * change resets the label, keyboard type, hint and country-code row. The invite button sends
 * either a phone invitation with the selected country calling code or an email invitation. The
 * navigation bar's right action opens the system contacts picker, and a picked number is filled in
 * and locked until the mode changes again. Server replies arrive through eventReturned.
 */
package com.alvalix.smart.activity.familymember;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hbb20.CountryCodePicker;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.contact.ContactDataSourceUtil;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityHandleAddFamilyMemberBinding;
import com.alvalix.smart.util.Logx;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.PhoneUtil;

public class HandleAddFamilyMemberActivity extends BaseActivity implements
        View.OnClickListener, NavigationBar.OnRightClickListener, EventDataListener {

    private NavigationBar navigationBar;
    private DoorLockInfo doorlockinfo;

    RadioButton withPhoneRb;
    RadioButton withEmailRb;
    /**
     * 电话国家区号选择器
     */
    CountryCodePicker mccp;
    /**
     * 国家选择容器
     */
    RelativeLayout countrySelectRl;
    /**
     * 手机号或邮箱输入框
     */
    EditText etContent;
    /**
     * 确定按钮
     */
    Button inviteBtn;
    /**
     * 手机号或邮箱标签
     */
    TextView etLabel;
    /**
     * 添加方式
     */
    RadioGroup rgAppKey;

    /**
     * The fields are taken from the generated view binding before its root becomes the content
     * view, so findViewById in initView also resolves against this layout.
     */
    private void getContentView() {
        ActivityHandleAddFamilyMemberBinding binding = ActivityHandleAddFamilyMemberBinding.inflate(getLayoutInflater());

        withPhoneRb = binding.withPhoneRb;
        withEmailRb = binding.withEmailRb;
        mccp = binding.mccp;
        countrySelectRl = binding.countrySelectRl;
        etContent = binding.etContent;
        inviteBtn = binding.inviteBtn;
        etLabel = binding.etLabel;
        rgAppKey = binding.rgAppKey;

        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getContentView();

        Intent intent = getIntent();
        doorlockinfo = (DoorLockInfo) intent.getSerializableExtra("doorlockinfo");
        initView();
        initEvent();
    }

    /**
     * 初始化UI
     */
    private void initView() {
        navigationBar = findViewById(R.id.navigationBar_2);
        navigationBar.setRightTextViewVisibility(View.GONE);

        initCountryCodePick();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        navigationBar.setOnRightClickListener(this);
        inviteBtn.setOnClickListener(this);
        // The listener is registered before the default mode is checked below, so that first
        // setChecked call also runs showWithNoAccountNo and sets up the field for the chosen mode.
        rgAppKey.setOnCheckedChangeListener((group, checkedId) -> {
            showAppKeyRG(0, null, null);
        });
        // Phone mode is the default when PhoneUtil.isCN returns true; otherwise email mode is.
        if (PhoneUtil.isCN(context)) {
            withPhoneRb.setChecked(true);
        } else {
            withEmailRb.setChecked(true);
        }
    }

    @Override
    public void onRightClick(View v) {
        // The chosen contact comes back to onActivityResult with request code 0.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.invite_btn) {
            String content = etContent.getText().toString().trim();
            if (withPhoneRb.isChecked()) {
                trackCustomKVEvent("添加家庭成员_发送命令");
                // After trimming, phone input must be non-empty and at most 20 characters; for
                // example " 123 " becomes "123" and passes.
                if (content.length() > 20 || TextUtils.isEmpty(content)) {
                    Toast.makeText(context, R.string.phone_format_error, Toast.LENGTH_SHORT).show();
                    return;
                }

                AlvalixApi.appAddUserRelation(0L, content, mccp.getSelectedCountryCodeAsInt(), this);
            } else {
                // Email input goes to the server without any local format check.
                AlvalixApi.appAddUserRelationEmail(0L, content, this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The contacts picker is the only activity started for a result here, so requestCode is
        // not examined.
        if (resultCode == RESULT_OK) {
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            // The picked contact's URI names a single row, and moveToFirst positions the cursor on
            // it before the phone is read.
            cursor.moveToFirst();
            String phone = ContactDataSourceUtil.getContactPhone(context, cursor);
            // Spaces are stripped, so "12 34 56" becomes "123456", and the number then fills and
            // locks the input through showAppKeyRG.
            phone = phone.replace(" ", "");
            showAppKeyRG(1, phone, null);
        }
    }

    @Override
    public void eventReturned(BaseEvent event) {
        dismissDialog();
        // Only the phone-invite method name is matched here, and on success the screen shows a
        // toast and closes.
        if ("appAddUserRelation".equals(event.getMethod())) {
            trackCustomKVEvent("添加家庭成员_结果", event.getResult());
            if (event.getResult() == 0) {
                Toast.makeText(context, R.string.invite_family_member_success, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                ToastUtil.showToast(ErrorMessage.addFamilyMember(event.getResult(), event.getErrorMessage()));
            }
        }
    }

    /**
     * 点选通讯录电话或邮箱设置默认选中的状态
     *
     * @param withItem 是否添有内容
     * @param phone    电话号码
     * @param email    邮箱
     */
    private void showAppKeyRG(int withItem, String phone, String email) {
        // A nonzero withItem means a value came from the contacts picker. Zero, as sent by the
        // radio listener, just resets the fields for the checked mode.
        if (withItem != 0) {
            if (!TextUtils.isEmpty(phone)) {
                etLabel.setText(getString(R.string.phone_number));
                etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Checking phone mode can fire the radio listener, which clears and re-enables the
                // fields. That is why the check comes before setText and the disabling calls
                // below, which then override the reset.
                withPhoneRb.setChecked(true);
                withPhoneRb.setEnabled(false);
                countrySelectRl.setVisibility(View.VISIBLE);
                countrySelectRl.setClickable(false);
                etContent.setText(phone);
                etContent.setFocusableInTouchMode(false);
                etContent.setEnabled(false);
            } else if (!TextUtils.isEmpty(email)) {
                etLabel.setText(getString(R.string.email_login));
                etContent.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                withEmailRb.setChecked(true);
                withPhoneRb.setEnabled(false);
                withEmailRb.setEnabled(false);
                countrySelectRl.setVisibility(View.GONE);
                etContent.setText(email);
                etContent.setFocusableInTouchMode(false);
                etContent.setEnabled(false);
            } else {
                // When withItem is set but neither phone nor email has text, the fields are reset
                // as if the mode had just been chosen.
                showWithNoAccountNo();
            }
        } else {
            showWithNoAccountNo();
        }
    }

    /**
     * radioButton checkChanged
     */
    private void showWithNoAccountNo() {
        // Undoes any locked state left by a contact pick. The label, keyboard type, hint and
        // country-code row follow the checked mode, the input is cleared, and the picker, both
        // radio buttons and the input are enabled again.
        if (withPhoneRb.isChecked()) {
            etLabel.setText(getString(R.string.phone_number));
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
            etContent.setHint(getString(R.string.phone_number_hint));
            countrySelectRl.setVisibility(View.VISIBLE);
        } else {
            etLabel.setText(getString(R.string.email_login));
            etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            etContent.setHint(getString(R.string.email_hint));
            countrySelectRl.setVisibility(View.GONE);
        }
        etContent.setText("");
        mccp.setEnabled(true);
        withPhoneRb.setEnabled(true);
        withEmailRb.setEnabled(true);
        etContent.setFocusableInTouchMode(true);
        etContent.setEnabled(true);
    }

    /**
     * 初始化电话选择器
     */
    private void initCountryCodePick() {
        mccp.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                // Validity changes are only logged and do not gate the invite button.
                Logx.d("onValidityChanged() called with: isValidNumber = [" + isValidNumber + "]");
            }
        });
        mccp.setDialogEventsListener(new CountryCodePicker.DialogEventsListener() {// 修改国家选择显示内容
            @Override
            public void onCcpDialogOpen(Dialog dialog) {
                // The country dialog is widened to the full window width, its height wraps its
                // content, and it gets a white background with 15-pixel side padding.
                Window window = dialog.getWindow();
                View decoderView = window.getDecorView();
                decoderView.setPadding(15, 0, 15, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                decoderView.setBackgroundColor(Color.WHITE);
            }

            @Override
            public void onCcpDialogCancel(DialogInterface dialog) {
            }

            @Override
            public void onCcpDialogDismiss(DialogInterface dialogInterface) {
            }
        });
        mccp.setCustomDialogTextProvider(new CountryCodePicker.CustomDialogTextProvider() {
            @Override
            public String getCCPDialogTitle(CountryCodePicker.Language language, String defaultContent) {
                // Only the dialog title is replaced with an app string; the no-result and
                // search-hint texts keep the library defaults.
                return getString(R.string.select_country_regin_title);
            }

            @Override
            public String getCCPDialogNoResultACK(CountryCodePicker.Language language, String defaultContent) {
                return defaultContent;
            }

            @Override
            public String getCCPDialogSearchHintText(CountryCodePicker.Language language, String defaultContent) {
                return defaultContent;
            }
        });
    }

}
