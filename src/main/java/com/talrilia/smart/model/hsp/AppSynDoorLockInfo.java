/*
 * Reads a lock's info as the server holds it. On success it replaces the stored lock info.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppSynDoorLockInfoEvent;
import com.talrilia.smart.inner.DatabaseUtil;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Asks for one lock's info and, in the main-thread handler, stores the ServerDoorLockInfo the
 * reply carries through DatabaseUtil before passing the event on. Nothing is kept between the call
 * and the reply, so the stored data come only from the reply. Errors come back as an
 * AppSynDoorLockInfoEvent.
 */
public class AppSynDoorLockInfo extends BaseRequest {
    private final static String TAG = AppSynDoorLockInfo.class.getSimpleName();

    public void appSynDoorLockInfo(long lockId) {
        Command cmd = CmdManage.appSynDoorLockInfo(lockId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppSynDoorLockInfoEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            // A result other than 0, or a result of 0 with no info object, leaves the store as it
            // is; the listener still hears of every handled reply, success or not.
            if (event.getResult() == 0) {
                ServerDoorLockInfo serverDoorLockInfo = event.getServerDoorLockInfo();
                if (serverDoorLockInfo != null) {
                    DatabaseUtil.updateServerDoorLockInfo(serverDoorLockInfo);
                }
            }
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppSynDoorLockInfoEvent event = new AppSynDoorLockInfoEvent("appSynDoorLockInfo", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
