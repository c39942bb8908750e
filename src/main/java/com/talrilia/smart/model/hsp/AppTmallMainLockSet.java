/*
 * Chooses the main lock of the Tmall speaker.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppTmallMainLockSetEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sends the chosen lock id in one command and forwards the AppTmallMainLockSetEvent reply to the
 * listener; the choice is not written to any local store.
 */
public class AppTmallMainLockSet extends BaseRequest {
    private final static String TAG = AppTmallMainLockSet.class.getSimpleName();

    /**
     * lockId is a boxed Integer passed to CmdManage unchecked.
     */
    public void appTmallMainLockSet(Integer lockId) {
        Command cmd = CmdManage.appTmallMainLockSet(lockId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppTmallMainLockSetEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // On failure the listener gets an AppTmallMainLockSetEvent built from the error type, code
        // and description.
        AppTmallMainLockSetEvent event = new AppTmallMainLockSetEvent("appTmallMainLockSet", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
