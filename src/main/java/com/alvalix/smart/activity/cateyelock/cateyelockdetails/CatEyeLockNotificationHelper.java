/*
 * Shows cat-eye lock messages over whatever screen is in front. showPhotoView opens a dialog with
 * the log's photo, device name and time; for a remote-unlock request it also offers an unlock
 * button that sends the remote-unlock command while the 60-second window of the request is open.
 * tryInitGlobalTimer starts the one global countdown of that window (createTime is in seconds,
 * measured against NTP time), and the open dialog's button follows it. The helper follows the
 * resumed activity through lifecycle callbacks on the application.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockdetails;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alvalix.smart.R;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.application.HXJAppLifecycleCallback;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.DialogCateyelockPhotoBinding;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.HXCloudDeviceAPI;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.CatEyeLockLogInfoBean;
import com.talrilia.smart.core.NtpTimeInstance;
import com.talrilia.smart.event.BaseEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A single instance from getInstance holds at most one photo dialog and one countdown. The handler
 * and the lifecycle callbacks both run on the main thread, so the fields are shared without
 * locking.
 */
public class CatEyeLockNotificationHelper {
    /**
     * Length of the window measured from the log's createTime.
     */
    private static final int UNLOCK_WINDOW_SECOND = 60;//远程开锁请求有效时长

    private static CatEyeLockNotificationHelper instance;

    /**
     * The main looper keeps tick and its view updates on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Host for the photo dialog; kept current by the lifecycle callbacks.
     */
    private Activity resumedActivity;
    private CatEyeLockLogInfoBean countdownLog;//正在倒计时的远程开锁请求
    /**
     * Recomputed from NTP time on each tick rather than counted down, so a late tick does not
     * drift.
     */
    private int countdownSecond;
    private Dialog photoDialog;
    private DialogCateyelockPhotoBinding photoBinding;
    /**
     * Lets updateUnlockButton show the button only when the open dialog belongs to an unlock
     * request.
     */
    private boolean photoIsUnlockRequest;

