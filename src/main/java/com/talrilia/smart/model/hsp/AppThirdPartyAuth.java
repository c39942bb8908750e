/*
 * Grants (type 1) or refuses/cancels (type 2) a third-party authorisation asked for in a push.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppThirdPartyAuthEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sends the user id, the grant-or-refuse type and the push id in one command and forwards the
 * reply event to the listener; no local state is changed.
 */
public class AppThirdPartyAuth extends BaseRequest {
    private final static String TAG = AppThirdPartyAuth.class.getSimpleName();

    /**
     * The boxed Integer parameters go to CmdManage as they are; this class checks none of them,
     * null included.
     */
    public void appThirdPartyAuth(Integer userId, Integer type, Integer pushId) {
        Command cmd = CmdManage.appThirdPartyAuth(userId, type, pushId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppThirdPartyAuthEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // Failures come back as an AppThirdPartyAuthEvent carrying the error fields.
        AppThirdPartyAuthEvent event = new AppThirdPartyAuthEvent("appThirdPartyAuth", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
