/*
 * Reads whether gateway pushes are on for the user.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppPushGetEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Request object with no arguments. appPushGet sends the read, and the handler passes the reply
 * straight to the listener without saving anything.
 */
public class AppPushGet extends BaseRequest {
    private final static String TAG = AppPushGet.class.getSimpleName();

    public void appPushGet() {
        Command cmd = CmdManage.appPushGet();
        doRequestAsync(cmd);
    }

    /**
     * Runs on the main thread, so the listener may touch views. Events that needProcess rejects
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppPushGetEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    /**
     * A failure is wrapped in an AppPushGetEvent tagged "appPushGet" and passed to returnException
     * with the exception code.
     */
    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppPushGetEvent event = new AppPushGetEvent("appPushGet", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
