/*
 * Sets a log-in password for an account that has none (the password arrives already hashed).
 * The server answers with a plain reply, which ProcessPayload posts as a JsonEvent.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.BaseEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppSetPassword extends BaseRequest {
    private final static String TAG = AppSetPassword.class.getSimpleName();

    public void appSetPassword(String password) {
        Command cmd = CmdManage.appSetPassword(password);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(BaseEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        BaseEvent event = new BaseEvent("appSetPassword", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
