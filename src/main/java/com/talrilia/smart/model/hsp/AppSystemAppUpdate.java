/*
 * Asks the server for the newest app version of the given channel. The reply event carries the
 * version (null when there is none) and goes to the listener as it is.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppSystemAppUpdateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppSystemAppUpdate extends BaseRequest {
    private final static String TAG = AppSystemAppUpdate.class.getSimpleName();

    public void appSystemAppUpdate(String channelId) {
        Command cmd = CmdManage.appSystemAppUpdate(channelId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppSystemAppUpdateEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppSystemAppUpdateEvent event = new AppSystemAppUpdateEvent("appSystemAppUpdate", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
