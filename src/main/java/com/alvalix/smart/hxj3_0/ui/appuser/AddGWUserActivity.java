/*
 * Lets the user hand a gateway to another account given as a phone number or email address; the
 * gateway is identified by the "gatewayId" intent extra. onCreate builds the form, and
 * showAppKeyRG resets it whenever the phone/email choice changes. The invite button calls
 * appGatewayChange. On success, eventReturned refreshes the related gateway list, then reports
 * RESULT_OK to the caller and closes.
 */
package com.alvalix.smart.hxj3_0.ui.appuser;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityGwUserBinding;
import com.alvalix.smart.util.Logx;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.RecursiveQueryDeviceListCallback;
import com.talrilia.smart.api.RecursiveQueryGatewayListHelper;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.enumration.GatewayListType;
import com.talrilia.smart.event.AppRelationUserInfoListEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.PhoneUtil;

public class AddGWUserActivity extends BaseActivity implements View.OnClickListener, NavigationBar.OnRightClickListener, EventDataListener {

    /**
     * Country picker whose code is sent only on the phone path; the email path sends 0 instead.
     */
    CountryCodePicker mccp;
    RadioButton withPhoneRb, withEmailRb;
    RelativeLayout countrySelectRl;
    EditText etContent;
    TextView etLabel;
    Button inviteBtn;
    RadioGroup rgAppKey;
    private NavigationBar navigationBar;
    /**
     * Read from the intent in onCreate; it is 0 when the extra is absent.
     */
    private long gatewayId;

    /**
     * Binds the layout into fields; onCreate calls it first because initView and initEvent use
     * these views.
     */
    private void getContentView() {
        ActivityGwUserBinding binding = ActivityGwUserBinding.inflate(getLayoutInflater());
        withPhoneRb = binding.withPhoneRb;
        withEmailRb = binding.withEmailRb;
        mccp= binding.mccp;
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
        gatewayId = getIntent().getLongExtra("gatewayId", 0);

        initView();
        initEvent();
    }

    private void initView() {
        navigationBar = findViewById(R.id.navigationBar_2);
        navigationBar.setRightTextViewVisibility(View.GONE);
        initCountryCodePick();
    }


    private void initEvent() {
        navigationBar.setOnRightClickListener(this);
        inviteBtn.setOnClickListener(this);
        // The default radio is set before showAppKeyRG, which reads it, and before the listener is
        // attached, so it does not trigger an extra reset.
        if (PhoneUtil.isCN(context)) {
            withPhoneRb.setChecked(true);
        } else {
            withEmailRb.setChecked(true);
        }
        showAppKeyRG(0, null, null);
        // Switching between phone and email clears and unlocks the field.
        rgAppKey.setOnCheckedChangeListener((radioGroup, i) -> showAppKeyRG(0, null, null));
    }

