/*
 * Receives pushes from the cloud push SDK. The notification callbacks only log, while onMessage
 * handles custom messages. When the app is not in the foreground, the message's JSON content is
 * split into text and a sound name and shown as a notification on the device channel. A matching
 * raw sound is then played through the HXJNotificationCustomSound singleton.
 */
package com.alvalix.smart.ali_emas;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.alvalix.smart.R;
import com.alvalix.smart.application.HXJAppLifecycleCallback;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.util.selectphoto.PhoneUtils;
import com.talrilia.smart.util.PhoneUtil;
import com.talrilia.smart.util.StringUtil;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HXJALiEMASMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String TAG = "HXJALiEMASMessageReceiver";

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // The extra map may be null; each entry is only logged, with its key and value cast to
        // String.
        if(extraMap!=null) {
            Iterator iter = extraMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                String val = (String) entry.getValue();
                Log.i(TAG, "@Get diy param : Key=" + key + " , Value=" + val);
            }
        } else {
            Log.i(TAG, "@收到通知 && 自定义消息为空");
        }
        Log.i(TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.i(TAG, "onNotificationReceivedInApp ： " + " : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }

    @Override
    protected void onMessage(Context context, CPushMessage message) {
        Log.i(TAG, "收到一条推送消息 ： " + message.getTitle() + ", content:" + message.getContent());
        // While the app is in the foreground the message is dropped: no notification is shown and
        // no sound is played.
        if(HXJAppLifecycleCallback.getInstance().isForeground()) {
            return;
        }
        // 解析message
        String msg = message.getContent();
        String title = message.getTitle();
        String  sound = null;
        // Content is expected to be JSON with "msg" and "sound", and any parse failure is
        // swallowed. For example, plain text "hello" stays the message with sound null.
        // {"msg":"hi"} sets msg to "hi" but leaves sound null, because getString("sound") throws.
        try {
            JSONObject root = new JSONObject(msg);
             msg = root.getString("msg");
             sound = root.getString("sound");
        } catch (JSONException ignore) {
        }
        Log.d(TAG, String.format("title = %s, msg = %s, sound = %s", title, msg, sound));
        showNotification(context, title, msg, sound);
    }

    private void showNotification(Context context, String title, String msg, String sound) {
        Log.e(TAG, "showNotification: context-"+context+", title-"+title+", sound-"+sound);
        // Because the id is fixed, a new notification always replaces the previous one instead of
        // stacking. The same value is used as the PendingIntent request code.
        int notificationId = 979797;
        PendingIntent pendingIntent = createPendingIntent(context, notificationId);
        NotificationCompat.Builder notificationBuilder;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the third channel created in
            // AliEMASHelper.createNotificationChannel; on Android 8.0 and later, a notification
            // posted to a channel that does not exist is not shown.
            notificationBuilder = new NotificationCompat.Builder(context, PhoneUtils.isXiaomi() ? "114834" :"high_system");
        } else {
            notificationBuilder = new NotificationCompat.Builder(context);
        }
        notificationBuilder
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)  //设置状态栏中的小图标
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setContentText(msg);
        // With no sound name, the system default sound, vibration and lights are used. With a
        // name, the defaults are skipped and playSound plays the matching raw sound after posting.
        if(StringUtil.isEmpty(sound)) {
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);         //设置使用系统默认声音/(注：呼吸灯)
        }
        if(PhoneUtil.getAndroidSdk(context) >= 16) {
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        } else {
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }
        Notification notification = notificationBuilder.build();
        // This assignment replaces all flags with FLAG_AUTO_CANCEL, clearing any flags that
        // build() had set.
        notification.flags = Notification.FLAG_AUTO_CANCEL; //点击后关闭通知
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling first removes the previous notification with this id before the new one is
        // posted.
        notificationManager.cancel(notificationId);
        notificationManager.notify(notificationId,notification);

        if(!StringUtil.isEmpty(sound)) {
            playSound(sound);
        }
    }

    private PendingIntent createPendingIntent(Context context,int requestCode) {
         // Tapping opens MainActivity. The flag is FLAG_IMMUTABLE from API 34, FLAG_MUTABLE on 31
         // to 33, and FLAG_CANCEL_CURRENT below 31.
         return PendingIntent.getActivity(
                        context, requestCode,
                        new Intent(context, MainActivity.class),
                        Build.VERSION.SDK_INT >= 34 ?PendingIntent.FLAG_IMMUTABLE: Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public static MediaPlayer player;
    /**
     * Maps the sound name to a raw resource by case-insensitive substring: "CallBell_01" gives
     * long_callbell, "DoorLockAlarm" gives long_doorlockalarm, and anything else stays -1, so
     * nothing plays. The bell check comes first, so a name containing both words plays the bell.
     */
    private void playSound(String sound) {
        int soundResId = -1;
        if(sound.toLowerCase().contains("callbell")) {
            soundResId = R.raw.long_callbell;
        } else if(sound.toLowerCase().contains("doorlockalarm")) {
            soundResId = R.raw.long_doorlockalarm;
        }
        if(soundResId!=-1) {
            HXJNotificationCustomSound.getInstance().startPlaySound(soundResId);
        }
    }

    /**
     * 推送通知被打开时的回调方法
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary,
                                     String extraMap) {
        Log.i(TAG, "onNotificationOpened ： " + " : " + title + " : " + summary + " : " + extraMap);
    }

    /**
     * 推送通知被删除时的回调方法,比如点击通知清空
     */
    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        Log.i(TAG, "onNotificationRemoved ： " + messageId);
    }

    /**
     * 无跳转动作的推送通知被点击时的回调方法
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary,
                                                     String extraMap) {
        Log.i(TAG, "onNotificationClickedWithNoAction ： " + " : " + title + " : " + summary + " : " + extraMap);
    }

}
