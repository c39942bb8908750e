/*
 * Sends the user's feedback text with a contact and the app version.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppUserFeedbackEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each call to appUserFeedback sends one command, and the reply or a failure reaches the listener
 * set with setEventDataListener as an AppUserFeedbackEvent.
 */
public class AppUserFeedback extends BaseRequest {
    private final static String TAG = AppUserFeedback.class.getSimpleName();

    public void appUserFeedback(String phoneNo, String backContent, String appVersion) {
        Command cmd = CmdManage.appUserFeedback(phoneNo, backContent, appVersion);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppUserFeedbackEvent event) {
        // Every instance receives every AppUserFeedbackEvent, so replies sent for other instances,
        // or arriving after cancelRequest, are skipped here.
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            // Dropping the serial first keeps the 20 s timeout from also reporting this reply as a
            // failure.
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppUserFeedbackEvent event = new AppUserFeedbackEvent("appUserFeedback", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
