/*
 * Stores the lock's new Bluetooth auth code on the server.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.DoorLockAuthCode;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppUpdateLockAuthCodeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sends the lock id with a DoorLockAuthCode object in one command and forwards the
 * AppUpdateLockAuthCodeEvent reply; the auth code is not written to the local store here.
 */
public class AppUpdateLockAuthCode extends BaseRequest {
    private final static String TAG = AppUpdateLockAuthCode.class.getSimpleName();

    /**
     * The DoorLockAuthCode is passed to CmdManage as it is, without checks.
     */
    public void appUpdateLockAuthCode(long lockId, DoorLockAuthCode doorLockAuthCode) {
        Command cmd = CmdManage.appUpdateLockAuthCode(lockId, doorLockAuthCode);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppUpdateLockAuthCodeEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // A failed update reaches the listener as an AppUpdateLockAuthCodeEvent built from the
        // error type, code and description.
        AppUpdateLockAuthCodeEvent event = new AppUpdateLockAuthCodeEvent("appUpdateLockAuthCode", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
