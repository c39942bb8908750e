/*
 * Gives a key group's app key to an account, or changes or removes it (modifyType).
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppUpdateLockAppKeyEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sends the lock id, the key group id, the change type and the target account with its type and
 * country code in one command, then forwards the AppUpdateLockAppKeyEvent reply; no local store is
 * touched.
 */
public class AppUpdateLockAppKey extends BaseRequest {
    private final static String TAG = AppUpdateLockAppKey.class.getSimpleName();

    /**
     * All six values go to CmdManage unchecked.
     */
    public void appUpdateLockAppKey(int lockId, int keyGroupId, int modifyType, String account, int accountType, int countryCode) {
        Command cmd = CmdManage.appUpdateLockAppKey(lockId, keyGroupId, modifyType, account, accountType, countryCode);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppUpdateLockAppKeyEvent event) {
        // Only replies that pass needProcess are handled; any others are left alone.
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // Failures reach the listener as the same event type with the error fields.
        AppUpdateLockAppKeyEvent event = new AppUpdateLockAppKeyEvent("appUpdateLockAppKey", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
