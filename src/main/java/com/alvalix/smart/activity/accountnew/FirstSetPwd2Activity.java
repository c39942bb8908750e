/*
 * Drives a screen for setting or resetting an account password by phone or email. The user asks
 * for a verification code, enters it with the new password twice, and submits. Both the code
 * request and the final submit first pass a human-verification step, either CloudflareDialog or
 * the Geetest flow. Before that step starts, the pending action is stored in type and register;
 * the verifier's token lands in uuid, and the captcha callbacks then call toSendSMS or toAction
 * with it. Server replies come back through EventDataListener callbacks, and a Timer posts ticks
 * to a Handler that runs the resend countdown on the code button.
 */
package com.alvalix.smart.activity.accountnew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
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

public class FirstSetPwd2Activity extends BaseActivity {

    /**
     * Message code the TimerTask posts once per second; handleMessage decrements secondleft on
     * each one.
     */
    private static final int TICK_TIME = 1;      //倒计时刷新时间
    private final static String TAG = "Register2Activity";

    /**
     * 1 selects the register branches throughout and 2 the forget or set-password branches.
     * onCreate always sets 2, so the register paths are not taken on this screen.
     */
    private int currentRegOrForget = 1;
    /**
     * 1 is phone mode (country picker shown, SMS code), 2 is email mode. onCreate picks 1 when
     * PhoneUtil.isCN is true, and the mode button flips it.
     */
    private int currentPhoneOrEmail = 1;

    private ActivityRegOrForget2Binding binding;

    private EventDataListener eventDataListener;
    private GT3GeetestUtils gt3GeetestUtils;
    private GT3ConfigBean gt3ConfigBean;

    private Timer timer;
    /**
     * Read by toSendSMS so no second code request goes out while counting down; initShowState and
     * the final tick clear it.
     */
    private boolean isCountDown = false;            //是否处于倒计时中
    /**
     * onSendResult sets this to 180 before every countdown, so each countdown runs from 180.
     */
    private int secondleft = 60;                    // 默认的倒计时时间

    /**
     * 人机验证通过后的操作，共两个值。
     * 1：发送验证码。
     * 2：重置/注册
     */
    public static final int CAP_SEND_SMS = 1;
    public static final int CAP_TO_ACTION = 2;
    /**
     * type, register and uuid carry the pending action from captchaVerify to the captcha
     * callbacks, which run later; uuid holds the token from whichever verifier reported last.
     */
    private int type;
    private String uuid;
    private AppSmsInfoType register;

