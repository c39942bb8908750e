/*
 * Loads the user's key group on an apartment lock.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppLockAuthInfoEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppLockAuthInfoCmd extends BaseRequest {
    private final static String TAG = AppLockAuthInfoCmd.class.getSimpleName();

    /**
     * Sends getLockAuthInfo for the lock id; the key group comes back later as an
     * AppLockAuthInfoEvent.
     */
    public void startRequest(long lockId) {
        Command cmd = CmdManage.getLockAuthInfo(lockId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppLockAuthInfoEvent event) {
        // Only events passing needProcess are handled: the serial is removed, then the event goes
        // to the listener without being stored.
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // The failure event is labelled appLockAuthInfo rather than with the command name, and
        // carries the error code and message.
        AppLockAuthInfoEvent event = new AppLockAuthInfoEvent("appLockAuthInfo", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
