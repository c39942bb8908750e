/*
 * Runs a registration or password-reset form that takes a phone number or email address, a
 * verification code and a password entered twice. The "get code" and main action buttons both go
 * through captchaVerify, which saves the requested step and then starts either a Cloudflare dialog
 * or the GeeTest flow. When that check passes, the resulting uuid goes to toSendSMS or toAction. A
 * successful code request starts a Timer whose ticks reach the handler to run a visible countdown,
 * and server replies for the main action arrive at eventDataListener. initShowState resets the
 * views whenever the phone/email mode changes, and geetestInit must run in onCreate before any
 * captcha is requested.
 */
package com.alvalix.smart.activity.accountnew;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.byl.clipheadphoto.clip.ComSuccessCallback;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.geetest.sdk.utils.GT3ServiceNode;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.account.AgreementActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityRegOrForget2Binding;
import com.alvalix.smart.util.BuildTypeUtils;
import com.alvalix.smart.util.NetworkUtil;
import com.alvalix.smart.util.RegUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.UrlUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.dialog.CloudflareDialog;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.enumration.AppSmsInfoType;
import com.talrilia.smart.event.AppGetGeeTestParam2Event;
import com.talrilia.smart.event.AppGetGeeTestParamEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.PhoneUtil;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the intent extra "currentRegOrForget" (1 means register, anything else means reset) and an
 * optional "title". On success it finishes with result code -1 and extras "account" and "pwd"
 * holding the entered values.
 */
public class Register2Activity extends BaseActivity {

