/*
 * Changes a key of a lock (name, validity, state ...); the reply carries the key after the change.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppUpDateLockKeyEvent;
import com.talrilia.smart.model.bo.UpDateLockKeyParam;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sends an UpDateLockKeyParam through CmdManage.appUpDataLockKey and forwards the
 * AppUpDateLockKeyEvent reply; the changed key in the reply is not stored here.
 */
public class AppUpdateLockKey extends BaseRequest {
    private final static String TAG = AppUpdateLockKey.class.getSimpleName();

    public void appUpdateLockKey(UpDateLockKeyParam upDateLockKeyParam) {
        Command cmd = CmdManage.appUpDataLockKey(upDateLockKeyParam);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppUpDateLockKeyEvent event) {
        // Replies not matched by needProcess are ignored; a matched one has its serial passed to
        // removeReSerial before the listener runs.
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // Failures use the same event type, tagged with the request name.
        AppUpDateLockKeyEvent event = new AppUpDateLockKeyEvent("appUpdateLockKey", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
