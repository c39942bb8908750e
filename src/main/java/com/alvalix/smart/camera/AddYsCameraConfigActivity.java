/*
 * Runs the camera network setup and account join with a one-second countdown, then routes to the
 * success or failure screen. onResume starts EZOpenSDK Wi-Fi configuration and the handler
 * countdown, and onPause stops both. Each tick updates the seconds label, and every ten seconds it
 * fires an appCameraJoinUp request. SDK status callbacks tick the Wi-Fi and registration steps,
 * and on registration they send one more join. eventReturned handles every join reply and opens
 * the next screen once a reply succeeds. The flags isReallyJoinUp and isTimeoutJoinUp decide which
 * failure screen a failed reply leads to.
 */
package com.alvalix.smart.camera;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.sharedpreference.SSIDWithPasswordCache;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.event.AppCameraJoinUpEvent;
import com.talrilia.smart.event.BaseEvent;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

/**
 * 网络连接并且添加设备
 */
public class AddYsCameraConfigActivity extends BaseActivity implements View.OnClickListener,
        DialogFragmentButton.OnButtonClickListener, DialogInterface.OnCancelListener,EventDataListener {
    private static final String TAG = "AddYsCameraConfig";
    private View cancel_tv;
    private ImageView gearBig_iv;
    private ImageView gearSmall_iv;
    private View config_pb;
    private View config_success_iv;
    private View register_pb;
    private View register_success_iv;
    private View bind_pb;
    private View bind_success_iv;
    private TextView configSecond_tv;
    private String serial;
    private String verifyCode;
    private String model;
    private String ssid;
    private String password;
    /**
     * Both message kinds go through the same handler, so handler.removeCallbacksAndMessages(null)
     * in onPause cancels the pending countdown tick and any queued join request together.
     */
    private static final int WHAT_CONFIG_COUNTDOWN =1;
    private static final int WHAT_JOIN_UP_CAMERA=2;
    /**
     * Seconds left before the timeout dialog. It is decremented once per tick and never reset, so
     * after onPause and onResume the countdown carries on from the value it had left.
     */
    private int configTimeout=60;
    /**
     * Set by the first successful join reply. Later replies are then ignored, because several join
     * requests (periodic, registration and timeout) can be in flight at once.
     */
    private boolean isSuccess;
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case WHAT_CONFIG_COUNTDOWN:
                    // The label is set before the decrement, so the first tick shows 60 and leaves
                    // 59. Ticks keep rescheduling themselves every 1000 ms while the value is
                    // above zero.
                    if (configTimeout>0){
                        configSecond_tv.setText(String.format(getString(R.string.second),configTimeout+""));
                        configTimeout--;
                        //循环发送倒计时
                        handler.sendEmptyMessageDelayed(WHAT_CONFIG_COUNTDOWN,1000);
                        // With a start of 60, joins fire when the value drops to 50, 40, 30, 20,
                        // 10 and 0. That makes six attempts, the first about nine seconds in, and
                        // the tick that finds 0 shows the dialog.
                        if (configTimeout%10==0){
                            //每过十秒尝试加入萤石云
                            handler.sendEmptyMessage(WHAT_JOIN_UP_CAMERA);
                        }
                    }else {
                        // Timeout: "no" (left), "yes" (right) and cancelling the dialog are
                        // handled by onLeftButtonClick, onRightButtonClick and onCancel below. No
                        // further tick is scheduled from here.
                        configSecond_tv.setVisibility(View.GONE);
                        isTimeoutShown=true;
                        DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
                        dialogFragmentButton.setTitle(getString(R.string.warm_tip));
                        dialogFragmentButton.setContent(getString(R.string.wifi_connected_voice_tip));
                        dialogFragmentButton.setLeftButtonText(getString(R.string.no));
                        dialogFragmentButton.setRightButtonText(getString(R.string.yes));
                        dialogFragmentButton.setOnCancelListener(AddYsCameraConfigActivity.this);
                        dialogFragmentButton.setOnButtonClickListener(AddYsCameraConfigActivity.this);
                        dialogFragmentButton.show(getSupportFragmentManager(),"");
                    }
                    break;
                case WHAT_JOIN_UP_CAMERA:
                    joinUpCamera();
                    break;
            }
        }
    };
    /**
     * Set when the SDK reports platform registration. A failed join reply then opens
     * AddYsCameraFailedActivity with a reason, and this takes precedence over isTimeoutJoinUp.
     */
    private boolean isReallyJoinUp;
    /**
     * Set when the user chooses "yes" after the timeout. A failed join reply then opens
     * ConfigCameraFailedActivity, unless isReallyJoinUp is also set.
     */
    private boolean isTimeoutJoinUp;
    /**
     * Set once the timeout dialog has been shown, so a later resume does not restart the flow.
     */
    private boolean isTimeoutShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ys_camera_config);
        serial=getIntent().getStringExtra("serial");
        verifyCode=getIntent().getStringExtra("verifyCode");
        model=getIntent().getStringExtra("model");
        ssid=getIntent().getStringExtra("ssid");
        password=getIntent().getStringExtra("password");
        initView();
        initEvent();
    }

    @Override
    protected void setStatuBar() {
        UltimateBarX.statusBarOnly(this).fitWindow(true).colorRes(R.color.colorPrimary).light(true).lvlColorRes(R.color.colorPrimary).apply();
    }

    private void initView(){
        cancel_tv=findViewById(R.id.cancel_tv);
        gearBig_iv=findViewById(R.id.gearBig_iv);
        gearSmall_iv=findViewById(R.id.gearSmall_iv);
        config_pb=findViewById(R.id.config_pb);
        config_success_iv=findViewById(R.id.config_success_iv);
        register_pb=findViewById(R.id.register_pb);
        register_success_iv=findViewById(R.id.register_success_iv);
        bind_pb=findViewById(R.id.bind_pb);
        bind_success_iv=findViewById(R.id.bind_success_iv);
        configSecond_tv=findViewById(R.id.configSecond_tv);
        startAnim();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarted on every resume because onPause stops both the SDK configuration and the
        // handler messages.
        startAirlink();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopAnim();
        // Stops the SDK broadcast, and removes queued ticks and join requests, so nothing fires
        // while the screen is paused.
        EZOpenSDK.getInstance().stopConfigWiFi();
        handler.removeCallbacksAndMessages(null);
    }

    private void initEvent(){
        cancel_tv.setOnClickListener(this);
    }

    /**
     * 开始配网
     */
    private void startAirlink(){
        if (isTimeoutShown){
            return;
        }
        handler.sendEmptyMessage(WHAT_CONFIG_COUNTDOWN);
        // The two config modes are OR-ed so the SDK tries both. Progress arrives in
        // mEZStartConfigWifiCallback.
        EZOpenSDK.getInstance().startConfigWifi(AddYsCameraConfigActivity.this, serial, ssid, password,
                EZConstants.EZWiFiConfigMode.EZWiFiConfigSmart | EZConstants.EZWiFiConfigMode.EZWiFiConfigWave,
                mEZStartConfigWifiCallback);
    }

    private void joinUpCamera(){
        // The device name is a fixed string followed by the serial. The reply comes back through
        // eventReturned because this activity is passed as the listener.
        AlvalixApi.appCameraJoinUp(serial, verifyCode, model, null,getString(R.string.ys_camera_default_name)+serial,this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel_tv:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void startAnim(){
        if (gearBig_iv!=null){
            Animation animation= AnimationUtils.loadAnimation(context,R.anim.gear_rotate1);
            gearBig_iv.startAnimation(animation);
        }
        if (gearSmall_iv!=null){
            Animation animation= AnimationUtils.loadAnimation(context,R.anim.gear_rotate2);
            gearSmall_iv.startAnimation(animation);
        }
    }

    private void stopAnim(){
        if (gearBig_iv!=null){
            gearBig_iv.clearAnimation();
        }
        if (gearSmall_iv!=null){
            gearSmall_iv.clearAnimation();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    EZOpenSDKListener.EZStartConfigWifiCallback mEZStartConfigWifiCallback=new EZOpenSDKListener.EZStartConfigWifiCallback() {
        @Override
        public void onStartConfigWifiCallback(String deviceSerial, EZConstants.EZWifiConfigStatus ezWifiConfigStatus) {
            // The views are only touched inside this Runnable, which runOnUiThread runs on the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ezWifiConfigStatus==EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTING){
                        Log.e(TAG, "-----------DEVICE_WIFI_CONNECTING");
                    }else if (ezWifiConfigStatus==EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTED){
                        Log.e(TAG, "-------------DEVICE_WIFI_CONNECTED");
                        // The visibility check makes repeated CONNECTED reports save the ssid and
                        // password and update the step only once. Hiding the seconds label does
                        // not stop the countdown ticks or the periodic joins.
                        if (config_success_iv.getVisibility()!=View.VISIBLE) {
                            //缓存ssid和密码
                            SSIDWithPasswordCache.saveSSIDWithPassword(context, ssid, password);

                            config_pb.setVisibility(View.INVISIBLE);
                            config_success_iv.setVisibility(View.VISIBLE);
                            configSecond_tv.setVisibility(View.GONE);
                        }
                    }else if (ezWifiConfigStatus==EZConstants.EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED){
                        Log.e(TAG, "-----------------DEVICE_PLATFORM_REGISTED");

                        // Guarded the same way, so only one extra join is sent. The flag is set
                        // before the join is queued, so its reply is already classed as a real
                        // join.
                        if (register_success_iv.getVisibility()!=View.VISIBLE){
                            register_pb.setVisibility(View.INVISIBLE);
                            register_success_iv.setVisibility(View.VISIBLE);
                            isReallyJoinUp=true;
                            //再次加入萤石
                            handler.sendEmptyMessage(WHAT_JOIN_UP_CAMERA);
                        }
                    }

                }
            });
        }
    };

    @Override
    public void eventReturned(BaseEvent event) {
        if ("appCameraJoinUp".equals(event.getMethod())){
            //已经加入成功时不再重复处理
            if (isSuccess){
                return;
            }
            //返回结果为0的时候，加入萤石云成功
            if (event.getResult()==0){
                isSuccess=true;
                config_pb.setVisibility(View.INVISIBLE);
                config_success_iv.setVisibility(View.VISIBLE);
                register_pb.setVisibility(View.INVISIBLE);
                register_success_iv.setVisibility(View.VISIBLE);
                bind_pb.setVisibility(View.INVISIBLE);
                bind_success_iv.setVisibility(View.VISIBLE);

                //缓存ssid和密码
                SSIDWithPasswordCache.saveSSIDWithPassword(context, ssid, password);

                // The cast relies on every appCameraJoinUp reply being an AppCameraJoinUpEvent.
                AppCameraJoinUpEvent tEvent=(AppCameraJoinUpEvent)event;
                Intent intent=new Intent(this, AddYsCameraSuccessActivity.class);
                intent.putExtra("cameraKey",tEvent.getCameraKey());
                startActivity(intent);
                finish();
            }else {
                // When neither flag is set, a failed periodic attempt is ignored and the countdown
                // keeps going.
                if (isReallyJoinUp){
                    Intent intent=new Intent(this, AddYsCameraFailedActivity.class);
                    intent.putExtra("failedReason", ErrorMessage.addYsCamera(event.getResult(),event.getErrorMessage()));
                    startActivity(intent);
                    finish();
                }else if (isTimeoutJoinUp){
                    Intent intent=new Intent(this, ConfigCameraFailedActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

        }
    }

    //配网超时选择否
    @Override
    public void onLeftButtonClick(View view) {
        // Choosing "no" at the timeout goes straight to the generic failure screen.
        Intent intent=new Intent(this, ConfigCameraFailedActivity.class);
        startActivity(intent);
        finish();
    }

    //配网超时尝试加入
    @Override
    public void onRightButtonClick(View view) {
        // The flag is set before the join is queued, so the reply is routed to
        // ConfigCameraFailedActivity on failure.
        isTimeoutJoinUp=true;
        handler.sendEmptyMessage(WHAT_JOIN_UP_CAMERA);
    }

    @Override
    public void onCenterButtonClick(View view) {

    }


    //配网超时点击取消
    @Override
    public void onCancel(DialogInterface dialog) {
        // Dismissing the timeout dialog without choosing is treated the same as "no".
        Intent intent=new Intent(this, ConfigCameraFailedActivity.class);
        startActivity(intent);
        finish();
    }
}
