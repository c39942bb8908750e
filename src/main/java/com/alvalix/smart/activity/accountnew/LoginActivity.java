/*
 * Runs the login screen, offering password login and QQ login, both gated by a verification step.
 * A tap stores the chosen path in type and runs CloudflareCaptchaVerify or the GT3 custom flow,
 * depending on PhoneUtil.isAegisConnectApp. On success, the verifier continues with toLogin or
 * toQQLogin, reading the shared account, pwd and uuid fields. Both paths end in loginEventResult,
 * which opens MainActivity or BindPhoneActivity. The register and set-password screens are started
 * for a result so they can prefill the fields.
 */
package com.alvalix.smart.activity.accountnew;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.byl.clipheadphoto.clip.ComSuccessCallback;
import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.geetest.sdk.utils.GT3ServiceNode;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.account.BindPhoneActivity;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityLoginBinding;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.util.BuildTypeUtils;
import com.alvalix.smart.util.NetworkUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.dialog.CloudflareDialog;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.event.AppGetGeeTestParam2Event;
import com.talrilia.smart.event.AppGetGeeTestParamEvent;
import com.talrilia.smart.event.AppLoginEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.sharedpreference.HXChannelIdCache;
import com.talrilia.smart.util.PhoneUtil;
import com.talrilia.smart.util.StringUtil;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    /**
     * Passed to Tencent.createInstance in onCreate to build the QQ SDK handle.
     */
    private static final String APPID = "YOUR_QQ_APP_ID";
    private static final String TAG = "Login2Activity";
    private Tencent mTencent;
    private IUiListener iUiListener;
    private UserInfo mInfo;
    /**
     * Set by initOpenidAndToken from the QQ response and forwarded to BindPhoneActivity when the
     * server returns no token id. It stays null unless a QQ login has run in this activity.
     */
    private String openId;

    private GT3GeetestUtils gt3GeetestUtils;
    private GT3ConfigBean gt3ConfigBean;
    /**
     * Captured when the user taps, then read later by the verifier callbacks, because verification
     * finishes asynchronously. uuid holds the verification id from whichever verifier ran.
     */
    private String account, pwd, uuid;
    /**
     * 1 selects password login and 2 selects QQ login. The callbacks test only for 1, so any other
     * value continues with QQ.
     */
    private int type;
    /**
     * Besides this initial value, it is set only in loginTermsShow, which onCreate calls. The
     * terms check in the login handler therefore passes.
     */
    private boolean isAccept = false;
    /**
     * Request code for the register and set-password screens, told apart from the QQ request codes
     * in onActivityResult.
     */
    private int REQ_HINT = 1;
    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Creates the QQ SDK handle for this activity, giving it the app id and the file provider
        // authority.
        if (mTencent == null)
            mTencent = Tencent.createInstance(APPID, getApplicationContext(), "com.alvalix.smart.fileprovider");

        //极验验证码初始化
        geetestInit(this);
        // Geetest setup must already be done here, because both login buttons wired in initEvent
        // can call gt3GeetestUtils.startCustomFlow.
        initView();
        initEvent();

        // Marks the terms as accepted, which the login button's handler requires.
        loginTermsShow();
        setStatuBar();
    }


    @Override
    protected void setStatuBar(){
        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .colorRes(R.color.transparent)
                .light(true)
                .lvlColorRes(R.color.transparent)
                .apply();
    }

    /**
     * The login button starts disabled and is enabled only while both fields are non-empty. One
     * watcher serves both fields and always reads both, so editing either one re-evaluates the
     * pair.
     */
    private void initView() {
        binding.btnLog.setEnabled(false);

        TextWatcher afterTextChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ignore
            }

            @Override
            public void afterTextChanged(Editable s) {
                loginDataChanged(binding.etPhone.getText().toString(),
                        binding.etPwd.getText().toString());
            }
        };
        binding.etPhone.addTextChangedListener(afterTextChangedListener);
        binding.etPwd.addTextChangedListener(afterTextChangedListener);

        binding.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.etPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        binding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // When PhoneUtil.isCN is false, the otherLogin area is hidden.
        if (!PhoneUtil.isCN(AlvaLixApplication.getAppContext())){
            binding.otherLogin.setVisibility(View.GONE);
        }

        // Builds that are neither isHxjAPP nor isAegisConnectApp also hide the title along with
        // otherLogin.
        if (!BuildTypeUtils.isHxjAPP() && !PhoneUtil.isAegisConnectApp()) {
            binding.tvTitle.setVisibility(View.GONE);
            binding.otherLogin.setVisibility(View.GONE);
        }
    }

    /**
     * Any non-empty pair enables the button. For example, "a" with "" leaves it disabled, while
     * "a" with "x" enables it, though the click handler still rejects a one-character password.
     */
    private void loginDataChanged(String phone, String pwd) {
        if (!isUserNameValid(phone)) {
            binding.btnLog.setEnabled(false);
        } else if (!isPasswordValid(pwd)) {
            binding.btnLog.setEnabled(false);
        } else {
            binding.btnLog.setEnabled(true);
        }
    }

    // A placeholder password validation check
    private boolean isPasswordValid(String password) {
        return password != null && !password.isEmpty();
    }

    // A placeholder username validation check
    private boolean isUserNameValid(String username) {
        return username != null && !username.isEmpty();
    }

    private void initEvent() {
        // Same eye toggle as in ChangePasswordActivity: null means shown in clear, and the cursor
        // position is kept after the switch.
        binding.passwordVisiBleIv.setOnClickListener(view -> {
            if (binding.etPwd.getTransformationMethod() instanceof PasswordTransformationMethod) {
                binding.etPwd.setTransformationMethod(null);
                binding.passwordVisiBleIv.setImageResource(R.drawable.visibility);
            } else {
                binding.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.passwordVisiBleIv.setImageResource(R.drawable.visibility_off);
            }
            if (binding.etPwd.getSelectionStart() > 0)
                binding.etPwd.setSelection(binding.etPwd.getSelectionStart());
        });

        //注册 跳转
        binding.tvRegister.setOnClickListener(view -> {
            // Register opens with currentRegOrForget 1 and set-password opens with 2. Both return
            // through onActivityResult under REQ_HINT.
            Intent intent = new Intent(LoginActivity.this, Register2Activity.class);
            intent.putExtra("currentRegOrForget", 1);
            startActivityForResult(intent, REQ_HINT);
        });

        //登录
        binding.btnLog.setOnClickListener(view -> {
            // Length is checked before the terms, so a password under 6 characters never reaches
            // verification.
            if (binding.etPwd.getText().toString().length() < 6) {
                ToastUtil.show(getString(R.string.passwd_length_error_6_low));
                return;
            }
            if (!isAccept) {
                String tip = getString(R.string.please_check_agree) + getString(R.string.terms2)
                        + getString(R.string.terms3) + getString(R.string.terms4);
                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                return;
            }

            // The credentials are captured now because the verifier finishes later, in a callback
            // that reads these fields rather than the views.
            type = 1;
            account = binding.etPhone.getText().toString();
            pwd = binding.etPwd.getText().toString();


            // The verifier is chosen per app: CloudflareDialog when isAegisConnectApp is true,
            // otherwise the GT3 flow.
            if (PhoneUtil.isAegisConnectApp()) {
                CloudflareCaptchaVerify();
            } else {
                gt3GeetestUtils.startCustomFlow();
            }
        });

        //忘记密码
        binding.tvSetPwd.setOnClickListener(view -> {
            //跳转到忘记密码
            Intent intent = new Intent(LoginActivity.this, FirstSetPwd2Activity.class);
            intent.putExtra("currentRegOrForget", 2);
            intent.putExtra("title", getString(R.string.set_password));
            startActivityForResult(intent, REQ_HINT);
        });

        //qq 登录
        binding.ivQqlog.setOnClickListener((v) -> {
            // QQ login skips the length and terms checks and goes straight to verification,
            // leaving account and pwd as they were.
            type = 2;

            if (PhoneUtil.isAegisConnectApp()) {
                CloudflareCaptchaVerify();
            } else {
                gt3GeetestUtils.startCustomFlow();
            }
        });
    }

    /**
     * The dialog is shown only when the network is available, otherwise a disconnect toast
     * appears. Its callback expects the verification id as a String, stores it in uuid and
     * continues on the path chosen by type. A non-String result is ignored, so no login starts.
     */
    private void CloudflareCaptchaVerify() {
        if (NetworkUtil.isNetworkEnable(this)) {
            CloudflareDialog dialog = new CloudflareDialog();
            dialog.setCallback(new ComSuccessCallback() {
                @Override
                public void onSuccess(Object o) {
                    if (o instanceof String) {
                        uuid = (String) o;
                        if (type == 1) {
                            toLogin(uuid, account, pwd);
                        } else {
                            toQQLogin();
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
     * Configures GT3 as a handshake. onButtonClick fetches the first-stage parameters from the
     * server and starts the challenge. onDialogResult then sends the solved challenge back for the
     * second check, which stores uuid and shows the success or failure dialog. onSuccess continues
     * the login that type selects. The listener is set on the bean before init receives it.
     */
    private void geetestInit(Context context) {
        gt3GeetestUtils = new GT3GeetestUtils(context);
        // 配置bean文件
        gt3ConfigBean = new GT3ConfigBean();
        // 设置验证模式
        gt3ConfigBean.setPattern(1);
        // 设置语言
        gt3ConfigBean.setLang(null);
        gt3ConfigBean.setGt3ServiceNode(GT3ServiceNode.NODE_CHINA);
        // 设置监听
        gt3ConfigBean.setListener(new GT3Listener() {

            @Override
            public void onDialogReady(String serverResult) {
                // 验证码dialog ready回调
                Log.e(TAG, "GT3BaseListener-->onDialogReady-->" + serverResult);
            }

            @Override
            public void onReceiveCaptchaCode(int code) {
                // 验证码加载回调
                Log.e(TAG, "GT3BaseListener-->onReceiveCaptchaCode-->" + code);
            }

            @Override
            public void onDialogResult(String result) {
                // 二次验证所需的三个参数回调

                Log.e(TAG, "GT3BaseListener-->onDialogResult-->" + result);
                try {
                    // The result JSON must carry all three geetest keys. A missing key throws
                    // JSONException, which is only logged, so appGeeTestSecond is not called.
                    JSONObject data = new JSONObject(result);
                    String seccode = data.getString("geetest_seccode");
                    String validate = data.getString("geetest_validate");
                    String challenge = data.getString("geetest_challenge");

                    AlvalixApi.appGeeTestSecond(challenge, validate, seccode, new EventDataListener() {
                        @Override
                        public void eventReturned(BaseEvent baseEvent) {
                            if ("appGeeTestSecond".equals(baseEvent.getMethod())) {
                                AppGetGeeTestParam2Event event = (AppGetGeeTestParam2Event) baseEvent;
                                try {
                                    JSONObject jsonObject = new JSONObject(event.getJsonData());
                                    // A status of 1 means the server accepted the challenge. uuid
                                    // is stored before the branch, so it is overwritten even on
                                    // failure, and onSuccess later passes it to toLogin.
                                    int status = jsonObject.optInt("status");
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
                // api1，api2结果数据
                Log.e(TAG, "GT3BaseListener-->onStatistics-->" + result);
            }

            @Override
            public void onClosed(int num) {
                // 验证码被关闭的回调
                Log.e(TAG, "GT3BaseListener-->onClosed-->" + num);
            }

            @Override
            public void onSuccess(String result) {
                //验证成功
                Log.e(TAG, "GT3BaseListener-->onSuccess-->" + result);
                // Uses the uuid stored by the appGeeTestSecond reply, and type decides which login
                // continues.
                if (type == 1) {
                    toLogin(uuid, account, pwd);
                } else {
                    toQQLogin();
                }
            }


            @Override
            public void onFailed(GT3ErrorBean errorBean) {
                // 验证失败的回调
                Log.e(TAG, "GT3BaseListener-->onFailed-->" + errorBean.toString());
            }

            @Override
            public void onButtonClick() {
                Log.d(TAG, "onButtonClick() called");

                AlvalixApi.appGetGeeTestParam(new EventDataListener() {
                    @Override
                    public void eventReturned(BaseEvent baseEvent) {
                        if ("appGetGeeTestParam".equals(baseEvent.getMethod())) {
                            AppGetGeeTestParamEvent event = (AppGetGeeTestParamEvent) baseEvent;
                            // The server's first-stage result goes into the config before
                            // getGeetest loads the challenge with it.
                            gt3ConfigBean.setApi1Json(event.getGeetestResult());
                            gt3GeetestUtils.getGeetest();
                        }
                    }
                });
            }
        });
        gt3GeetestUtils.init(gt3ConfigBean);
    }

    /**
     * Builds the listener for the QQ authorization result, then calls login only when no session
     * is valid. If a session is still valid, this tap logs out instead and no login starts.
     */
    private void toQQLogin() {
        iUiListener = new IUiListener() {
            @Override
            public void onComplete(Object result) {
                //操作成功
                //获取信息，初始化
                JSONObject jsonObject = (JSONObject) result;

                // A successful result carries the token, the expiry and the openid, which
                // initOpenidAndToken stores and then sends to the server.
                initOpenidAndToken(jsonObject);

                updateUserInfo();
            }

            @Override
            public void onError(UiError error) {
                Log.d(TAG, "QQ登录：onError，error = " + error);
                ToastUtil.showToastLong(error.errorMessage + "（" + error.errorCode + "）");
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "QQ登录：onCancel");
            }

            @Override
            public void onWarning(int i) {
                Log.d(TAG, "QQ登录：onWarning，i = " + i);
            }
        };

        Tencent.setIsPermissionGranted(true);

        if (!mTencent.isQQInstalled(LoginActivity.this.context)) {
            Log.d(TAG, "未安装QQ");
            Tencent.resetTargetAppInfoCache();
        }

        if (!mTencent.isSessionValid()) {
            // iUiListener is also given to Tencent.onActivityResultData in onActivityResult, so it
            // must exist before login returns.
            mTencent.login(LoginActivity.this, "get_simple_userinfo", iUiListener);
        } else {
            mTencent.logout(LoginActivity.this);
        }
    }


    /**
     * Shows the logining dialog at once and sends the account, password, cached Ali channel id and
     * verification uuid. The reply goes to loginEventResult along with the openId field.
     */
    private void toLogin(String uuid, String account, String pwd) {
        showDialogDelayed(null, getString(R.string.logining));
        showDialogNow();
        AlvalixApi.login(account, pwd, HXChannelIdCache.getAliChannelId(), uuid, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                dismissDialog();
                loginEventResult(baseEvent, openId);
            }
        });
    }


    void loginTermsShow() {
        // This is the only place isAccept becomes true.
        isAccept = true;
    }


    /**
     * 初始化Openid和access token
     */
    private void initOpenidAndToken(JSONObject jsonObject) {
        // Continues only when the token, expiry and openid are all non-empty. getString throws
        // when a key is missing, and any exception ends the method silently, leaving the user on
        // this screen.
        try {
            Log.e(TAG, "initOpenidAndToken");
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
                // Also kept in the field, where toLogin's callback reads it.
                this.openId = openId;
                showDialogDelayed(null, getString(R.string.logining));
                // The same uuid from verification is reused for the server QQ login.
                AlvalixApi.loginQQ(openId, HXChannelIdCache.getAliChannelId(), uuid, new EventDataListener() {
                    @Override
                    public void eventReturned(BaseEvent baseEvent) {
                        dismissDialog();
                        loginEventResult(baseEvent, openId);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    private void updateUserInfo() {
    }

    /**
     * app登录返回数据
     *
     * @param baseEvent
     * @param openId
     */
    private void loginEventResult(BaseEvent baseEvent, String openId) {
        // Events with any other method name are ignored.
        if ("appLogin".equals(baseEvent.getMethod())) {
            // The exact-class test guarantees the cast below cannot fail. Any other event class is
            // reported as an error through ErrorMessage.login.
            if (baseEvent.getClass() != AppLoginEvent.class) {
                ToastUtil.show(ErrorMessage.login(baseEvent.getResult(), baseEvent.getErrorMessage()));
                return;
            }

            AppLoginEvent event = (AppLoginEvent) baseEvent;
            if (event.getResult() == 0) {
                // A result of 0 with a token id opens MainActivity and finishes this screen.
                // Without a token id, BindPhoneActivity opens with the openId, and this screen
                // stays in the back stack.
                if (!StringUtil.isEmpty(((AppLoginEvent) baseEvent).getTokenId())) {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("getParsingContent", true);
                    startActivity(intent);
                    finish();
                } else {
                    // 没有tokenId时先绑定手机号
                    Intent intent = new Intent(this, BindPhoneActivity.class);
                    intent.putExtra("openId", openId);
                    startActivity(intent);
                }

            } else {
                ToastUtil.show(ErrorMessage.login(baseEvent.getResult(), baseEvent.getErrorMessage()));
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ登录回调的请求码
        if (requestCode == 11101
                || requestCode == 10102) {
            // These two request codes are forwarded to the QQ SDK together with iUiListener, which
            // toQQLogin creates.
            Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
        } else if (requestCode == REQ_HINT) {
            // Only a successful result with data prefills the fields. setText fires the watcher,
            // so the login button becomes enabled when both values are non-empty.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    binding.etPhone.setText(data.getStringExtra("account"));
                    binding.etPwd.setText(data.getStringExtra("pwd"));
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the GT3 helper created in geetestInit.
        if (gt3GeetestUtils != null)
            gt3GeetestUtils.destory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the GT3 dialog adjust its layout to the new configuration. gt3GeetestUtils is set
        // in onCreate, so it is not null here.
        gt3GeetestUtils.changeDialogLayout();
    }

    @Override
    public void onBackPressed() {
        // Back calls exit instead of the default back behaviour.
        exit();
    }

}
