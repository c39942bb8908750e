/*
 * Reports whether the app may post notifications and how well three notification channels
 * (doorbell, alarm, device) are set up, and opens the system settings screens where the user can
 * change them. Channel ids are picked from two sets of constants by PhoneUtils.isXiaomi().
 * getSysChannel fetches each channel from NotificationManager, areNotificationChannelEnabled and
 * getNotificationChannelAbnormalStr judge it, and allNotificationChannelStateString folds those
 * checks into one localized summary string. Below Android 8.0 there are no channels, so only the
 * app-wide switch is read. All methods are static and share no mutable state, and text lookups use
 * the application context from AlvaLixApplication.
 */
package com.alvalix.smart.hxj3_0.ui.notifications;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.alvalix.smart.R;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.util.selectphoto.PhoneUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Description: 系统通道通知辅助类
 */
public class HXJNotificationSettingsHelper {
    public static final String TAG = HXJNotificationSettingsHelper.class.getSimpleName();

    /**
     * Name of the AppOpsManager method looked up by reflection in areNotificationsEnabled,
     * together with the OP_POST_NOTIFICATION field name below.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";

    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    /**
     * Channel ids used when PhoneUtils.isXiaomi() is false; every method picks between this set
     * and the _Mi set below in the same way, so both sets must name the same three channels.
     */
    public static final String DoorbellChannelId = "high_custom_1";

    public static final String AlarmChannelId = "high_custom_2";

    public static final String DeviceChannelId = "high_system";

    /**
     * Counterparts of the three ids above, chosen whenever PhoneUtils.isXiaomi() returns true.
     */
    public static final String DoorbellChannelId_Mi = "114817";

    public static final String AlarmChannelId_Mi = "114833";

    public static final String DeviceChannelId_Mi = "114834";

