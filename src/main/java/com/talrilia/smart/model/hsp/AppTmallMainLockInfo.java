/*
 * Reads which lock the Tmall speaker uses as main lock.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppTmallMainLockInfoEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sends a request with no arguments and passes the AppTmallMainLockInfoEvent reply to the listener
 * unchanged; the main-lock answer is not stored here.
 */
public class AppTmallMainLockInfo extends BaseRequest {
    private final static String TAG = AppTmallMainLockInfo.class.getSimpleName();

    public void appTmallMainLockInfo() {
        Command cmd = CmdManage.appTmallMainLockInfo();
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppTmallMainLockInfoEvent event) {
        // Unmatched events are skipped; a matched one has its serial passed to removeReSerial
        // before the listener gets it.
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // Errors reach the listener as the same event type.
        AppTmallMainLockInfoEvent event = new AppTmallMainLockInfoEvent("appTmallMainLockInfo", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
