/*
 * Registers the push channel id of this phone with the server.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppUpdateChannelIdEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sends the given channel id string in one command and forwards the AppUpdateChannelIdEvent reply;
 * the id is not kept or stored by this class.
 */
public class AppUpdateChannelId extends BaseRequest {
    private final static String TAG = AppUpdateChannelId.class.getSimpleName();

    public void appUpdateChannelId(String channelId) {
        Command cmd = CmdManage.appUpdateChannelId(channelId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppUpdateChannelIdEvent event) {
        // Events not meant for this request are ignored; a matched reply has its serial handed to
        // removeReSerial first.
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // Failures come back in the same event type with the error fields.
        AppUpdateChannelIdEvent event = new AppUpdateChannelIdEvent("appUpdateChannelId", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
