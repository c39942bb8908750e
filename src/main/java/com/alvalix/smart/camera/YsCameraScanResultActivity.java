/*
 * Adds a camera from a scanned code. The scanned text is split into serial, verify code and model,
 * and the screen closes if any of them is missing. It then requests an access token through
 * AlvalixApi. eventReturned hands the token to EZOpenSDK and probes the device on a worker
 * thread. Depending on the probe result and the join-up reply, the flow opens the success screen,
 * the failure screen or ConfigCameraConfirmActivity, then finishes itself. When the parent's
 * countdown, set to 30 here, runs out, countdownFinish opens the failure screen with the last
 * probe error code.
 */
package com.alvalix.smart.camera;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.TransitionAnimationActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.data.Global;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.event.AppCameraJoinUpEvent;
import com.talrilia.smart.event.AppCameraTokenEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.StringUtil;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;

public class YsCameraScanResultActivity extends TransitionAnimationActivity implements EventDataListener {

    private static final String TAG = "YsCameraScanResultActiv";

    /**
     * The extra key callers must use for the scan text; getIntentKey exposes it.
     */
    private static final String INTENT_KEY = "scan_result";

    /**
     * 摄像头序列号
     */
    private String serial;
    private String verifyCode;
    private String model;

    /**
     * 错误码
     */
    private int errorCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAddImage(R.drawable.bind_box);
        setCountdownTime(30);
        init();
    }

    private void init() {
        String scanResult = getIntent().getStringExtra(INTENT_KEY);
        if (!StringUtil.isEmpty(scanResult)) {
            // Fields are separated by carriage returns and index 0 is skipped. For example,
            // "X\rS1\rV1\rM1" gives serial S1, verifyCode V1 and model M1. Fewer than four parts
            // leaves all three null.
            String[] result_array = scanResult.split("\r");
            if (result_array.length > 3 ) {
                serial = result_array[1];
                verifyCode = result_array[2];
                model = result_array[3];
            }
        }
        // appCameraJoinUp and the confirm screen both need all three values, so an incomplete scan
        // ends here.
        if (StringUtil.isEmpty(serial) || StringUtil.isEmpty(verifyCode) || StringUtil.isEmpty(model)) {
            finish();
            return;
        }

        // The reply comes back through eventReturned as the appCameraToken event.
        AlvalixApi.appCameraToken(YsCameraScanResultActivity.this);
    }

    private void probeDeviceInfo() {

        new Thread() {

            @Override
            public void run() {
                // Keeps the EZOpenSDK probe and the join-up call it may trigger off the calling
                // thread.
                doSmartConfig();
            }
        }.start();
    }

    private void doSmartConfig() {
        EZProbeDeviceInfoResult result = EZOpenSDK.getInstance().probeDeviceInfo(serial, "1");
        // With no exception the camera is joined at once, named with the default-name string
        // followed by the serial.
        if (result.getBaseException() == null) {
            // 如果返回的不是异常，则直接添加摄像头,然后设置摄像头名称
            Log.e(TAG, "_________________摄像头接入_________________");
            AlvalixApi.appCameraJoinUp(serial, verifyCode, model, null,
                    getString(R.string.ys_camera_default_name) + serial, YsCameraScanResultActivity.this);
        } else {
            Log.d(TAG, "doSmartConfig() called" + result.getBaseException().getErrorCode());
            // Kept for countdownFinish; it stays 0 if no probe has failed.
            errorCode = result.getBaseException().getErrorCode();
            // 根据errorCode处理
            switch (result.getBaseException().getErrorCode()) {
                case 120002:
                    // 跳转至摄像头基础输入信息界面
                    jumpToConfigConfirmActivity();
                    break;
                case 120020:
                case 120022:
                    // 直接添加摄像头
                    AlvalixApi.appCameraJoinUp(serial, verifyCode, model, null,
                            getString(R.string.ys_camera_default_name) + serial, YsCameraScanResultActivity.this);
                    break;
                case 120023:
                case 120024:
                case 120029:
                    jumpToConfigConfirmActivity();
                    break;
                default:
                    jumpToConfigConfirmActivity();
                    break;
            }
        }
    }

    @Override
    protected void countingdown(int countdownTime) {
        // Reads getCountdownTime() instead of the countdownTime argument.
        setAddText(getString(R.string.adding_ys_camera) + String.format(getString(R.string.second), "" + getCountdownTime()));

    }

    @Override
    protected void countdownFinish() {
        // 跳转失败界面
        Intent intent = new Intent(this, AddYsCameraFailedActivity.class);
        // With no failed probe the reason ends in "[0]".
        intent.putExtra("failedReason", getString(R.string.timeout) + "[" +  errorCode + "]");
        startActivity(intent);
        finish();
    }

    public static String getIntentKey() {
        return INTENT_KEY;
    }

    /**
     * Passes the three scanned values under the keys serial, verifyCode and model, then closes
     * this screen.
     */
    private void jumpToConfigConfirmActivity(){
        Intent intent = new Intent(YsCameraScanResultActivity.this, ConfigCameraConfirmActivity.class);
        intent.putExtra("serial", serial);
        intent.putExtra("verifyCode", verifyCode);
        intent.putExtra("model", model);
        startActivity(intent);
        finish();
    }

    @Override
    public void eventReturned(BaseEvent event) {
        if ("appCameraToken".equals(event.getMethod())) {
            AppCameraTokenEvent appCameraTokenEvent = (AppCameraTokenEvent) event;
            String accessToken = appCameraTokenEvent.getAccessToken();
            if (!StringUtil.isEmpty(accessToken)) {
                // The token is set on the SDK before probeDeviceInfo makes its SDK call, and is
                // also stored in Global.ysAccessToken.
                EZOpenSDK.getInstance().setAccessToken(accessToken);
                Global.ysAccessToken = accessToken;
                probeDeviceInfo();

            } else {
                Toast.makeText(context, R.string.obtain_access_token_failed, Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if ("appCameraJoinUp".equals(event.getMethod())) {
            // Result 0 carries the new camera key to the success screen. Results 500003 and 2 go
            // to network setup, which also finishes this screen. Any other result goes to the
            // failure screen with text built by ErrorMessage.addYsCamera.
            if (event.getResult() == 0) {
                AppCameraJoinUpEvent appCameraJoinUpEvent = (AppCameraJoinUpEvent) event;
                Intent intent = new Intent(this, AddYsCameraSuccessActivity.class);
                intent.putExtra("cameraKey", appCameraJoinUpEvent.getCameraKey());
                startActivity(intent);

                finish();
            }else if (event.getResult() == 500003 || event.getResult() == 2){
                // 返回错误，尝试配网
                jumpToConfigConfirmActivity();
            } else {
                Intent intent = new Intent(this, AddYsCameraFailedActivity.class);
                intent.putExtra("failedReason", ErrorMessage.addYsCamera(event.getResult(), event.getErrorMessage()));
                startActivity(intent);

                finish();
            }
        }
    }
}