    /**
     * Stored in type by captchaVerify so the asynchronous captcha callbacks know whether to
     * request a code (CAP_SEND_SMS) or submit the form (CAP_TO_ACTION).
     */
    public static final int CAP_SEND_SMS = 1;
    public static final int CAP_TO_ACTION = 2;
    private ActivityRegOrForget2Binding binding;
    private int currentRegOrForget = 1; // 1 注册  其他 忘记密码
    private int currentPhoneOrEmail = 1;//1 表示手机 2 表示 mail
    /**
     * True while a countdown runs; toSendSMS does nothing while it is set, so repeated sends are
     * dropped until the count ends or initShowState clears it.
     */
    private boolean isCountDown = false;
    /**
     * Seconds remaining, decremented once per handler tick; onSendResult sets it to 180 before
     * each countdown starts.
     */
    private int secondleft = 60;
    private final static int TICK_TIME = 1;
    /**
     * Created fresh by onSendResult, and cancelled when the count reaches zero, on a mode switch
     * in initShowState, and in onDestroy.
     */
    private Timer timer;
    private EventDataListener eventDataListener;
    /**
     * Created with no Looper argument during construction on the main thread, so handleMessage
     * runs on the main thread; the Timer thread only posts TICK_TIME messages here, and all view
     * changes happen here. For example, starting from 180, the first tick arrives at once and
     * shows 179; after 180 ticks the value reaches 0 and the button is restored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TICK_TIME) {
                secondleft--;
                if (secondleft <= 0) {
                    timer.cancel();
                    isCountDown = false;
                    binding.getCode.setText(R.string.get_code);
                    binding.getCode.setTextColor(context.getResources().getColor(R.color.main_color));
                    binding.getCode.setEnabled(true);
                    // Only has an effect in phone registration mode; every other mode returns
                    // early inside the method.
                    showWatiLongTimeDialog();
                } else {
                    binding.getCode.setText(getString(R.string.seconds, secondleft));
                }
            }
        }
    };
    /**
     * Captcha token taken from the Cloudflare dialog result or from the GeeTest second
     * verification reply, then passed to the server as captchaResult.
     */
    private String uuid;
    /**
     * Flipped by tapping ivTerms; the action button refuses to proceed while this is false.
     */
    private boolean isAccept = false;
    private static final String TAG = "Register2Activity";
    /**
     * Together with registerOrForget below, captured by captchaVerify and read later by the
     * captcha success callbacks, which receive no arguments saying which step was requested.
     */
    private int type;
    private AppSmsInfoType registerOrForget;
    private GT3GeetestUtils gt3GeetestUtils;
    private GT3ConfigBean gt3ConfigBean;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Offers to switch to email registration once a phone-code countdown has run out. The right
     * button sets mode 2 and calls initShowState, which also clears the account field and resets
     * the code button.
     */
    private void showWatiLongTimeDialog() {
        if (currentPhoneOrEmail != 1 || currentRegOrForget != 1) {
            return;
        }
        Log.d(TAG, "showWatiLongTimeDialog() called");
        DialogFragmentButton fragmentButton = new DialogFragmentButton();
        fragmentButton.setTitle(getString(R.string.warm_tip));
        // The guard above ensures currentRegOrForget is 1 here, so both ternaries always pick the
        // email_register string.
        fragmentButton.setContent(getString(R.string.tips_email_reg, currentRegOrForget == 1 ? getString(R.string.email_register) : getString(R.string.email_reset_pwd)));
        fragmentButton.setLeftButtonText(getString(R.string.cancel));
        fragmentButton.setRightButtonText(currentRegOrForget == 1 ? getString(R.string.email_register) : getString(R.string.email_reset_pwd));
        fragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {

            }

            @Override
            public void onCenterButtonClick(View view) {

            }

            @Override
            public void onRightButtonClick(View view) {
                currentPhoneOrEmail = 2;
                initShowState();
            }
        });
        // Showing a DialogFragment after the activity's state has been saved throws
        // IllegalStateException, so the dialog is skipped when isResumed is false.
        if (isResumed) {
            fragmentButton.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegOrForget2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Defaults to 1 (register) when the caller sends no extra.
        currentRegOrForget = getIntent().getIntExtra("currentRegOrForget", 1);
        // The starting mode is phone when PhoneUtil.isCN reports true, and email otherwise.
        currentPhoneOrEmail = PhoneUtil.isCN(context) ? 1 : 2;
        // The order matters. initView needs the binding and intent already in place. initListener
        // must create eventDataListener before toAction can pass it to the API. geetestInit
        // creates gt3GeetestUtils, which captchaVerify and onConfigurationChanged use later.
        initView();
        initEvent();
        initListener();
        loginTermsShow();
        geetestInit(this);
    }

    @Override
    protected void onDestroy() {
        AlvalixApi.disConnectServer();
        if(timer!=null){
            timer.cancel();
        }
        // Removing queued messages and nulling the handler turns any tick still in flight into a
        // no-op, because the TimerTask checks handler for null before posting.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
        if (gt3GeetestUtils != null) {
            gt3GeetestUtils.destory();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Depends on gt3GeetestUtils having been created by geetestInit in onCreate.
        gt3GeetestUtils.changeDialogLayout();
    }

    private void initListener() {
        // One listener serves both sign-up and password-reset replies, told apart by the event's
        // method name. dismissDialog runs first for every event. Result 0 means success, and any
        // other result is turned into a toast.
        eventDataListener = new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                dismissDialog();
                if (TextUtils.equals("appUsersSignUp", baseEvent.getMethod())) {
                    if (baseEvent.getResult() == 0) {
                        Intent intent =new Intent();
                        intent.putExtra("account",binding.phoneEt.getText().toString());
                        intent.putExtra("pwd",binding.passwordEt.getText().toString());
                        // The caller receives RESULT_OK with the typed account and password, for
                        // example so it can fill in its login form.
                        setResult(RESULT_OK,intent);
                        finish();
                    } else {
                        // Sign-up failures are mapped through ErrorMessage.appUsersSignUp, while
                        // reset failures below use the generic getCommonToast mapping.
                        String tips = ErrorMessage.appUsersSignUp(baseEvent.getResult(), baseEvent.getErrorMessage());
                        ToastUtil.showToast(tips);
                    }
                } else if (TextUtils.equals("appForgetPassword", baseEvent.getMethod())) {
                    if (baseEvent.getResult() == 0) {
                        ToastUtil.showToast(R.string.operation_success);
                        Intent intent =new Intent();
                        intent.putExtra("account",binding.phoneEt.getText().toString());
                        intent.putExtra("pwd",binding.passwordEt.getText().toString());
                        setResult(RESULT_OK,intent);
                        finish();
                    } else {
                        String tips = ErrorMessage.getCommonToast(baseEvent.getResult(), baseEvent.getErrorMessage());
                        ToastUtil.showToast(tips);
                    }
                }
            }
        };
    }

    private void initEvent() {
        // antiShake.check returning true means the tap came too soon after the previous one, so it
        // is ignored. Phone mode only requires a non-empty field, while email mode also requires
        // RegUtil.isEmail to pass before the captcha starts with CAP_SEND_SMS.
        binding.getCode.setOnClickListener(v -> {
            if (antiShake.check(Integer.valueOf(R.id.getCode))) {
                return;
            }
            if (currentPhoneOrEmail == 1) {
                if (binding.phoneEt.getText().toString() == null || binding.phoneEt.getText().toString().isEmpty()) {
                    ToastUtil.show(getString(R.string.app_acount_cannot_benull));
                    return;
                }
                if (currentRegOrForget == 1) {
                    captchaVerify(CAP_SEND_SMS, AppSmsInfoType.REGISTER, "YOUR_CAPTCHA_ID_SEND_SMS");
                } else {
                    captchaVerify(CAP_SEND_SMS, AppSmsInfoType.FORGET, "YOUR_CAPTCHA_ID_SEND_SMS");
                }
            } else {
                if (!RegUtil.isEmail(binding.phoneEt.getText().toString())) {
                    ToastUtil.show(getString(R.string.email_address_error));
                    return;
                }
                if (currentRegOrForget == 1) {
                    captchaVerify(CAP_SEND_SMS, AppSmsInfoType.REGISTER, "YOUR_CAPTCHA_ID_SEND_SMS");
                } else {
                    captchaVerify(CAP_SEND_SMS, AppSmsInfoType.FORGET, "YOUR_CAPTCHA_ID_SEND_SMS");
                }
            }

        });
        // Checks run in order: tap throttling, then field validation in checkData, then acceptance
        // of the terms, and only then the captcha with CAP_TO_ACTION. Each failure ends the tap
        // with the keyboard hidden.
        binding.btnAction.setOnClickListener(v -> {
            if (antiShake.check(Integer.valueOf(R.id.btn_action))) {
                hideKeyboard();
                return;
            }
            if(!checkData()){
                return;
            }
            if (!isAccept && currentRegOrForget == 1) {
                String tips = getString(R.string.please_check_agree) + " " + getString(R.string.terms2) + " " + getString(R.string.terms3) + " " + getString(R.string.terms4);
                Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
                hideKeyboard();
                return;
            }
            if (currentPhoneOrEmail == 1) {
                if (currentRegOrForget == 1) {
                    captchaVerify(CAP_TO_ACTION, AppSmsInfoType.REGISTER, "YOUR_CAPTCHA_ID_ACTION");
                } else {
                    captchaVerify(CAP_TO_ACTION, AppSmsInfoType.FORGET, "YOUR_CAPTCHA_ID_ACTION");
                }
            } else {
                if (currentRegOrForget == 1) {
                    captchaVerify(CAP_TO_ACTION, AppSmsInfoType.REGISTER, "YOUR_CAPTCHA_ID_ACTION");
                } else {
                    captchaVerify(CAP_TO_ACTION, AppSmsInfoType.FORGET, "YOUR_CAPTCHA_ID_ACTION");
                }
            }
        });
        // Switching modes goes through initShowState, so the typed account is cleared and any
        // running countdown is cancelled.
        binding.tvChangeMode.setOnClickListener(v -> {
            if (currentPhoneOrEmail == 1) {
                currentPhoneOrEmail = 2;
            } else {
                currentPhoneOrEmail = 1;
            }
            initShowState();
        });
        // Removing the PasswordTransformationMethod shows the text in plain form, and setting it
        // again masks it. The selection is set again afterwards so the caret stays where it was
        // instead of jumping.
        binding.passwordVisiBleIv.setOnClickListener(v -> {
            if (binding.passwordEt.getTransformationMethod() instanceof PasswordTransformationMethod) {
                binding.passwordEt.setTransformationMethod(null);
                binding.passwordVisiBleIv.setImageResource(R.drawable.visibility);
            } else {
                binding.passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.passwordVisiBleIv.setImageResource(R.drawable.visibility_off);
            }
            if (binding.passwordEt.getSelectionStart() > 0) {
                binding.passwordEt.setSelection(binding.passwordEt.getSelectionStart());
            }
        });
        binding.confirmPasswordVisiBleIv.setOnClickListener(v -> {
            if (binding.confirmPasswordEt.getTransformationMethod() instanceof PasswordTransformationMethod) {
                binding.confirmPasswordEt.setTransformationMethod(null);
                binding.confirmPasswordVisiBleIv.setImageResource(R.drawable.visibility);
            } else {
                binding.confirmPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.confirmPasswordVisiBleIv.setImageResource(R.drawable.visibility_off);
            }
            if (binding.confirmPasswordEt.getSelectionStart() > 0) {
                binding.confirmPasswordEt.setSelection(binding.confirmPasswordEt.getSelectionStart());
            }
        });
    }

    /**
     * Returns true only when every check passes, and shows the toast for the first check that
     * fails. For example, with password "abc123" and confirmation "abc124", both pass the
     * six-character minimum, but the last comparison fails with to_pwd_not_same. The keyboard is
     * hidden in every case.
     */
    private boolean checkData() {
        boolean res = false;
        if(currentPhoneOrEmail==2&&!RegUtil.isEmail(binding.phoneEt.getText().toString())){
            ToastUtil.show(getString(R.string.email_address_error));
        }else if(currentPhoneOrEmail==1&&TextUtils.isEmpty(binding.phoneEt.getText().toString())){
            ToastUtil.show(getString(R.string.app_acount_cannot_benull));
        }else if(binding.passwordEt.getText().toString().length()<6){
            ToastUtil.show(getString(R.string.passwd_length_error_6_low));
        }else if(binding.confirmPasswordEt.getText().toString().length()<6){
            ToastUtil.show(getString(R.string.passwd_length_error_6_low));
        }else if(!binding.confirmPasswordEt.getText().toString().equals(binding.passwordEt.getText().toString())){
            ToastUtil.show(getString(R.string.to_pwd_not_same));
        }else{
            res = true;
        }
        hideKeyboard();
        return res;
    }

    /**
     * Uses the window token of the currently focused view to dismiss the soft keyboard.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The action button starts disabled. One shared TextWatcher on all four fields re-evaluates
     * every field after any edit, so the button reflects the whole form.
     */
    private void initView() {
        initShowState();
        binding.btnAction.setEnabled(false);
        TextWatcher afterTextChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                loginDataChanged(binding.phoneEt.getText().toString(), binding.codeRegEt.getText().toString(), binding.passwordEt.getText().toString(), binding.confirmPasswordEt.getText().toString());
            }
        };
        binding.phoneEt.addTextChangedListener(afterTextChangedListener);
        binding.codeRegEt.addTextChangedListener(afterTextChangedListener);
        binding.passwordEt.addTextChangedListener(afterTextChangedListener);
        binding.confirmPasswordEt.addTextChangedListener(afterTextChangedListener);
    }

    /**
     * Puts the screen back to a fresh state for the current mode. It cancels the countdown,
     * re-enables "get code", clears the account field, and sets the title, hints and input types
     * for register or reset and for phone or email. A custom reset title also hides the mode
     * switch.
     */
    private void initShowState() {
        if(timer!=null){
            timer.cancel();
        }
        isCountDown = false;
        binding.getCode.setText(R.string.get_code);
        binding.getCode.setTextColor(context.getResources().getColor(R.color.main_color));
        binding.getCode.setEnabled(true);

        binding.codeRegEt.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        binding.phoneEt.setText("");
        if (currentRegOrForget == 1) {
            binding.tvTitle.setText(getString(R.string.register));
            if (currentPhoneOrEmail == 1) {
                binding.tvChangeMode.setText(getString(R.string.email_register));
                binding.mccp.setVisibility(View.VISIBLE);
                binding.phoneEt.setHint(getString(R.string.phone_number));
                binding.phoneEt.setInputType(EditorInfo.TYPE_CLASS_PHONE|EditorInfo.TYPE_NUMBER_VARIATION_NORMAL);
            } else {
                binding.tvChangeMode.setText(getString(R.string.phone_register));
                binding.mccp.setVisibility(View.GONE);
                binding.phoneEt.setHint(getString(R.string.email));
                binding.phoneEt.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
            binding.passwordEt.setHint(getString(R.string.psw_hint));
            binding.confirmPasswordEt.setHint(getString(R.string.psw_hint_reg));
            binding.btnAction.setText(getString(R.string.register));
        } else {
            String customTitle = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(customTitle)) {
                binding.tvTitle.setText(customTitle);
                binding.passwordEt.setHint(getString(R.string.psw_hint));
                binding.confirmPasswordEt.setHint(getString(R.string.psw_hint_reg));
                binding.tvChangeMode.setVisibility(View.GONE);
            } else {
                binding.tvTitle.setText(getString(R.string.forget_password));
            }
            if (currentPhoneOrEmail == 1) {
                binding.tvChangeMode.setText(getString(R.string.email_reset_pwd));
                binding.mccp.setVisibility(View.VISIBLE);
                binding.phoneEt.setHint(getString(R.string.phone_number));
            } else {
                binding.tvChangeMode.setText(getString(R.string.phone_reset_pwd));
                binding.mccp.setVisibility(View.GONE);
                binding.phoneEt.setHint(getString(R.string.email));
            }
            // These reset-mode hints are applied in every reset case, so they replace the hints
            // set in the custom-title branch above.
            binding.passwordEt.setHint(getString(R.string.set_psw_hint));
            binding.confirmPasswordEt.setHint(getString(R.string.set_psw_hint_reg));
            binding.btnAction.setText(getString(R.string.commit));
            // The terms text and checkbox are hidden in reset mode.
            binding.tvTerms.setVisibility(View.GONE);
            binding.ivTerms.setVisibility(View.GONE);
        }

        // Masking is applied again on every reset, so a password the user had revealed is hidden
        // after a mode switch.
        binding.passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.confirmPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.passwordEt.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        binding.confirmPasswordEt.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * Enables the button only when the account, both password fields and the code are all
     * non-empty. Length, email format and matching passwords are checked only at tap time in
     * checkData.
     */
    private void loginDataChanged(String username, String code, String password, String confirmPassword) {
        if (!isUserNameValid(username)) {
            binding.btnAction.setEnabled(false);
        } else if (!isPasswordValid(password, confirmPassword)) {
            binding.btnAction.setEnabled(false);
        } else if (!isCodeValid(code)) {
            binding.btnAction.setEnabled(false);
        } else {
            binding.btnAction.setEnabled(true);
        }
    }

    private boolean isCodeValid(String code) {
        return !(code == null || code.isEmpty());
    }

    private boolean isPasswordValid(String password, String confirmPassword) {
        if (password == null || password.isEmpty()) {
            return false;
        }
        if (confirmPassword == null || confirmPassword.isEmpty()) {
            return false;
        }
        return true;
    }

    private boolean isUserNameValid(String username) {
        return !(username == null || username.isEmpty());
    }

    /**
     * When the dialog's callback returns a String, that string becomes uuid and is sent on to the
     * SMS or action step according to the saved type. A result of any other type is ignored, and
     * the flow stops there.
     */
    private void CloudflareCaptchaVerify() {
        if (NetworkUtil.isNetworkEnable(Register2Activity.this)) {
            CloudflareDialog cloudflareDialog = new CloudflareDialog();
            cloudflareDialog.setCallback(new ComSuccessCallback() {
                @Override
                public void onSuccess(Object o) {
                    if (o instanceof String) {
                        uuid = (String) o;
                        if (type == CAP_SEND_SMS) {
                            toSendSMS(uuid, registerOrForget);
                        } else {
                            toAction(uuid, registerOrForget);
                        }
                    }
                }
            });
            cloudflareDialog.show(getSupportFragmentManager(), "");
        } else {
            ToastUtil.show(getString(R.string.net_disconnect));
        }
    }

    /**
     * With no network, only a toast is shown and neither field is updated. Otherwise type and
     * registerOrForget are saved for the callbacks, and PhoneUtil.isAegisConnectApp chooses the
     * Cloudflare dialog over the GeeTest flow.
     */
    private void captchaVerify(int type, AppSmsInfoType registerOrForget, String captchaId) {
        if (NetworkUtil.isNetworkEnable(Register2Activity.this)) {
            this.type = type;
            this.registerOrForget = registerOrForget;
            if (PhoneUtil.isAegisConnectApp()) {
                CloudflareCaptchaVerify();
            } else {
                gt3GeetestUtils.startCustomFlow();
            }
        } else {
            ToastUtil.show(getString(R.string.net_disconnect));
        }
    }

    /**
     * The first API argument is 1 for phone and 2 for email. The phone path sends the country code
     * picked in mccp, while the email path always sends 86. Replies come back through
     * eventDataListener.
     */
    private void toAction(String captchaResult, AppSmsInfoType registerOrForget) {
        // 如果是注册操作，进行用户注册
        if (currentRegOrForget == 1) {
            if (currentPhoneOrEmail == 1) {
                int selectedCountryCode = binding.mccp.getSelectedCountryCodeAsInt();
                AlvalixApi.appUsersSignUp(1, binding.phoneEt.getText().toString(), binding.passwordEt.getText().toString(), binding.codeRegEt.getText().toString(), selectedCountryCode, captchaResult, eventDataListener);
            } else {
                AlvalixApi.appUsersSignUp(2, binding.phoneEt.getText().toString(), binding.passwordEt.getText().toString(), binding.codeRegEt.getText().toString(), 86, captchaResult, eventDataListener);
            }
        }
        // 否则进行忘记密码重置
        else {
            if (currentPhoneOrEmail == 1) {
                int selectedCountryCode = binding.mccp.getSelectedCountryCodeAsInt();
                AlvalixApi.appForgetPassword(1, binding.phoneEt.getText().toString(), binding.passwordEt.getText().toString(), binding.codeRegEt.getText().toString(), selectedCountryCode, captchaResult, eventDataListener);
            } else {
                AlvalixApi.appForgetPassword(2, binding.phoneEt.getText().toString(), binding.passwordEt.getText().toString(), binding.codeRegEt.getText().toString(), 86, captchaResult, eventDataListener);
            }
        }
    }

    /**
     * The country code is read from mccp in both branches and is also passed to appEmailCode. Only
     * a result of 0 starts the countdown; other results become a toast through
     * ErrorMessage.smsInfo.
     */
    private void toSendSMS(String captchaResult, AppSmsInfoType registerOrForget) {
        if (!isCountDown) {
            int selectedCountryCode = binding.mccp.getSelectedCountryCodeAsInt();
            if (currentPhoneOrEmail == 1) {
                AlvalixApi.appSmsInfo(registerOrForget, binding.phoneEt.getText().toString(), captchaResult, selectedCountryCode, new EventDataListener() {
                    @Override
                    public void eventReturned(BaseEvent baseEvent) {
                        if (baseEvent.getResult() == 0) {
                            onSendResult();
                        } else {
                            Log.d(TAG, "eventReturned() called with: baseEvent = [" + baseEvent.getResult() + "]");
                            String tips = ErrorMessage.smsInfo(baseEvent.getResult(), baseEvent.getErrorMessage());

                            ToastUtil.show(tips);
                        }
                    }
                });
            } else {
                AlvalixApi.appEmailCode(registerOrForget, binding.phoneEt.getText().toString(), captchaResult, selectedCountryCode, new EventDataListener() {
                    @Override
                    public void eventReturned(BaseEvent baseEvent) {
                        if (baseEvent.getResult() == 0) {
                            onSendResult();
                        } else {
                            String tips = ErrorMessage.smsInfo(baseEvent.getResult(), baseEvent.getErrorMessage());
                            ToastUtil.show(tips);
                        }
                    }
                });

            }

        }
    }

    /**
     * Starts a 180-second countdown. The Timer runs on its own thread with no initial delay and a
     * 1000 ms period, and only posts messages to handler. The code button is greyed and disabled
     * until handleMessage restores it, and focus moves to the code field.
     */
    private void onSendResult() {
        isCountDown = true;
        binding.getCode.setTextColor(context.getResources().getColor(R.color.gray_2));
        secondleft = 180;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.sendEmptyMessage(TICK_TIME);
                }
            }
        }, 0, 1000);
        binding.getCode.setEnabled(false);
        Toast.makeText(this, R.string.obtain_verify_code_success, Toast.LENGTH_SHORT).show();
        binding.codeRegEt.requestFocus();
    }

    /**
     * Builds the text accept + " terms2 " + terms3 + " terms4 " with two clickable spans. For
     * example, if accept is 8 characters, the padded terms2 is 6, terms3 is 3 and the padded
     * terms4 is 8, the first span covers offsets 8–14 and the second covers 17–25, leaving terms3
     * without a link.
     */
    void loginTermsShow() {
        String accept = getString(R.string.accept);
        String terms2 = " " + getString(R.string.terms2) + " ";
        String terms3 = getString(R.string.terms3);
        String terms4 = " " + getString(R.string.terms4) + " ";

        SpannableStringBuilder ssb = new SpannableStringBuilder(accept + terms2 + terms3 + terms4);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url;
                // In builds where isHxjAPP is true, the agreement is a remote page chosen by the
                // CN check, then Spanish, then English. Other builds load a bundled asset whose
                // file name comes from the agreement_html_name resource.
                if(BuildTypeUtils.isHxjAPP()){
                    if(PhoneUtil.isCN(getApplicationContext())){
                        url="https://appweb.vendor.example/userAgreement.html";
                    } else {
                        // Comparing language codes works because new Locale("es").getLanguage()
                        // returns "es".
                        String Spanish = new Locale("es").getLanguage();
                        if(PhoneUtil.getLocaleLanguage(getApplicationContext()).equals(Spanish)){
                            url="https://appweb.vendor.example/userAgreementEs.html";
                        } else {
                            url="https://appweb.vendor.example/userAgreementEn.html";
                        }
                    }
                } else {
                    url = "file:///android_asset/"+context.getString(R.string.agreement_html_name)+".html";
                }
                Intent intent = new Intent(Register2Activity.this, AgreementActivity.class);
                intent.putExtra("title", getString(R.string.serviceterms));
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }, accept.length(), accept.length() + terms2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String urlPrivacy = UrlUtil.getPrivacyPolicyUrlString(getApplicationContext());
                Intent intent = new Intent(Register2Activity.this, AgreementActivity.class);
                intent.putExtra("title", getString(R.string.privacyterms));
                intent.putExtra("url", urlPrivacy);
                startActivity(intent);
            }
        }, accept.length() + terms2.length() + terms3.length(), accept.length() + terms2.length() + terms3.length() + terms4.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        binding.tvTerms.setText(ssb);
        // LinkMovementMethod is required for the ClickableSpans to receive taps.
        binding.tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        binding.ivTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAccept) {
                    isAccept = false;
                    binding.ivTerms.setImageDrawable(ContextCompat.getDrawable(Register2Activity.this, R.drawable.agree_nor_icon));
                } else {
                    isAccept = true;
                    binding.ivTerms.setImageDrawable(ContextCompat.getDrawable(Register2Activity.this, R.drawable.agree_sel_icon));
                }
            }
        });
    }

    /**
     * Sets up the GeeTest captcha. startCustomFlow leads to onButtonClick, which loads first-step
     * parameters from the server and shows the puzzle. onDialogResult sends the user's answer for
     * server-side second verification, which stores uuid and shows the success or failure dialog.
     * onSuccess then sends the flow on using the stored type.
     */
    private void geetestInit(Context context) {
        // 初始化：实例化极验验证码管理类并进行配置
        gt3GeetestUtils = new GT3GeetestUtils(context);
        gt3ConfigBean = new GT3ConfigBean();
        gt3ConfigBean.setPattern(1);
        gt3ConfigBean.setGt3ServiceNode(GT3ServiceNode.NODE_CHINA);
        gt3ConfigBean.setLang(null);
        gt3ConfigBean.setListener(new GT3Listener() {
            @Override
            public void onDialogReady(String dialogData) {
                Log.e(TAG, "GT3BaseListener-->onDialogReady-->" + dialogData);
            }

            @Override
            public void onReceiveCaptchaCode(int code) {
                Log.e(TAG, "GT3BaseListener-->onReceiveCaptchaCode-->" + code);
            }

            @Override
            public void onDialogResult(String result) {
                Log.e(TAG, "GT3BaseListener-->onDialogResult-->" + result);
                // 调用后台进行二次验证，根据结果显示成功或失败
                try {
                    // If any of the three expected keys is missing, getString throws
                    // JSONException, which is only printed, so no second verification is made.
                    JSONObject res_json = new JSONObject(result);
                    String seccode = res_json.getString("geetest_seccode");
                    String geetest_validate = res_json.getString("geetest_validate");
                    String geetest_challenge = res_json.getString("geetest_challenge");
                    AlvalixApi.appGeeTestSecond(geetest_challenge, geetest_validate, seccode, new EventDataListener() {
                        @Override
                        public void eventReturned(BaseEvent baseEvent) {
                            if ("appGeeTestSecond".equals(baseEvent.getMethod())) {
                                AppGetGeeTestParam2Event appGetGeeTestParam2Event = (AppGetGeeTestParam2Event) baseEvent;
                                try {
                                    JSONObject jsonObject = new JSONObject(appGetGeeTestParam2Event.getJsonData());
                                    int status = jsonObject.optInt("status");
                                    // uuid is updated from the reply whether or not status is 1;
                                    // only status 1 shows the success dialog.
                                    uuid = jsonObject.optString("uuid");
                                    if (status == 1) {
                                        gt3GeetestUtils.showSuccessDialog();
                                    } else {
                                        gt3GeetestUtils.showFailedDialog();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    gt3GeetestUtils.showFailedDialog();
                                }
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStatistics(String result) {
                Log.e(TAG, "GT3BaseListener-->onStatistics-->" + result);
            }

            @Override
            public void onClosed(int num) {
                Log.e(TAG, "GT3BaseListener-->onClosed-->" + num);
            }

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "GT3BaseListener-->onSuccess-->" + result);
                //验证成功的回调
                if (type == CAP_SEND_SMS) {
                    toSendSMS(uuid, registerOrForget);
                } else {
                    toAction(uuid, registerOrForget);
                }
            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                //验证失败的回调
                Log.e(TAG, "GT3BaseListener-->onFailed-->" + gt3ErrorBean.toString());
            }

            @Override
            public void onButtonClick() {
                Log.d(TAG, "onButtonClick() called");
                AlvalixApi.appGetGeeTestParam(new EventDataListener() {
                    @Override
                    public void eventReturned(BaseEvent baseEvent) {
                        if ("appGetGeeTestParam".equals(baseEvent.getMethod())) {
                            AppGetGeeTestParamEvent appGetGeeTestParamEvent = (AppGetGeeTestParamEvent) baseEvent;
                            // The server's first-step parameters must be set on the config before
                            // getGeetest is called to show the captcha.
                            gt3ConfigBean.setApi1Json(appGetGeeTestParamEvent.getGeetestResult());
                            gt3GeetestUtils.getGeetest();
                        }
                    }
                });
            }
        });
        // Runs after the listener is attached, so the configured bean, listener included, is
        // handed to the SDK in one call.
        gt3GeetestUtils.init(gt3ConfigBean);
    }

}