    /**
     * Created with the activity, so its messages are handled on that thread rather than the Timer
     * thread, which lets it touch views. With secondleft at 180 and the first tick at delay 0, the
     * button shows 179 at once; on the 180th tick the count reaches 0, the timer is cancelled and
     * the button turns clickable again with its original text and color.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TICK_TIME:
                    secondleft--;
                    if (secondleft <= 0) {
                        timer.cancel();//清除
                        isCountDown = false;
                        binding.getCode.setText(R.string.get_code);
                        binding.getCode.setTextColor(context.getResources().getColor(R.color.main_color));
                        binding.getCode.setEnabled(true);
                    } else {
                        //要实时更新的UI
                        binding.getCode.setText(getString(R.string.seconds, secondleft));
                    }
                    break;
                default:
                    break;
            }

        }

    };
    /**
     * Whether the terms tick is set. loginTermsShow starts it at true, the tick icon toggles it,
     * and submit is refused while it is false.
     */
    private boolean isAccept = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegOrForget2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Fixes the screen to the set or reset password flow before initView labels the form from
        // these fields.
        currentRegOrForget = 2;
        currentPhoneOrEmail =  PhoneUtil.isCN(context) ? 1 : 2;
        // The mode fields must already hold their values here, because initView reads them to
        // choose titles, hints and input types.
        initView();
        initEvent();
        initListener();
        loginTermsShow();
        // Geetest is set up last. Both buttons reach gt3GeetestUtils through captchaVerify only
        // after onCreate has finished.
        geetestInit(this);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: drop the server link, stop the countdown, then clear and null the
        // handler so a TimerTask still firing finds null and posts nothing.
        AlvalixApi.disConnectServer();
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
        // Captcha resources are released after the base teardown, and only if geetestInit created
        // them.
        if (gt3GeetestUtils != null) {
            gt3GeetestUtils.destory();
        }
    }

    private void initListener() {

        // One listener serves both submit calls, told apart by the event's method name, and the
        // progress dialog is dismissed first whatever the outcome. On result 0 the typed account
        // and password go back to the caller as extras "account" and "pwd" with RESULT_OK, and the
        // screen closes. Other codes are turned into a toast by ErrorMessage.
        eventDataListener = new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {
                dismissDialog();
                if (TextUtils.equals("appUsersSignUp", event.getMethod())) {
                    if (event.getResult() == 0) {
                        Intent rei = new Intent();
                        rei.putExtra("account", binding.phoneEt.getText().toString());
                        rei.putExtra("pwd", binding.passwordEt.getText().toString());
                        setResult(Activity.RESULT_OK, rei);
                        finish();
                    } else {
                        ToastUtil.showToast(ErrorMessage.appUsersSignUp(event.getResult(), event.getErrorMessage()));
                    }
                } else if (TextUtils.equals("appForgetPassword", event.getMethod())) {
                    if (event.getResult() == 0) {
                        ToastUtil.showToast(R.string.operation_success);
                        Intent rei = new Intent();
                        rei.putExtra("account", binding.phoneEt.getText().toString());
                        rei.putExtra("pwd", binding.passwordEt.getText().toString());
                        setResult(Activity.RESULT_OK, rei);
                        finish();
                    } else {
                        ToastUtil.showToast(ErrorMessage.getCommonToast(event.getResult(), event.getErrorMessage()));
                    }
                }
            }
        };
    }

    private void initEvent() {
        binding.getCode.setOnClickListener(v -> {
            // A true result from antiShake.check for this view id ends the tap without any action.
            if(antiShake.check(R.id.getCode)){return;}

            // Phone mode only needs a non-empty field, because the country code comes from the
            // picker; email mode needs RegUtil.isEmail to accept the text. Either way the code
            // request waits for captcha with CAP_SEND_SMS, and REGISTER versus FORGET follows
            // currentRegOrForget.
            if (currentPhoneOrEmail == 1) {
                if (binding.phoneEt.getText().toString() == null || binding.phoneEt.getText().toString().isEmpty()) {
                    ToastUtil.show(getString(R.string.app_acount_cannot_benull));
                    return;
                }
                if (currentRegOrForget == 1) {
                    captchaVerify(CAP_SEND_SMS, AppSmsInfoType.REGISTER, "YOUR_SMS_CAPTCHA_ID");
                } else {
                    captchaVerify(CAP_SEND_SMS, AppSmsInfoType.FORGET, "YOUR_SMS_CAPTCHA_ID");
                }
            } else {
                if (!RegUtil.isEmail(binding.phoneEt.getText().toString())) {
                    ToastUtil.show(getString(R.string.email_address_error));
                    return;
                }
                if (currentRegOrForget == 1) {
                    captchaVerify(CAP_SEND_SMS, AppSmsInfoType.REGISTER, "YOUR_SMS_CAPTCHA_ID");
                } else {
                    captchaVerify(CAP_SEND_SMS, AppSmsInfoType.FORGET, "YOUR_SMS_CAPTCHA_ID");
                }
            }
        });

        binding.btnAction.setOnClickListener(v -> {

            if(antiShake.check(R.id.btn_action)){return;}

            // checkData runs the format checks that the text watcher skips: a valid email in email
            // mode, both passwords at least 6 characters, and the two equal.
            if (!checkData()) {
                return;
            }
            // In forget mode the tick icon is hidden, so isAccept keeps the true set by
            // loginTermsShow and this check passes.
            if (!isAccept) {
                String tip = getString(R.string.please_check_agree);
                tip = tip + getString(R.string.terms2) + getString(R.string.terms3) + getString(R.string.terms4);
                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                return;
            }

            // The four branches differ only in the REGISTER/FORGET type. The actual submit runs in
            // toAction once the captcha passes.
            if (currentPhoneOrEmail == 1) {
                if (currentRegOrForget == 1) {
                    captchaVerify(CAP_TO_ACTION, AppSmsInfoType.REGISTER, "YOUR_ACTION_CAPTCHA_ID");
                } else {
                    captchaVerify(CAP_TO_ACTION, AppSmsInfoType.FORGET, "YOUR_ACTION_CAPTCHA_ID");
                }
            } else {
                if (currentRegOrForget == 1) {
                    captchaVerify(CAP_TO_ACTION, AppSmsInfoType.REGISTER, "YOUR_ACTION_CAPTCHA_ID");
                } else {
                    captchaVerify(CAP_TO_ACTION, AppSmsInfoType.FORGET, "YOUR_ACTION_CAPTCHA_ID");
                }
            }
        });

        // Switching between phone and email also clears the account field and cancels any
        // countdown, through initShowState.
        binding.tvChangeMode.setOnClickListener(v -> {
            if (currentPhoneOrEmail == 1) {
                currentPhoneOrEmail = 2;
            } else {
                currentPhoneOrEmail = 1;
            }
            initShowState();
        });

        binding.passwordVisiBleIv.setOnClickListener(view -> {
            // Toggles between masked and plain display and swaps the eye icon to match. The cursor
            // position is set again afterwards when it is past the start, so the caret keeps its
            // place.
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

        // Same toggle for the confirm field, with its own icon.
        binding.confirmPasswordVisiBleIv.setOnClickListener(view -> {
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
     * Returns false at the first failing rule after showing its toast. Example: "abc12" twice
     * fails the length rule (5 < 6); "abc123" and "abc124" pass the length rule but fail the
     * equality check.
     */
    private boolean checkData() {
        if (currentPhoneOrEmail == 2) {
            if (!RegUtil.isEmail(binding.phoneEt.getText().toString())) {
                ToastUtil.show(getString(R.string.email_address_error));
                return false;
            }
        } else if (currentPhoneOrEmail == 1) {
            if (TextUtils.isEmpty(binding.phoneEt.getText().toString())) {
                ToastUtil.show(getString(R.string.app_acount_cannot_benull));
                return false;
            }
        }
        if (binding.passwordEt.getText().toString().length() < 6) {
            ToastUtil.show(getString(R.string.passwd_length_error_6_low));
            return false;
        }
        if (binding.confirmPasswordEt.getText().toString().length() < 6) {
            ToastUtil.show(getString(R.string.passwd_length_error_6_low));
            return false;
        }
        if (!binding.confirmPasswordEt.getText().toString().equals(binding.passwordEt.getText().toString())) {
            ToastUtil.show(getString(R.string.to_pwd_not_same));
            return false;
        }
        return true;
    }


    /**
     * The button starts disabled. One shared watcher re-checks all four fields after any edit, so
     * the button is enabled only when none of them is empty.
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
                loginDataChanged(binding.phoneEt.getText().toString(),
                        binding.codeRegEt.getText().toString(),
                        binding.passwordEt.getText().toString(),
                        binding.confirmPasswordEt.getText().toString());
            }
        };
        binding.phoneEt.addTextChangedListener(afterTextChangedListener);
        binding.codeRegEt.addTextChangedListener(afterTextChangedListener);
        binding.passwordEt.addTextChangedListener(afterTextChangedListener);
        binding.confirmPasswordEt.addTextChangedListener(afterTextChangedListener);

        // Masking itself comes from the PasswordTransformationMethod that initShowState applies;
        // the code field is set to numeric input.
        binding.passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.confirmPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.codeRegEt.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Resets the code button and countdown, then clears the account field. Clearing the field
     * fires the watcher, which disables submit. Finally it labels the form for the current mode
     * pair.
     */
    private void initShowState() {
        if (timer != null) {
            timer.cancel();
        }
        isCountDown = false;
        binding.getCode.setText(R.string.get_code);
        binding.getCode.setTextColor(context.getResources().getColor(R.color.main_color));
        binding.getCode.setEnabled(true);
        binding.phoneEt.setText("");

        if (currentRegOrForget == 1) {
            binding.tvTitle.setText(getString(R.string.register));
            if (currentPhoneOrEmail == 1) {
                binding.tvChangeMode.setText(getString(R.string.email_register));
                binding.mccp.setVisibility(View.VISIBLE);
                binding.phoneEt.setHint(getString(R.string.phone_number));
                binding.phoneEt.setInputType(InputType.TYPE_CLASS_PHONE);
            } else {
                binding.tvChangeMode.setText(getString(R.string.phone_register));
                binding.mccp.setVisibility(View.GONE);
                binding.phoneEt.setHint(getString(R.string.email));
                binding.phoneEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
            binding.passwordEt.setHint(getString(R.string.psw_hint));
            binding.confirmPasswordEt.setHint(getString(R.string.psw_hint_reg));
            binding.btnAction.setText(getString(R.string.register));
        } else {
            // An optional "title" extra relabels the screen as setting a password, not a
            // forgotten-password reset, and changes the mode button's wording. Without it, the
            // forget-password title is used.
            String title = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                binding.tvTitle.setText(title);
                binding.passwordEt.setHint(getString(R.string.psw_hint));
                binding.confirmPasswordEt.setHint(getString(R.string.psw_hint_reg));
            } else {
                binding.tvTitle.setText(getString(R.string.forget_password));
            }

            if (currentPhoneOrEmail == 1) {
                if (!TextUtils.isEmpty(title)) {
                    binding.tvChangeMode.setText(getString(R.string.set_email_password));
                } else {
                    binding.tvChangeMode.setText(getString(R.string.email_reset_pwd));
                }
                binding.mccp.setVisibility(View.VISIBLE);
                binding.phoneEt.setHint(getString(R.string.phone_number));
                binding.phoneEt.setInputType(InputType.TYPE_CLASS_PHONE);
            } else {
                if (!TextUtils.isEmpty(title)) {
                    binding.tvChangeMode.setText(getString(R.string.set_phone_password));
                } else {
                    binding.tvChangeMode.setText(getString(R.string.phone_reset_pwd));
                }
                binding.mccp.setVisibility(View.GONE);
                binding.phoneEt.setHint(getString(R.string.email));
                binding.phoneEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
            // These hints replace the ones set in the title branch above, so this branch always
            // ends with set_psw_hint and set_psw_hint_reg.
            binding.passwordEt.setHint(getString(R.string.set_psw_hint));
            binding.confirmPasswordEt.setHint(getString(R.string.set_psw_hint_reg));
            binding.btnAction.setText(getString(R.string.commit));
            // The terms text and tick are hidden outside register mode.
            binding.tvTerms.setVisibility(View.GONE);
            binding.ivTerms.setVisibility(View.GONE);
        }

        // Both fields are masked again after every reset, whatever the eye buttons had set.
        binding.passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.confirmPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Checks emptiness only, in the order account, passwords, code. Formats and lengths are left
     * to checkData at submit time.
     */
    private void loginDataChanged(String username, String smsCode, String password, String confirmPassword) {
        if (!isUserNameValid(username)) {
            binding.btnAction.setEnabled(false);
        } else if (!isPasswordValid(password, confirmPassword)) {
            binding.btnAction.setEnabled(false);
        } else if (!isCodeValid(smsCode)) {
            binding.btnAction.setEnabled(false);
        } else {
            binding.btnAction.setEnabled(true);
        }
    }

    private boolean isCodeValid(String smsCode) {
        if (smsCode == null) {
            return false;
        } else if (smsCode.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Both entries must be non-empty. Whether they match is decided later by checkData.
     */
    private boolean isPasswordValid(String password, String confirmPassword) {
        if (password == null) {
            return false;
        } else if (password.isEmpty()) {
            return false;
        } else if (confirmPassword == null) {
            return false;
        } else if (confirmPassword.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    private boolean isUserNameValid(String username) {
        if (username == null) {
            return false;
        } else if (username.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The pending action and code type are stored in fields before the captcha starts, because the
     * verifiers report back asynchronously and read them then. Without a network only a toast is
     * shown and nothing is stored.
     */
    private void captchaVerify(int type, AppSmsInfoType register, String captchaID) {
        if (NetworkUtil.isNetworkEnable(this)) {
            this.type = type;
            this.register = register;
            // When PhoneUtil.isAegisConnectApp is true the CloudflareDialog path runs. Otherwise
            // the Geetest custom flow starts, and its onButtonClick fetches the first-step
            // parameters.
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
     * The dialog's success callback delivers the token. A String becomes uuid and the action
     * chosen by type runs; any other object is ignored, so nothing happens.
     */
    private void CloudflareCaptchaVerify() {
        if (NetworkUtil.isNetworkEnable(this)) {
            CloudflareDialog dialog = new CloudflareDialog();
            dialog.setCallback(new ComSuccessCallback() {
                @Override
                public void onSuccess(Object obj) {
                    if (obj instanceof String) {
                        uuid = (String) obj;
                        if (type == CAP_SEND_SMS) {
                            toSendSMS(uuid, register);
                        } else {
                            toAction(uuid, register);
                        }
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), "");
        } else {
            ToastUtil.show(getString(R.string.net_disconnect));
        }
    }

    /**
     * Account type 1 (phone) sends the picker's country code and type 2 (email) sends a fixed 86.
     * Both calls pass the code, the password and the captcha uuid, and report back to
     * eventDataListener.
     */
    private void toAction(String uuid, AppSmsInfoType register) {
        if (currentRegOrForget == 1) {
            if (currentPhoneOrEmail == 1) {
                int mPhoneCode = binding.mccp.getSelectedCountryCodeAsInt();
                AlvalixApi.appUsersSignUp(1, binding.phoneEt.getText().toString(), binding.passwordEt.getText().toString(), binding.codeRegEt.getText().toString(), mPhoneCode, uuid, eventDataListener);
            } else {
                AlvalixApi.appUsersSignUp(2, binding.phoneEt.getText().toString(), binding.passwordEt.getText().toString(), binding.codeRegEt.getText().toString(), 86, uuid, eventDataListener);
            }
        } else {
            if (currentPhoneOrEmail == 1) {
                int mPhoneCode = binding.mccp.getSelectedCountryCodeAsInt();
                AlvalixApi.appForgetPassword(1, binding.phoneEt.getText().toString(), binding.passwordEt.getText().toString(), binding.codeRegEt.getText().toString(), mPhoneCode, uuid, eventDataListener);
            } else {
                AlvalixApi.appForgetPassword(2, binding.phoneEt.getText().toString(), binding.passwordEt.getText().toString(), binding.codeRegEt.getText().toString(), 86, uuid, eventDataListener);
            }
        }
    }

    /**
     * isCountDown blocks a second request while the previous countdown runs. Phone and email
     * requests both pass the picker's country code. A result of 0 starts the countdown; any other
     * result shows the error mapped by ErrorMessage.smsInfo.
     */
    private void toSendSMS(String uuid, AppSmsInfoType register) {
        if (!isCountDown) {
            int mPhoneCode = binding.mccp.getSelectedCountryCodeAsInt();
            if (currentPhoneOrEmail == 1) {
                AlvalixApi.appSmsInfo(register, binding.phoneEt.getText().toString(), uuid, mPhoneCode, new EventDataListener() {
                    @Override
                    public void eventReturned(BaseEvent baseEvent) {
                        if (baseEvent.getResult() == 0) {
                            onSendResult();
                        } else {
                            Log.d(TAG, "eventReturned() called with: baseEvent = [" + baseEvent.getResult() + "]");
                            ToastUtil.show(ErrorMessage.smsInfo(baseEvent.getResult(), baseEvent.getErrorMessage()));
                        }
                    }
                });
            } else {
                AlvalixApi.appEmailCode(register, binding.phoneEt.getText().toString(), uuid, mPhoneCode, new EventDataListener() {
                    @Override
                    public void eventReturned(BaseEvent baseEvent) {
                        if (baseEvent.getResult() == 0) {
                            onSendResult();
                        } else {
                            ToastUtil.show(ErrorMessage.smsInfo(baseEvent.getResult(), baseEvent.getErrorMessage()));
                        }
                    }
                });
            }
        }
    }


    /**
     * Greys out and disables the code button. It then starts a fixed-delay Timer whose task posts
     * TICK_TIME every 1000 ms, beginning at once, and the handler does the counting on the UI
     * thread. Focus moves to the code field so the user can type the code directly.
     */
    private void onSendResult() {
        // 发送后的一些操作
        isCountDown = true;
        binding.getCode.setTextColor(context.getResources().getColor(R.color.gray_2));
        secondleft = 180;
        timer = new Timer();
        //安排指定的任务在指定的时间开始进行重复的固定延迟执行。
        timer.schedule(new TimerTask() {
            public void run() {
                // handler is null after onDestroy, so ticks that arrive late are dropped.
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
     * Builds the terms line from four strings, accept + terms2 + terms3 + terms4, with terms2 and
     * terms4 clickable. Example: lengths 10, 8, 3 and 8 give spans 10 to 18 and 21 to 29, leaving
     * terms3 as plain text between them.
     */
    void loginTermsShow() {
        isAccept = true;
        String tip1 = getString(R.string.accept);
        String tip2 = getString(R.string.terms2);
        String tip3 = getString(R.string.terms3);
        String tip4 = getString(R.string.terms4);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(tip1 + tip2 + tip3 + tip4);
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url;
                // Hosted agreement pages are chosen by region and language: one page for China, a
                // Spanish page when the locale language is Spanish, an English page otherwise.
                // Other build types load a bundled HTML asset named by a string resource.
                if (BuildTypeUtils.isHxjAPP()) {
                    if (PhoneUtil.isCN(getApplicationContext())) {
                        url = "https://appweb.vendor.example/userAgreement.html";
                    } else {
                        if (PhoneUtil.getLocaleLanguage(getApplicationContext()).equals(new Locale("es").getLanguage())) {
                            url = "https://appweb.vendor.example/userAgreementEs.html";
                        } else {
                            url = "https://appweb.vendor.example/userAgreementEn.html";
                        }
                    }
                } else {
                    url = "file:///android_asset/" + context.getString(R.string.agreement_html_name) + ".html";
                }
                Intent intent = new Intent(FirstSetPwd2Activity.this, AgreementActivity.class);
                intent.putExtra("title", getString(R.string.serviceterms));
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }, tip1.length(), tip1.length() + tip2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        int end = tip1.length() + tip2.length() + tip3.length();
        int end2 = end + tip4.length();
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = UrlUtil.getPrivacyPolicyUrlString(getApplicationContext());

                Intent intent = new Intent(FirstSetPwd2Activity.this, AgreementActivity.class);
                intent.putExtra("title", getString(R.string.privacyterms));
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }, tip1.length() + tip2.length() + tip3.length(), end2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        binding.tvTerms.setText(stringBuilder);
        // LinkMovementMethod is what lets taps on the text reach the ClickableSpans.
        binding.tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        // Each tap flips isAccept and swaps the tick icon to match.
        binding.ivTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAccept) {
                    isAccept = false;
                    binding.ivTerms.setImageDrawable(ContextCompat.getDrawable(FirstSetPwd2Activity.this, R.drawable.agree_nor_icon));
                } else {
                    isAccept = true;
                    binding.ivTerms.setImageDrawable(ContextCompat.getDrawable(FirstSetPwd2Activity.this, R.drawable.agree_sel_icon));
                }
            }
        });
    }

    /**
     * Configures the Geetest helper once per activity with pattern 1, the China service node and a
     * listener that drives the whole exchange. onButtonClick fetches first-step parameters from
     * the server, passes them through setApi1Json and calls getGeetest. onDialogResult sends the
     * three answer fields to the server for a second check. onSuccess then runs the pending
     * action.
     */
    private void geetestInit(Context context) {
        gt3GeetestUtils = new GT3GeetestUtils(context);
        gt3ConfigBean = new GT3ConfigBean();
        gt3ConfigBean.setPattern(1);
        gt3ConfigBean.setGt3ServiceNode(GT3ServiceNode.NODE_CHINA);
        gt3ConfigBean.setLang(null);
            gt3ConfigBean.setListener(new GT3Listener() {
                @Override
                public void onDialogReady(String s) {
                    Log.e(TAG, "GT3BaseListener-->onDialogReady-->" + s);
                }

                @Override
                public void onReceiveCaptchaCode(int i) {
                    Log.e(TAG, "GT3BaseListener-->onReceiveCaptchaCode-->" + i);
                }

                @Override
                public void onDialogResult(String s) {
                    Log.e(TAG, "GT3BaseListener-->onDialogResult-->" + s);
                    try {
                        JSONObject obj = new JSONObject(s);
                        // getString throws if any of the three keys is missing. The catch below
                        // only prints the stack trace, so neither a success nor a failure dialog
                        // is shown in that case.
                        String code = obj.getString("geetest_seccode");
                        String validate = obj.getString("geetest_validate");
                        String challenge = obj.getString("geetest_challenge");
                        AlvalixApi.appGeeTestSecond(challenge, validate, code, new EventDataListener() {
                            @Override
                            public void eventReturned(BaseEvent baseEvent) {
                                if ("appGeeTestSecond".equals(baseEvent.getMethod())) {
                                    AppGetGeeTestParam2Event event = (AppGetGeeTestParam2Event) baseEvent;
                                    try {
                                        JSONObject jsonObject = new JSONObject(event.getJsonData());
                                        // status 1 means the server accepted the answer. uuid is
                                        // stored either way, and it is what toSendSMS or toAction
                                        // later sends.
                                        int status = jsonObject.optInt("status");
                                        uuid = jsonObject.optString("uuid");
                                        if (status == 1) {
                                            //验证成功
                                            gt3GeetestUtils.showSuccessDialog();
                                        } else {
                                            //验证失败
                                            gt3GeetestUtils.showFailedDialog();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // A reply that cannot be parsed is treated as a failed
                                        // verification.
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
                public void onStatistics(String s) {
                    Log.e(TAG, "GT3BaseListener-->onStatistics-->" + s);
                }

                @Override
                public void onClosed(int i) {
                    Log.e(TAG, "GT3BaseListener-->onClosed-->" + i);
                }

                @Override
                public void onSuccess(String s) {
                    Log.e(TAG, "GT3BaseListener-->onSuccess-->" + s);
                    // Runs the action stored by captchaVerify, using the uuid saved during the
                    // server check in onDialogResult.
                    if (type == CAP_SEND_SMS) {
                        toSendSMS(uuid, register);
                    } else {
                        toAction(uuid, register);
                    }
                }

                @Override
                public void onFailed(GT3ErrorBean gt3ErrorBean) {
                    Log.e(TAG, "GT3BaseListener-->onFailed-->" + gt3ErrorBean.toString());
                }

                @Override
                public void onButtonClick() {
                    Log.d(TAG, "onButtonClick() called");
                    AlvalixApi.appGetGeeTestParam(new EventDataListener() {
                        @Override
                        public void eventReturned(BaseEvent baseEvent) {
                            if ("appGetGeeTestParam".equals(baseEvent.getMethod())) {
                                AppGetGeeTestParamEvent param = (AppGetGeeTestParamEvent) baseEvent;
                                // The server's first-step result is handed over before getGeetest
                                // so the captcha dialog starts from it.
                                gt3ConfigBean.setApi1Json(param.getGeetestResult());
                                gt3GeetestUtils.getGeetest();
                            }
                        }
                    });
                }
            });
        gt3GeetestUtils.init(gt3ConfigBean);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-lays out the captcha dialog for the new configuration.
        gt3GeetestUtils.changeDialogLayout();
    }


}
