/*
 * Sets up push delivery. createNotificationChannel first builds three high-importance channels in
 * one group, then the cloud push service registers. On success, getPushDeviceId stores the device
 * id in HXChannelIdCache and, for a logged-in user, reports it to the server a second later.
 * Vendor channels are registered after the main registration call, and the GCM registration is
 * tried only when all four report failure. All methods are static and read the application context
 * from AlvaLixApplication, so that context must exist before initAliCloudChannel runs.
 */
package com.alvalix.smart.ali_emas;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.GcmRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.alvalix.smart.R;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.util.selectphoto.PhoneUtils;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.ble.util.ByteUtil;
import com.talrilia.smart.sharedpreference.HXChannelIdCache;
import com.talrilia.smart.util.StringUtil;

import java.nio.charset.StandardCharsets;

public class AliEMASHelper {
    public static final String TAG = "AliEMASHelper";

    /**
     * 初始化云推送通道
     */
    public static void initAliCloudChannel() {
        // Channels are created before registration starts, so they already exist when a
        // notification is later posted on one of their ids.
        createNotificationChannel();
        Context applicationContext = AlvaLixApplication.getAppContext();
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.setLogLevel(-1);

        // Registration is asynchronous and the device id is only read in onSuccess, so a failed
        // registration leaves the cached channel id unchanged and sends nothing to the server.
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i(TAG, "init cloudchannel success");
                getPushDeviceId();
            }
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });

        // 获取HUAWEI辅助推送通道初始化结果
        boolean isHuaWeiPushInit = HuaWeiRegister.register(AlvaLixApplication.getInstance());
        // 获取XIAOMI辅助推送通道初始化结果
        boolean isXiaoMiPushInit = MiPushRegister.register(applicationContext, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        // 获取OPPO辅助推送通道初始化结果
        boolean isOppoPushInit = OppoRegister.register(applicationContext, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        // 获取vivo辅助推送通道初始化结果
        boolean isVivoPushInit = VivoRegister.register(applicationContext);
        // 厂商通道均未初始化成功时使用GCM推送
        if (!isHuaWeiPushInit && !isXiaoMiPushInit && !isOppoPushInit && !isVivoPushInit) {
            // Reached only when none of the four vendor registrations returned true; for example,
            // if only VivoRegister returns true, this call is skipped.
            GcmRegister.register(applicationContext, "YOUR_GCM_SENDER_ID", "YOUR_GCM_APP_ID", "YOUR_GCM_PROJECT_ID", getGcmK());
        }
    }

    // GCM key 以十六进制存储，运行时解码
    private static String getGcmK() {
        // The key is kept as a hex string and turned back into text at runtime: each pair of hex
        // digits becomes one byte, so the byte count is half the string length (a 4-digit string
        // gives 2 bytes), and the bytes are read as UTF-8.
        String hexString = "41497A615379437A6553624F6D4C5F4E447241725945724E747162446B576D39586C374F44496B";
        byte[] baGcmK = ByteUtil.hexStringToBytes(hexString, hexString.length() / 2);
        return new String(baGcmK, StandardCharsets.UTF_8);
    }

    /**
     * Reads the device id that the push service assigned after successful registration and saves
     * it only when it differs from the cached value. If the user id is not -1, it sends the id to
     * the server through appUpdateChannelId, with a null callback, after a 1000 ms delay.
     */
    private static void getPushDeviceId() {
        // 获取阿里移动推送的deviceId
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        final String deviceId = pushService.getDeviceId();
        android.util.Log.d(TAG, "阿里移动推送deviceId: " + deviceId);
        //如果更新则保存
        if(!StringUtil.isEqual(deviceId,HXChannelIdCache.getAliChannelId())){
            HXChannelIdCache.saveAliChannelId(deviceId);
        }
        //已登录账号则连接服务端添加此channelId
        if(AlvalixApi.getUserId()!=-1){
            final String finalDeviceId = deviceId;
            // new Handler() binds to the looper of the thread running this code, so the delayed
            // upload runs on that same thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AlvalixApi.appUpdateChannelId(finalDeviceId, null);
                }
            },1000);
        }
    }

    private static String getRawPath(String fileName) {
        String rawPath = "android.resource://" + AlvaLixApplication.getAppContext().getPackageName() + "/raw/" + fileName;
        Log.d(TAG, "getRawPath: " + rawPath);
        return rawPath;
    }

    //适配 Android 8 以上的通知渠道
    public static void createNotificationChannel() {
        // On Android 8.0 and later, creates the group "DeviceGroup" and three channels for
        // doorbell, alarm and device notices; on older versions, or when there is no
        // NotificationManager, it does nothing.
        String groupTitle = "设备通知组";

        /**
         * 创建通知channel，必须大于Android o，也就是Android 8.0
         * Channel name 通知名称
         * 重要级别枚举用来设置消息自己的重要性级别
         * IMPORTANCE_NONE：关闭通知
         * IMPORTANCE_MIN：开启通知，不会弹出，但没有提示音，状态栏也没有显示
         * IMPORTANCE_LOW：开启通知，不会弹出，不发出提示音，状态看中显示
         * IMPORTANCE_DEFAULT：开启通知，不会弹出，发出提示音，状态栏中显示
         * IMPORTANCE_HIGH：开启通知，弹出，发出提示音，状态栏中显示
         */

        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            Context context = AlvaLixApplication.getAppContext();
            android.app.NotificationManager mManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mManager != null) {
                // The group id "DeviceGroup" must match the value passed to setGroup in
                // addNotificationChannel, or the channels are not placed in this group.
                android.app.NotificationChannelGroup notificationChannelGroup1 = new android.app.NotificationChannelGroup("DeviceGroup", groupTitle);
                mManager.createNotificationChannelGroup(notificationChannelGroup1);
                String highChannelId1 = "high_custom_1";
                String highChannelId2 = "high_custom_2";
                String systemDefaultChannelId = "high_system";
                // 小米手机删除旧的渠道，改用数字渠道ID
                if(PhoneUtils.isXiaomi() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if(mManager.getNotificationChannel("high_custom_1")!=null) mManager.deleteNotificationChannel("high_custom_1");
                    if(mManager.getNotificationChannel("high_custom_2")!=null) mManager.deleteNotificationChannel("high_custom_2");
                    if(mManager.getNotificationChannel("high_system")!=null) mManager.deleteNotificationChannel("high_system");
                }

                // The doorbell channel plays the raw sound long_callbell and uses id "114817" when
                // isXiaomi, otherwise "high_custom_1".
                addNotificationChannel(mManager,
                        PhoneUtils.isXiaomi() ? "114817" :highChannelId1,
                        context.getString(R.string.doorbellChannelTitle),
                        Uri.parse(getRawPath("long_callbell")));
                // The alarm channel plays the raw sound long_doorlockalarm and uses id "114833"
                // when isXiaomi, otherwise "high_custom_2".
                addNotificationChannel(mManager,
                        PhoneUtils.isXiaomi() ? "114833" :highChannelId2,
                        context.getString(R.string.alarmChannelTitle),
                        Uri.parse(getRawPath("long_doorlockalarm")));
                // HXJALiEMASMessageReceiver.showNotification posts to "114834" or "high_system",
                // chosen the same way as here, so the two id choices must stay in step.
                addNotificationChannel(mManager,
                        PhoneUtils.isXiaomi() ? "114834" :systemDefaultChannelId,
                        context.getString(R.string.deviceChannelTitle),
                        Settings.System.DEFAULT_NOTIFICATION_URI);
            }
        }
    }

    /**
     * Every channel gets high importance, lights, vibration, the "DeviceGroup" group and the given
     * sound with notification-usage audio attributes. Creating a channel whose id already exists
     * does not replace its sound or importance, so changes here only reach channels that do not
     * exist yet.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static NotificationChannel addNotificationChannel(NotificationManager notificationManager,String channelId,String channelName,
                                                              Uri soundUri) {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);

        mChannel.setGroup("DeviceGroup");
        mChannel.enableLights(true);
        mChannel.enableVibration(true);
        // The values alternate wait and vibrate durations in milliseconds, starting with a 100 ms
        // wait followed by a 200 ms buzz.
        mChannel.setVibrationPattern(new long[] { 100, 200, 300, 400, 500, 400, 300, 200, 400});
        mChannel.setSound(soundUri,audioAttributes);
        notificationManager.createNotificationChannel(mChannel);
        return mChannel;
    }
}
