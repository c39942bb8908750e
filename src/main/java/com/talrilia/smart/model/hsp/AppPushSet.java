/*
 * Switches gateway pushes on or off for the user.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppPushSetEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Request object for the push switch. The value is sent as given, and nothing is saved locally
 * when the reply comes.
 */
public class AppPushSet extends BaseRequest {
    private final static String TAG = AppPushSet.class.getSimpleName();

    /**
     * gatewayOn is passed to CmdManage without any check here.
     */
    public void appPushSet(int gatewayOn) {
        Command cmd = CmdManage.appPushSet(gatewayOn);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppPushSetEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // A failure becomes an AppPushSetEvent tagged "appPushSet", the same type the listener
        // gets on success.
        AppPushSetEvent event = new AppPushSetEvent("appPushSet", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
