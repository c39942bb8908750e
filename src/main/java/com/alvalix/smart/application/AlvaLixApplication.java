/*
 * The application class of the manifest, built on the SDK's application base. At creation it
 * keeps the process-wide instance and context, starts counting started activities to know whether
 * the app is in the foreground, and prepares the dialog library. Everything that talks to outside
 * services waits for the user to accept the privacy policy: the launcher then calls
 * onPrivacyPolicyAllow, which (once per process) starts the SDK (TalriLiaApplication), registers
 * the WeChat API used for sharing and starts the push channel. The last known location that the
 * add-device screens read is kept in locationInfo.
 */
package com.alvalix.smart.application;

import android.content.Context;
import android.util.Log;

import com.alvalix.smart.ali_emas.AliEMASHelper;
import com.kongzue.dialogx.DialogX;
import com.talrilia.smart.application.TalriLiaApplication;
import com.talrilia.smart.bo.LocationInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AlvaLixApplication extends TalriLiaApplication {

    private static final String TAG = "AlvaLixApplication";
    /**
     * 微信开放平台 AppID
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static AlvaLixApplication instance;
    private static Context appContext;
    private static IWXAPI api;
    /**
     * 最近一次获取到的位置信息, 未获取到时为null
     */
    public static LocationInfo locationInfo;

    private boolean privacyPolicyAllowed;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(HXJAppLifecycleCallback.start());
        DialogX.init(this);
    }

    public static AlvaLixApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext != null ? appContext : TalriLiaApplication.getAppContext();
    }

    /**
     * @return true 应用在前台
     */
    public static boolean getIsOnForeground() {
        return HXJAppLifecycleCallback.getInstance().isForeground();
    }

    /**
     * 微信分享接口, 在用户同意隐私政策后才注册
     */
    public static IWXAPI getApi() {
        if (api == null && getAppContext() != null) {
            api = WXAPIFactory.createWXAPI(getAppContext(), WX_APP_ID, true);
            api.registerApp(WX_APP_ID);
        }
        return api;
    }

    /**
     * 用户同意隐私政策后初始化第三方模块, 每个进程只执行一次
     */
    @Override
    public synchronized void onPrivacyPolicyAllow() {
        if (privacyPolicyAllowed) {
            return;
        }
        privacyPolicyAllowed = true;
        Log.d(TAG, "onPrivacyPolicyAllow: init modules");
        super.onPrivacyPolicyAllow();
        getApi();
        try {
            AliEMASHelper.initAliCloudChannel();
        } catch (Exception e) {
            Log.e(TAG, "push channel init failed", e);
        }
    }
}
