/*
 * Registers an NB lock's module with the cloud platform.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppNbRegistEvent;
import com.talrilia.smart.model.bo.AppNbRegistParam;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Request object for NB registration. nbRegister passes the AppNbRegistParam to CmdManage and
 * sends the command, and the reply reaches the listener without touching storage.
 */
public class AppNBRegister extends BaseRequest {
    private final static String TAG = AppNBRegister.class.getSimpleName();

    public void nbRegister(AppNbRegistParam params) {
        Command cmd = CmdManage.appNbRegister(params);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppNbRegistEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    /**
     * A failure becomes an AppNbRegistEvent tagged "appNBRegister", so the listener gets the same
     * event type on success and on failure.
     */
    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppNbRegistEvent event = new AppNbRegistEvent("appNBRegister", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