    /**
     * 通知开关状态 判断
     */
    public static boolean areNotificationsEnabled(Context context) {
        // Below Android 8.0 the post-notification app-op is checked by looking up checkOpNoThrow
        // and OP_POST_NOTIFICATION by name and invoking them with this app's uid and package name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {//普通版本
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                Class<?> appOpsClazz = Class.forName(AppOpsManager.class.getName());
                // Integer.TYPE is the primitive int class, so the lookup matches a
                // checkOpNoThrow(int, int, String) signature; Integer.class would find no such
                // method. OP_POST_NOTIFICATION is read as a static field, so the object passed to
                // Field.get is ignored and only its int value is used as the op code.
                Method checkOpMethod = appOpsClazz.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
                //注意这里Integer.TYPE 和 Integer.class 对应匹配
                Object[] args = new Object[]{((Integer) appOpsClazz.getDeclaredField(OP_POST_NOTIFICATION).get(Integer.class)).intValue(), uid, pkg};
                // The mode counts as enabled only when it equals MODE_ALLOWED; any other mode
                // gives false.
                int mode = ((Integer) checkOpMethod.invoke(appOps, args)).intValue();
                return mode == AppOpsManager.MODE_ALLOWED;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached only when a reflective step throws: the method then reports notifications as
            // enabled rather than disabled.
            return true;
        } else {//8.0版本
            // From Android 13 the POST_NOTIFICATIONS runtime permission is checked first; without
            // it the answer is false whatever the app-level switch says.
            if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.TIRAMISU) {//android 13 升级
                int status = ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS);
                boolean isGranted = status == PackageManager.PERMISSION_GRANTED;
                if (!isGranted) {
                    return false;
                }
            }
            // Reads only the app-wide notification switch; channel-level settings play no part in
            // this result.
            NotificationManagerCompat notification = NotificationManagerCompat.from(context);
            return notification.areNotificationsEnabled();
        }
    }

    /**
     * 判断 android 13 版本，是否已授权 POST_NOTIFICATIONS 权限
     * @param context
     * @return
     */
    public static boolean isGrantedPostNotificationPermission(Context context){
        // Before Android 13 there is no such runtime permission, so the method returns true there.
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.TIRAMISU) {//android 13 升级
            int status = ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS);
            boolean isGranted = status == PackageManager.PERMISSION_GRANTED;
            if (!isGranted) {
                return false;
            }
            return true;
        }else {
            return true;
        }
    }


    /**
     * Returns true when the doorbell, alarm and device channels all have an importance other than
     * IMPORTANCE_NONE, stopping at the first disabled one. If the doorbell channel is not found,
     * as always below Android 8.0 where getSysChannel returns null, it returns true without
     * looking at the other two.
     */
    public static boolean allNotificationChannelEnable(Context context){
        // 门铃通知
        String DoorbellChannelID = PhoneUtils.isXiaomi() ? DoorbellChannelId_Mi : DoorbellChannelId;
        // 报警通知
        String AlarmChannelID = PhoneUtils.isXiaomi() ? AlarmChannelId_Mi : AlarmChannelId;
        // 设备通知
        String DeviceChannelID = PhoneUtils.isXiaomi() ? DeviceChannelId_Mi : DeviceChannelId;

        NotificationChannel doorbellChannel = getSysChannel(DoorbellChannelID);
        if (doorbellChannel == null) {
            return true;
        }
        if(!HXJNotificationSettingsHelper.areNotificationChannelEnabled(doorbellChannel)){
            return false;
        }
        NotificationChannel alarmChannel = getSysChannel(AlarmChannelID);
        if(!HXJNotificationSettingsHelper.areNotificationChannelEnabled(alarmChannel)){
            return false;
        }
        NotificationChannel deviceChannel = getSysChannel(DeviceChannelID);
        if(!HXJNotificationSettingsHelper.areNotificationChannelEnabled(deviceChannel)){
            return false;
        }
        return true;
    }

    /**
     * 当前所有通道的通知开关状态
     */
    public static String allNotificationChannelStateString(Context context){
        // The app-wide check comes first: when it fails, the disabled text is returned and no
        // channel is read.
        if (!HXJNotificationSettingsHelper.areNotificationsEnabled(context)) {
            return HXJNotificationSettingsHelper.getNotificationStatedString(false);
        }

        // 门铃通知
        String DoorbellChannelID = PhoneUtils.isXiaomi() ? DoorbellChannelId_Mi : DoorbellChannelId;
        // 报警通知
        String AlarmChannelID = PhoneUtils.isXiaomi() ? AlarmChannelId_Mi : AlarmChannelId;
        // 设备通知
        String DeviceChannelID = PhoneUtils.isXiaomi() ? DeviceChannelId_Mi : DeviceChannelId;

        NotificationChannel doorbellChannel = getSysChannel(DoorbellChannelID);
        // A doorbell channel that does not exist, including every case below Android 8.0, yields
        // an empty string, so the caller shows no state text.
        if (doorbellChannel==null){
            return "";
        }
        NotificationChannel alarmChannel = getSysChannel(AlarmChannelID);
        NotificationChannel deviceChannel = getSysChannel(DeviceChannelID);
        boolean abDoor = HXJNotificationSettingsHelper.areNotificationChannelEnabled(doorbellChannel);
        boolean abAlarm = HXJNotificationSettingsHelper.areNotificationChannelEnabled(alarmChannel);
        boolean abDevice = HXJNotificationSettingsHelper.areNotificationChannelEnabled(deviceChannel);
        // Sound and importance details are compared only when all three channels are on; any
        // channel at IMPORTANCE_NONE gives the some_notification_disable text instead.
        if (abDoor && abAlarm && abDevice) {
            // <=> IOS 完美通知
            String abnormalDoor = HXJNotificationSettingsHelper.getNotificationChannelAbnormalStr(doorbellChannel);
            // Each later channel is inspected only while the earlier ones returned empty, so the
            // first non-empty description carries through to abnormalDevice. Example: doorbell
            // returns empty, alarm returns the ringtone tip; the device channel is skipped and the
            // result is the not_perfect text.
            String abnormalAlarm = abnormalDoor;
            if(abnormalDoor.length() == 0){
                abnormalAlarm = HXJNotificationSettingsHelper.getNotificationChannelAbnormalStr(alarmChannel);
            }
            String abnormalDevice = abnormalAlarm;
            if (abnormalAlarm.length() == 0){
                abnormalDevice = HXJNotificationSettingsHelper.getNotificationChannelAbnormalStr(deviceChannel);
            }
            if (abnormalDevice.length() > 0){
                return context.getString(R.string.not_perfect);
            }

            // All three channels are enabled and none reported a problem, so the plain enabled
            // text is returned.
            return HXJNotificationSettingsHelper.getNotificationStatedString(true);
        }

        return context.getString(R.string.some_notification_disable);

    }

    /**
     * 通道重要性为none的通道不会弹出通知，非none优先级的通道只有权限开启才会有系统通知弹出
     * 通道重要性为非none的通道有三种权限逻辑：强制开启、强制关闭、根据系统通知开关是否开启授受系统通知
     */
    public static boolean areNotificationChannelEnabled(NotificationChannel channel) {
        // Below Android 8.0 this is true without touching the channel, so a null channel is
        // accepted there; from 8.0 only IMPORTANCE_NONE counts as disabled.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * 根据重要性和铃声，获取用户对没有完全引起通知重视而所造成影响的描述文字
     *
     * @param channel 通道
     * @return 对没有完全引起通知重视而所造成影响的描述文字。“” 代表通道重视到位
     */
    public static String getNotificationChannelAbnormalStr(NotificationChannel channel) {
        // Collects problem texts separated by newlines; an empty result means the channel is set
        // up as expected.
        String str = "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Context context = AlvaLixApplication.getAppContext();

            // IMPORTANCE_DEFAULT adds one tip and the sound is still checked afterwards.
            // IMPORTANCE_NONE returns the disabled text at once and skips the sound check. Any
            // other importance adds nothing here.
            if(channel.getImportance() == NotificationManager.IMPORTANCE_DEFAULT){
                String tipStr = context.getString(R.string.window_top_notifications_cannot_be_displayed);
                str = str + tipStr;
            }else if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE){
                String tipStr = context.getString(R.string.notification_disable);
                str = str + tipStr;
                return str;
            }

            boolean isAbPlayNotificationSound = false;
            // The doorbell and alarm channels count as having a sound only if it is the app's own
            // raw file. Each is compared with both URI forms built by getRawPath, since the
            // channel may hold either form; a system ringtone or any other sound is treated like
            // no sound.
            if(channel.getId().equals(PhoneUtils.isXiaomi() ? DoorbellChannelId_Mi : DoorbellChannelId)){
                if(channel.getSound() != null){
                    String uri4 = channel.getSound().toString();
                    String path1 = Uri.parse(HXJNotificationSettingsHelper.getRawPath("long_callbell")).toString();
                    String path2 = Uri.parse(HXJNotificationSettingsHelper.getRawPath(R.raw.long_callbell)).toString();
                    if(uri4.equals(path1) || uri4.equals(path2)){
                        isAbPlayNotificationSound = true;
                    }
                }
            }else if (channel.getId().equals(PhoneUtils.isXiaomi() ? AlarmChannelId_Mi : AlarmChannelId)){
                if(channel.getSound() != null){
                    String uri4 = channel.getSound().toString();
                    String path1 = Uri.parse(HXJNotificationSettingsHelper.getRawPath("long_doorlockalarm")).toString();
                    String path2 = Uri.parse(HXJNotificationSettingsHelper.getRawPath(R.raw.long_doorlockalarm)).toString();
                    if(uri4.equals(path1) || uri4.equals(path2)){
                        isAbPlayNotificationSound = true;
                    }
                }
            }else{
                // Any other channel, including the device channel, passes with any non-null sound.
                if(channel.getSound() != null){
                    isAbPlayNotificationSound = true;
                }
            }

            // Example: a doorbell channel at IMPORTANCE_DEFAULT with a system ringtone gives the
            // top-window tip, a newline, then the ringtone tip. At IMPORTANCE_HIGH with the
            // long_callbell raw URI it gives an empty string.
            if(!isAbPlayNotificationSound){
                if(str.length() > 0){
                    str = str + "\n";
                }
                str = str + context.getString(R.string.app_default_ringtone_is_not_set);
            }
            Log.d(TAG, "getNotificationChannelAbnormalStr: " + str);
        }



        return str;
    }

    /**
     * 通知开启关闭状态的 文字描述
     *
     * @param enable 开启 vs 关系
     * @return 对应描述
     */
    public static String getNotificationStatedString(boolean enable) {
        // Uses the application context, so it can be called without an Activity.
        Context context = AlvaLixApplication.getAppContext();
        if (enable) {
            return context.getString(R.string.notification_enable);
        } else {
            return context.getString(R.string.notification_disable);
        }
    }

    private static String getRawPath(String fileName) {
        String uristring = "android.resource://"
                + AlvaLixApplication.getAppContext().getPackageName() + "/" + "raw" + "/"
                + fileName;
        Log.d(TAG, "getRawPath: " + uristring);
        return uristring;
    }

    private static String getRawPath(int resoucesId) {
        String uristring = "android.resource://"
                + AlvaLixApplication.getAppContext().getPackageName() + "/" + resoucesId;
        Log.d(TAG, "getRawPath: " + uristring);
        return uristring;
    }

    /**
     * Returns null below Android 8.0; from 8.0 NotificationManager also returns null when no
     * channel with that id exists.
     */
    public static NotificationChannel getSysChannel(String channelID) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Context context = AlvaLixApplication.getAppContext();

            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            return notificationManager.getNotificationChannel(channelID);
        }
        return null;
    }



    /**
     * 跳转到手机系统通知设置页面,指定跳转到 targetChannelID 通道的设置界面
     *
     */
    public static void pushChannelNotificationSettings(String channelID,Activity activity) {
        // Opens the system settings page of one channel; the two extras are the literal values of
        // Settings.EXTRA_APP_PACKAGE and Settings.EXTRA_CHANNEL_ID.
        String packageName = activity.getApplicationContext().getPackageName();
        Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
        intent.putExtra("android.provider.extra.CHANNEL_ID", channelID);
        activity.startActivity(intent);
    }

    /**
     * 跳转到指向APP的通知设置界面"android.settings.APP_NOTIFICATION_SETTINGS"
     *
     */
    public static void pushAppNotificationSettings(Activity activity) {
        // Unlike the channel variant above, no channel id is passed, so the app-wide notification
        // page is shown.
        String packageName = activity.getApplicationContext().getPackageName();
        final String ACTION_APP_NOTIFICATION_SETTINGS =
                "android.settings.APP_NOTIFICATION_SETTINGS";
        Intent intent = new Intent(ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName);
        activity.startActivity(intent);
    }

}