    @Override
    public void onRightClick(View withInfoId) {
        // Opens the system contact picker with request code 0.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_btn:
                String info = etContent.getText().toString().trim();
                if (withPhoneRb.isChecked()) {
                    // The analytics event is logged before validation, so rejected numbers are
                    // counted too.
                    trackCustomKVEvent("添加家庭成员_发送命令");
                    // Only non-empty and at most 20 characters are checked; for example, 21 digits
                    // shows phone_format_error and nothing is sent.
                    if (info.length() > 20 || TextUtils.isEmpty(info)) {
                        Toast.makeText(context, R.string.phone_format_error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    showDialogDelayed(null, getString(R.string.transering));

                    // Account type 1 sends the number as the phone with an empty email and the
                    // picker's country code; both branches pass 0 as the second argument.
                    AlvalixApi.appGatewayChange(gatewayId, 0, 1, "", info, mccp.getSelectedCountryCodeAsInt(), AddGWUserActivity.this);
                } else {
                    // Account type 2 sends the text as the email with an empty phone and country
                    // code 0; this path has no length check and no progress dialog.
                    AlvalixApi.appGatewayChange(gatewayId, 0, 2, info,"", 0, AddGWUserActivity.this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void eventReturned(BaseEvent event) {
        // This reply dismisses the progress dialog itself and closes the screen on result 0.
        if ("appRelationUserInfoList".equals(event.getMethod())) {
            dismissDialog();
            if (((AppRelationUserInfoListEvent) event).getResult() == 0) {
                Toast.makeText(context, R.string.operation_success, Toast.LENGTH_SHORT).show();
                finish();
            } else {//错误
                ToastUtil.showToast(ErrorMessage.appRelationUserInfoList(event.getResult(),event.getErrorMessage()));
            }
        }else if("appGatewayChange".equals(event.getMethod())){
            if(event.getResult() == 0) {
                // After a successful change, the related gateway list is queried again. The
                // callback ignores its arguments, so success is reported whatever that query
                // returns, and the progress dialog stays up until then.
                RecursiveQueryGatewayListHelper.getInstance().queryAllGatewayList(null,null, GatewayListType.RELATED.value(), new RecursiveQueryDeviceListCallback() {
                    @Override
                    public void onRecursiveQueryDeviceList(int i, int i1, String s, Object o) {
                        Toast.makeText(context, R.string.operation_success, Toast.LENGTH_SHORT).show();
                        // RESULT_OK tells the launching screen that the gateway changed.
                        setResult(RESULT_OK);
                        dismissDialog();
                        finish();
                    }

                });

            }else {
                // On failure, the dialog closes at once and the code is shown through
                // gatewayOwnerTransfer's message.
                dismissDialog();
                ToastUtil.showToast(ErrorMessage.gatewayOwnerTransfer(event.getResult(), event.getErrorMessage()));
            }
        }
    }
    /**
     * Type 0 resets to a blank, editable form. Otherwise a non-empty phone, or else a non-empty
     * email, fills the field and disables editing. If both are empty, the blank form is used.
     */
    private void showAppKeyRG(int type, String phone, String email) {
        if (type == 0) {
            showWithNoAccountNo();
        } else if (!TextUtils.isEmpty(phone)) {
            etLabel.setText(getString(R.string.phone_number));
            etContent.setInputType(2);
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
            withPhoneRb.setChecked(true);
            // Only the phone radio is disabled, so checking email still fires the group listener
            // and unlocks the form.
            withPhoneRb.setEnabled(false);
            countrySelectRl.setVisibility(View.VISIBLE);
            countrySelectRl.setClickable(false);
            etContent.setText(phone);
            etContent.setFocusableInTouchMode(false);
            etContent.setEnabled(false);
        } else if (!TextUtils.isEmpty(email)) {
            etLabel.setText(getString(R.string.email_login));
            etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            withEmailRb.setChecked(true);
            withPhoneRb.setEnabled(false);
            withEmailRb.setEnabled(false);
            countrySelectRl.setVisibility(View.GONE);
            etContent.setText(email);
            etContent.setFocusableInTouchMode(false);
            etContent.setEnabled(false);
        } else {
            showWithNoAccountNo();
        }
    }

    /**
     * Sets the label, hint, input type and picker row from the checked radio, then empties the
     * field and re-enables all controls.
     */
    private void showWithNoAccountNo() {
        if(withPhoneRb.isChecked()) {
            etLabel.setText(getString(R.string.phone_number));
            etContent.setInputType(2);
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
     * Only logs validity changes, widens the picker dialog to full width on white, and uses the
     * app's own title while keeping the library's other texts.
     */
    private void initCountryCodePick() {
        mccp.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                Logx.d("onValidityChanged() called with: isValidNumber = [" + isValidNumber + "]");
            }
        });
        mccp.setDialogEventsListener(new CountryCodePicker.DialogEventsListener() {
            @Override
            public void onCcpDialogOpen(Dialog dialog) {
                Window mWindow = dialog.getWindow();
                // setPadding is in pixels, so the dialog gets 15 px on each side.
                mWindow.getDecorView().setPadding(15, 0, 15, 0);   // 设置边距
                WindowManager.LayoutParams lp = mWindow.getAttributes();    //改变窗口属性
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                mWindow.setAttributes(lp);
                mWindow.getDecorView().setBackgroundColor(Color.WHITE);
            }

            @Override
            public void onCcpDialogCancel(DialogInterface dialogInterface) {
            }

            @Override
            public void onCcpDialogDismiss(DialogInterface dialogInterface) {

            }
        });

        mccp.setCustomDialogTextProvider(new CountryCodePicker.CustomDialogTextProvider() {
            @Override
            public String getCCPDialogTitle(CountryCodePicker.Language currentLanguage, String defaultText) {
                return getString(R.string.select_country_regin_title);
            }
            @Override
            public String getCCPDialogNoResultACK(CountryCodePicker.Language currentLanguage, String defaultText) {
                return defaultText;
            }

            @Override
            public String getCCPDialogSearchHintText(CountryCodePicker.Language currentLanguage, String defaultText) {
                return defaultText;
            }
        });
    }
}
