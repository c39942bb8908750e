/*
 * Binds a phone number to the third-party account named by the "openId" extra. The user picks a
 * country code, types a number, asks for an SMS code and confirms with the navigation bar's right
 * text. Both sending the SMS and binding first pass a Geetest captcha. captchaVerify records which
 * action is wanted in type and starts the flow. onButtonClick fetches first-stage parameters,
 * onDialogResult sends the answer for a second check and keeps the returned uuid, and onSuccess
 * then calls toSendSms or toLoginByPhone with it. Server replies reach eventReturned, and a Timer
 * feeding the Handler drives the resend countdown.
 */
package com.alvalix.smart.activity.account;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.geetest.sdk.utils.GT3ServiceNode;
import com.hbb20.CountryCodePicker;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.util.Logx;
import com.alvalix.smart.util.NetworkUtil;
import com.alvalix.smart.util.StringTool;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.enumration.AppSmsInfoType;
import com.talrilia.smart.event.AppGetGeeTestParam2Event;
import com.talrilia.smart.event.AppGetGeeTestParamEvent;
import com.talrilia.smart.event.AppLoginEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.sharedpreference.HXChannelIdCache;
import com.talrilia.smart.util.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, NavigationBar.OnRightClickListener, DialogFragmentButton.OnButtonClickListener, EditTextWithCompound.OnInputListener, EventDataListener {

    private EditTextWithCompound phone_et;
    private TextView obtain_verify_tv;
    private EditText verify_et;
    private NavigationBar navigationBar;
    private CountryCodePicker ccp;

    /**
     * Seconds left before another code can be requested. The 60 set here is always replaced by 180
     * in toSendSms before any tick runs.
     */
    private int secondleft = 60;


    private static final String TAG = "BindPhoneActivity";
    private String openId;

    /**
     * Message code the Timer posts to the handler once per second.
     */
    private static final int TICK_TIME = 2;

    /**
     * A new Timer is made for each SMS send and cancelled by the handler when the count reaches
     * zero.
     */
    private Timer timer;

    /**
     * True from the moment an SMS send starts until the countdown ends. While set, checkData and
     * toSendSms refuse new requests, and the validity callbacks leave the obtain-code text gray.
     */
    private boolean isCountDown;

    private GT3ConfigBean gt3ConfigBean;
    private GT3GeetestUtils gt3GeetestUtils;

    /**
     * Which action the running captcha was started for, SEND_SMS or LOGIN_BY_PHONE. onSuccess
     * reads it once the captcha passes.
     */
    private int type;
    /**
     * Token from the second-stage captcha check. It is written in onDialogResult and passed to the
     * SMS and bind requests from onSuccess.
     */
    private String uuid;

    public static final int SEND_SMS = 1;
    public static final int LOGIN_BY_PHONE = 2;
    /**
     * The Timer runs its task on its own thread, so it only posts messages here and this handler
     * changes the views. Example: toSendSms sets 180, the first tick fires at once and shows 179,
     * and after 180 ticks the count hits 0 and the text resets.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TICK_TIME) {
                secondleft--;
                if (secondleft <= 0) {
                    timer.cancel();
                    isCountDown = false;
                    obtain_verify_tv.setText(R.string.obtain_verify);
                    // When the countdown ends, the text is blue again only if the number typed now
                    // is still a valid phone number.
                    if (StringTool.isPhone(phone_et.getText().toString())){
                        obtain_verify_tv.setTextColor(context.getResources().getColor(R.color.main_color));
                    }else {
                        obtain_verify_tv.setTextColor(context.getResources().getColor(R.color.gray_2));
                    }
                } else {
                    obtain_verify_tv.setText(getString(R.string.seconds, secondleft));
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);

        // openId is sent with the bind request in toLoginByPhone.
        openId = getIntent().getStringExtra("openId");
        initView();
        initCountryCodePick();
        initEvent();
        // gt3GeetestUtils must exist before any click reaches captchaVerify, so the captcha is set
        // up here in onCreate.
        geetestInit(this);
    }

    private void initView() {
        navigationBar = findViewById(R.id.navigationBar_2);
        navigationBar.setRightTextColor(getResources().getColor(R.color.blue_1));
        // The confirm text stays hidden until phone_et reports valid input through onRightful.
        navigationBar.setRightTextViewVisibility(View.GONE);
        phone_et = findViewById(R.id.phone_et);
        phone_et.setType(1);
        obtain_verify_tv = findViewById(R.id.obtain_verify_tv);
        verify_et = findViewById(R.id.verify_et);
        ccp = findViewById(R.id.mccp);
    }

    private void initCountryCodePick() {
        ccp.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                Logx.d("onValidityChanged() called with: isValidNumber = [" + isValidNumber + "]");
            }
        });

        ccp.setDialogEventsListener(new CountryCodePicker.DialogEventsListener() {
            @Override
            public void onCcpDialogOpen(Dialog dialog) {
                Window window = dialog.getWindow();
                // Styles the country picker dialog: full width with 15 px side padding, content
                // height and a white background.
                window.getDecorView().setPadding(15, 0, 15, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                window.getDecorView().setBackgroundColor(Color.WHITE);
            }

            @Override
            public void onCcpDialogCancel(DialogInterface dialog) {

            }

            @Override
            public void onCcpDialogDismiss(DialogInterface dialogInterface) {

            }
        });
        ccp.setCustomDialogTextProvider(new CountryCodePicker.CustomDialogTextProvider() {
            @Override
            public String getCCPDialogTitle(CountryCodePicker.Language language, String defaultContent) {
                // Only the dialog title is replaced; the other two texts keep the picker's
                // defaults.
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

    private void initEvent() {
        navigationBar.setOnRightClickListener(this);
        phone_et.setOnInputListener(this);
        obtain_verify_tv.setOnClickListener(this);
    }

    @Override
    public void onLeftButtonClick(View view) {

    }

    @Override
    public void onCenterButtonClick(View view) {

    }

    @Override
    public void onRightButtonClick(View view) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.obtain_verify_tv:
                // The captcha is started only when no countdown is running and the number is
                // valid. toSendSms checks again because it runs later, after the captcha.
                if (checkData()) {
                    captchaVerify(SEND_SMS);
                }
                break;
        }
    }

    private boolean checkData() {
        if (isCountDown) {
            return false;
        }
        if (!StringTool.isPhone(phone_et.getText().toString())) {
            return false;
        }

        return true;
    }

    @Override
    public void onRightClick(View view) {
        // An empty code is rejected before the captcha starts. The phone number is not checked
        // here because the confirm text is only visible while onRightful holds.
        if (StringUtil.isEmpty(verify_et.getText().toString())) {
            Toast.makeText(context, R.string.verify_empty_error, Toast.LENGTH_SHORT).show();
            return;
        }
        captchaVerify(LOGIN_BY_PHONE);
    }

    /**
     * Called by EditTextWithCompound when the typed number becomes valid (onRightful) or invalid
     * (onUnlawful). The confirm text is shown or hidden to match, but the code text keeps its gray
     * while a countdown runs.
     */
    @Override
    public void onRightful() {
        if (!isCountDown) {
            obtain_verify_tv.setTextColor(context.getResources().getColor(R.color.main_color));
        }
        navigationBar.setRightTextViewVisibility(View.VISIBLE);
    }

    @Override
    public void onUnlawful() {
        if (!isCountDown) {
            obtain_verify_tv.setTextColor(context.getResources().getColor(R.color.gray_2));
        }
        navigationBar.setRightTextViewVisibility(View.GONE);
    }

    @Override
    public void onClearText() {

    }


    @Override
    public void eventReturned(BaseEvent event) {

        // Closes the progress dialog shown by toLoginByPhone; other replies pass through it too.
        dismissDialog();
        // Replies are told apart by method name, and an "appLogin" reply must also be an
        // AppLoginEvent before it is handled.
        if ("appLogin".equals(event.getMethod())) {
            if (!(event instanceof AppLoginEvent)) {
                return;
            }

            if (event.getResult() == 0) {

                Toast.makeText(this, R.string.bind_success, Toast.LENGTH_SHORT).show();

                Intent homeIntent = new Intent(context, MainActivity.class);

                homeIntent.putExtra("getParsingContent",true);

                startActivity(homeIntent);

                // Finishing keeps the back button from returning to this screen after a successful
                // bind.
                finish();

            } else {
                ToastUtil.showToast(ErrorMessage.login(event.getResult(), event.getErrorMessage()));
            }
        }  else if ("appSmsInfo".equals(event.getMethod())) {
            // On a failed SMS request the countdown started in toSendSms keeps running, so a retry
            // waits until it ends.
            if (event.getResult() == 0) {
                Toast.makeText(this, R.string.obtain_verify_code_success, Toast.LENGTH_SHORT).show();
                verify_et.requestFocus();
            } else {
                ToastUtil.showToast(ErrorMessage.smsInfo(event.getResult(), event.getErrorMessage()));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // Drops tick messages still queued for the handler once the activity is destroyed.
        handler.removeCallbacksAndMessages(null);

    }


    /**
     * With no network, type is left unchanged and no captcha is shown.
     */
    private void captchaVerify(int typeYser) {
        if (NetworkUtil.isNetworkEnable(this)) {
            type = typeYser;
            gt3GeetestUtils.startCustomFlow();
        } else {
            ToastUtil.show(getString(R.string.net_disconnect));
        }
    }


    private void toLoginByPhone(String uuid) {
        showDialogDelayed(null, getString(R.string.binding));
        // Sends the number, the numeric country code, the typed code, openId, the channel id and
        // the captcha uuid. The reply comes back as "appLogin".
        AlvalixApi.loginQQSetPhone(phone_et.getText().toString(), ccp.getSelectedCountryCodeAsInt(), verify_et.getText().toString(), openId, HXChannelIdCache.getAliChannelId(), uuid, this);
    }

    private void toSendSms(String uuid) {
        if (isCountDown) {
            return;
        }
        if (!StringTool.isPhone(phone_et.getText().toString())) {
            return;
        }
        // The countdown is locked before the request is sent, so the button cannot be tapped twice
        // even while the request is in flight.
        isCountDown = true;
        obtain_verify_tv.setTextColor(context.getResources().getColor(R.color.gray_2));

        // The countdown lasts 180 seconds, with the first tick at once (delay 0) and then one
        // every 1000 ms.
        secondleft = 60 * 3;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(TICK_TIME);
            }
        }, 0, 1000);
        // The code is requested with the REGISTER_LOGIN type; the reply comes back as
        // "appSmsInfo".
        AlvalixApi.appSmsInfo(AppSmsInfoType.REGISTER_LOGIN, phone_et.getText().toString(), uuid, ccp.getSelectedCountryCodeAsInt(), this);
    }


    private void geetestInit(Context context) {
        gt3GeetestUtils = new GT3GeetestUtils(context);

        gt3ConfigBean = new GT3ConfigBean();
        gt3ConfigBean.setPattern(1);
        // Captcha traffic is routed through the NODE_CHINA service node.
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

            // Called with the captcha answer as JSON. The three fields are read out and passed to
            // the second-stage check: challenge first, then the geetest_validate value, then the
            // geetest_seccode value.
            @Override
            public void onDialogResult(String result) {
                Log.e(TAG, "GT3BaseListener-->onDialogResult-->" + result);
                try {
                    JSONObject jsonObject= null;
                    jsonObject = new JSONObject(result);
                    String validate = jsonObject.getString("geetest_seccode");
                    String seccode = jsonObject.getString("geetest_validate");
                    String challenge = jsonObject.getString("geetest_challenge");
                    AlvalixApi.appGeeTestSecond(challenge, seccode, validate, new EventDataListener() {
                        @Override
                        public void eventReturned(BaseEvent baseEvent) {
                            if ("appGeeTestSecond".equals(baseEvent.getMethod())) {
                                AppGetGeeTestParam2Event appGetGeeTestParam2Event = (AppGetGeeTestParam2Event) baseEvent;
                                try {
                                    JSONObject jsonObject1 = new JSONObject(appGetGeeTestParam2Event.getJsonData());
                                    int status = jsonObject1.optInt("status");
                                     // uuid is stored even when status is not 1. Status 1 shows
                                     // the success dialog, which leads to onSuccess; any other
                                     // status, or a parse error, shows the failure dialog.
                                     uuid = jsonObject1.optString("uuid");
                                    if(status == 1){
                                        gt3GeetestUtils.showSuccessDialog();
                                    }else{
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
                    // If the answer cannot be parsed, the second-stage request is never sent and
                    // the captcha dialog gets no result.
                    e.printStackTrace();
                }
                //3.向二次验证接口发送验证结果，并等待结果。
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
                // Continues the action chosen in captchaVerify, using the uuid stored by the
                // second-stage check.
                if (type == LOGIN_BY_PHONE) {
                    toLoginByPhone(uuid);
                } else {
                    toSendSms(uuid);
                }
            }

            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                Log.e(TAG, "GT3BaseListener-->onFailed-->" + gt3ErrorBean.toString());
            }

            @Override
            public void onButtonClick() {
                Log.d(TAG, "onButtonClick() called");
                // A tap on the captcha button first fetches the first-stage parameters from the
                // server. They are set as Api1Json before getGeetest continues the flow, so
                // getGeetest must not run before this reply.
                AlvalixApi.appGetGeeTestParam(new EventDataListener() {
                    @Override
                    public void eventReturned(BaseEvent baseEvent) {
                        if("appGetGeeTestParam".equals(baseEvent.getMethod())){
                            AppGetGeeTestParamEvent  appGetGeeTestParamEvent = (AppGetGeeTestParamEvent) baseEvent;
                            gt3ConfigBean.setApi1Json(appGetGeeTestParamEvent.getGeetestResult());
                            gt3GeetestUtils.getGeetest();
                        }
                    }
                });
            }
        });
        // The listener and settings must be set on gt3ConfigBean before init is called.
        gt3GeetestUtils.init(gt3ConfigBean);
    }


}
