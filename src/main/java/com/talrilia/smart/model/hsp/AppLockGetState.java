/*
 * Asks whether a lock is awake (lockState 3). The waiting dialogs keep this request and ask again
 * until the lock wakes, cancelling it when they close.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.api.IAppLockGetState;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppLockGetStateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing IAppLockGetState lets callers hold this request through that interface while they
 * poll the lock.
 */
public class AppLockGetState extends BaseRequest implements IAppLockGetState {
    private final static String TAG = AppLockGetState.class.getSimpleName();

    /**
     * Each call sends a fresh command, so polling means calling this again after each reply.
     * Nothing about the lock is kept between calls.
     */
    public void appLockGetState(long lockId) {
        Command cmd = CmdManage.appLockGetState(lockId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppLockGetStateEvent event) {
        // The event goes to the listener as received; the caller reads lockState from it to decide
        // whether to ask again.
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // A failure arrives as an AppLockGetStateEvent labelled appLockGetState, so a poller
        // handles errors through the same event type.
        AppLockGetStateEvent event = new AppLockGetStateEvent("appLockGetState", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
