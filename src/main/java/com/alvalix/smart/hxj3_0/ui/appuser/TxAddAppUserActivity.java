/*
 * Lets the user add another app user to a lock, by phone number or by email, with either the owner
 * or the user role, and sends that request to the server. onCreate binds the views, reads the lock
 * id from the intent, and then sets up the country picker, the default contact mode and the role.
 * The invite button checks the input and calls AlvalixApi.appAddAppUser with this activity as
 * the listener. The reply arrives in eventReturned, which closes the screen on success or shows a
 * mapped error. The radio buttons' checked state and the shared roletype field decide what the
 * request carries.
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
import com.alvalix.smart.databinding.ActivityAppUserBinding;
import com.alvalix.smart.util.Logx;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.ViewUtil;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.SelectDialog;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

public class TxAddAppUserActivity extends BaseActivity implements
         View.OnClickListener, NavigationBar.OnRightClickListener, EventDataListener {


    /**
     * Read from the "lockId" intent extra in onCreate, 0 when the extra is absent, and passed
     * unchanged to every add request.
     */
    private long lockId;
    private NavigationBar navigationBar;

    /**
     * Role sent with the request: 1 for owner, 2 for user. It starts at 2, and checkUser sets it
     * to 2 again at the end of initEvent.
     */
    private int roletype = 2;

    /**
     * Copies the binding's views into the package-private fields declared further down, so it must
     * run before initView and initEvent, which dereference them.
     */
    private void getContentView() {
        com.alvalix.smart.databinding.ActivityAppUserBinding binding = ActivityAppUserBinding.inflate(getLayoutInflater());
        withPhoneRb = binding.withPhoneRb;
        withEmailRb = binding.withEmailRb;
        mccp = binding.mccp;
        countrySelectRl = binding.countrySelectRl;
        etContent = binding.etContent;
        inviteBtn = binding.inviteBtn;
        etLabel = binding.etLabel;
        rgAppKey = binding.rgAppKey;
        deviceAuthCi = binding.deviceAuthCi;
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        lockId = getIntent().getLongExtra("lockId", 0);
        // initView must come before initEvent, because navigationBar is only assigned in initView
        // and initEvent attaches a listener to it.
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
        // Picks the default mode: phone when PhoneUtil.isCN reports true, email otherwise. This
        // must happen before showAppKeyRG, which reads withPhoneRb's checked state.
        if(PhoneUtil.isCN(context)) {
            withPhoneRb.setChecked(true);
        } else {
            withEmailRb.setChecked(true);
        }
        // With both arguments null, showAppKeyRG falls through to showWithNoAccountNo, which sets
        // the label, input type, hint and country row from the checked button. The listener below
        // repeats this on every switch.
        showAppKeyRG(null, null);
        rgAppKey.setOnCheckedChangeListener((group, checkedId) -> showAppKeyRG(null, null));

        deviceAuthCi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = getString(R.string.select_author_type);
                List<String> list = new ArrayList<String>();
                list.add(getString(R.string.owner));
                list.add(getString(R.string.user));
                // Position 0 maps to owner and any other position to user, matching the order in
                // which the list was filled.
                ViewUtil.showDialog(TxAddAppUserActivity.this,
                        list, new SelectDialog.SelectDialogListener() {
                            @Override
                            public void onItemClick(int position) {
                                if(position == 0) {
                                    checkOwner();
                                } else {
                                    checkUser();
                                }
                            }
                        }, title, "").setItemColor(R.color.black_333333,R.color.black_333333);
            }
        });

        // Sets the initial role label and sets roletype to 2, whatever the field held before.
        checkUser();
    }

    private void checkUser() {
        deviceAuthCi.setRightText(getString(R.string.user));
        roletype = 2; // 1:master, 2: user
    }

    private void checkOwner() {
        deviceAuthCi.setRightText(getString(R.string.owner));
        roletype = 1; // 1:master, 2: user
    }

    @Override
    public void onRightClick(View view) {
        // Starts the system contact picker with request code 0.
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.invite_btn) {
            // In phone mode, a trimmed value is rejected only when it is empty or longer than 20
            // characters. For example, " 13800 " becomes "13800" and passes.
            String phoneNum = etContent.getText().toString().trim();
            if(withPhoneRb.isChecked()) {
                if(phoneNum.length() > 20 || TextUtils.isEmpty(phoneNum)) {
                    Toast.makeText(context, R.string.phone_format_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Phone mode sends type 1, an empty email, the number and the picker's numeric
                // country code.
                AlvalixApi.appAddAppUser(lockId, 1, "",
                        phoneNum, mccp.getSelectedCountryCodeAsInt(), roletype,this);
            } else {
                // Email mode sends type 2, the text as the email, an empty phone and country code
                // 0.
                AlvalixApi.appAddAppUser(lockId, 2, phoneNum,"",
                        0, roletype,this);
            }
        }
    }


    @Override
    public void eventReturned(BaseEvent event) {
        // BaseActivity's dismissDialog runs for every returned event, before the method name is
        // checked.
        dismissDialog();
        // Only "appAddLockAppUser" replies are handled. Result 0 shows success and finishes the
        // activity, and any other code is turned into a message by ErrorMessage.addFamilyMember.
        if ("appAddLockAppUser".equals(event.getMethod())) {
            if (event.getResult() == 0) {
                Toast.makeText(context, R.string.operation_success, Toast.LENGTH_SHORT).show();
                this.finish();
            } else {
                ToastUtil.showToast(
                        ErrorMessage.addFamilyMember(event.getResult(),event.getErrorMessage()));
            }
        }
    }


    /**
     * Assigned in getContentView from the view binding, and null until onCreate has run it.
     */
    RadioButton withPhoneRb;
    RadioButton withEmailRb;
    CountryCodePicker mccp;

    RelativeLayout countrySelectRl;
    EditText etContent;
    Button inviteBtn;
    TextView etLabel;
    RadioGroup rgAppKey;
    CommonItem deviceAuthCi;

    /**
     * A non-empty phone takes precedence over email: it fills the field and locks the form against
     * edits. When both are empty, the form returns to its editable blank state. Every call in this
     * class passes null, null.
     */
    private void showAppKeyRG(String phone, String email) {
        if (!TextUtils.isEmpty(phone)) {
            etLabel.setText(getString(R.string.phone_number));
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
            withPhoneRb.setChecked(true);
            withPhoneRb.setEnabled(false);
            countrySelectRl.setVisibility(View.VISIBLE);
            // The country row stays visible but cannot be clicked, so the code cannot change while
            // the number is locked.
            countrySelectRl.setClickable(false);
            etContent.setText(phone);
            etContent.setFocusableInTouchMode(false);
            etContent.setEnabled(false);
        } else if(!TextUtils.isEmpty(email)){
            etLabel.setText(getString(R.string.email));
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
     * Rebuilds the editable form from the checked button: phone mode uses numeric input and shows
     * the country row, while email mode hides it. It always re-enables every control, which undoes
     * any lock set by showAppKeyRG.
     */
    private void showWithNoAccountNo() {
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
        // Clearing the text here means that switching modes discards whatever was typed.
        etContent.setText("");
        mccp.setEnabled(true);
        withPhoneRb.setEnabled(true);
        withEmailRb.setEnabled(true);
        etContent.setFocusableInTouchMode(true);
        etContent.setEnabled(true);
    }


    /**
     * Configures the country picker: it logs validity changes, restyles the picker dialog when it
     * opens, and supplies the dialog's texts.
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
                Window dialogWindow = dialog.getWindow();
                // setPadding takes pixels, so the dialog gets 15 pixels of padding on each side.
                // It is then stretched to full width, sized to its content in height, and given a
                // white background.
                int horizontalPadding = 15;
                dialogWindow.getDecorView().setPadding(horizontalPadding, 0, horizontalPadding, 0);
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(layoutParams);
                dialogWindow.getDecorView().setBackgroundColor(Color.WHITE);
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
            public String getCCPDialogTitle(CountryCodePicker.Language defaultLanguage, String defaultText) {
                // Only the title is replaced by an app string; the other two providers return the
                // library's default text in every language.
                return getString(R.string.select_country_regin_title);
            }

            @Override
            public String getCCPDialogNoResultACK(CountryCodePicker.Language defaultLanguage, String defaultText) {
                if (defaultLanguage == CountryCodePicker.Language.CHINESE_SIMPLIFIED) {
                    return defaultText;
                } else {
                    return defaultText;
                }
            }

            @Override
            public String getCCPDialogSearchHintText(CountryCodePicker.Language defaultLanguage, String defaultText) {
                if (defaultLanguage == CountryCodePicker.Language.CHINESE_SIMPLIFIED) {
                    return defaultText;
                }
                return defaultText;
            }
        });
    }

}