    /**
     * Reschedules itself every second while time remains. Its last run, at 0, hides the button and
     * clears countdownLog so any later request can start a new countdown.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            countdownSecond = remainingSecond(countdownLog);
            updateUnlockButton();
            if (countdownSecond > 0) {
                handler.postDelayed(this, 1000);
            } else {
                countdownLog = null;
            }
        }
    };

    /**
     * Callbacks are registered once, here. If the application instance is null, resumedActivity
     * stays null and showPhotoView always returns early.
     */
    private CatEyeLockNotificationHelper() {
        AlvaLixApplication app = AlvaLixApplication.getInstance();
        if (app != null) {
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    resumedActivity = activity;
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Clearing the reference keeps a destroyed activity from being used as the
                    // next dialog host.
                    if (resumedActivity == activity) {
                        resumedActivity = null;
                    }
                    // A dialog whose owner is being destroyed is closed with it, so it is not left
                    // attached to a dead window.
                    if (photoDialog != null && photoDialog.getOwnerActivity() == activity) {
                        dismissPhotoView();
                    }
                }
            });
        }
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized CatEyeLockNotificationHelper getInstance() {
        if (instance == null) {
            instance = new CatEyeLockNotificationHelper();
        }
        return instance;
    }

    /**
     * Starts the global countdown for a remote-unlock request unless the same or a newer request
     * is already counting, or the request's window has passed.
     */
    public void tryInitGlobalTimer(CatEyeLockLogInfoBean log) {
        if (log == null || remainingSecond(log) <= 0) {
            return;
        }
        // Example: countdownLog has createTime 1000 with 30 s left. A log with createTime 990 is
        // ignored, while one with 1010 replaces it and restarts the tick.
        if (countdownLog != null && countdownSecond > 0 && countdownLog.getCreateTime() >= log.getCreateTime()) {
            return;
        }
        countdownLog = log;
        // Removing before posting keeps a single tick chain running.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    /**
     * @param isPlaySound     play the notification sound with the dialog
     * @param isFromPush      the log came from a push: shown only while the app is in front
     * @param isUnlockRequest the log is a remote-unlock request: offer the unlock button
     */
    public void showPhotoView(CatEyeLockLogInfoBean log, boolean isPlaySound, boolean isFromPush, boolean isUnlockRequest) {
        if (log == null) {
            return;
        }
        if (isFromPush && !HXJAppLifecycleCallback.getInstance().isForeground()) {
            return;
        }
        final Activity activity = resumedActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Only one dialog at a time: the previous one is closed before a new binding replaces the
        // fields.
        dismissPhotoView();

        photoBinding = DialogCateyelockPhotoBinding.inflate(activity.getLayoutInflater());
        photoBinding.tvTitle.setText(log.getDeviceName());
        photoBinding.tvName.setText(log.getDeviceName());
        photoBinding.tvMessage.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(log.getCreateTime() * 1000)));
        if (!TextUtils.isEmpty(log.getImageUrl())) {
            Glide.with(activity).load(log.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.mr_img).into(photoBinding.imgPhoto);
        } else {
            photoBinding.imgPhoto.setImageResource(R.drawable.mr_img);
        }

        photoIsUnlockRequest = isUnlockRequest;
        if (isUnlockRequest) {
            tryInitGlobalTimer(log);
        }
        final String deviceId = log.getDeviceId();
        // The dialog closes before the command is sent. The result toast uses the application
        // context, which does not depend on the dialog.
        photoBinding.btnOk.setOnClickListener(v -> {
            dismissPhotoView();
            sendRemoteUnlockCmd(deviceId);
        });
        photoBinding.btnClose.setOnClickListener(v -> dismissPhotoView());
        updateUnlockButton();

        photoDialog = new Dialog(activity);
        photoDialog.setOwnerActivity(activity);
        photoDialog.setContentView(photoBinding.getRoot());
        photoDialog.setOnDismissListener(d -> {
            // An older dialog dismissed by dismissPhotoView can fire this listener after the
            // fields point at a newer dialog. The identity check keeps it from clearing them.
            if (photoDialog == d) {
                photoDialog = null;
                photoBinding = null;
            }
        });
        photoDialog.show();

        if (isPlaySound) {
            Ringtone ringtone = RingtoneManager.getRingtone(activity,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }
    }

    private void dismissPhotoView() {
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
        photoDialog = null;
        photoBinding = null;
    }

    /** 只有远程开锁请求且倒计时未结束时显示开锁按钮，按钮上显示剩余秒数 */
    private void updateUnlockButton() {
        // With no dialog open the tick keeps running; only the view update is skipped.
        if (photoBinding == null) {
            return;
        }
        if (photoIsUnlockRequest && countdownSecond > 0) {
            photoBinding.btnOk.setVisibility(View.VISIBLE);
            photoBinding.btnOk.setText(photoBinding.getRoot().getContext().getString(R.string.Localizable_unlockRightNow)
                    + " (" + countdownSecond + "s)");
        } else {
            photoBinding.btnOk.setVisibility(View.GONE);
        }
    }

    private void sendRemoteUnlockCmd(String deviceId) {
        HXCloudDeviceAPI.catEyeLockRemoteUnlock(deviceId, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {
                if (event.getResult() == 0) {
                    ToastUtil.show(AlvaLixApplication.getAppContext().getString(R.string.Localizable_HasBeenSent));
                } else {
                    ToastUtil.show(ErrorMessage.getCommonToast(event));
                }
            }
        });
    }

    private static int remainingSecond(CatEyeLockLogInfoBean log) {
        if (log == null) {
            return 0;
        }
        // Example: NTP 1,000,030,000 ms gives 1,000,030 s; with createTime 1,000,000 the elapsed
        // time is 30 and 30 s remain. At 75 elapsed, max(-15, 0) gives 0. A createTime ahead of
        // the clock is clamped to 0 elapsed, so the result never exceeds 60.
        long second = (NtpTimeInstance.getInstance().getNtpTimeMillis() / 1000) - log.getCreateTime();
        if (second < 0) {
            second = 0;
        }
        return (int) Math.max(UNLOCK_WINDOW_SECOND - second, 0);
    }
}
