/*
 * Opens (or, with open false, updates the password of) a lock through the cloud with the given
 * password. The reply carries the lock info and how long the lock stays open.
 * An NB lock answers later through appNBResponsePush; that reply has serial -1 and carries the
 * lock id, so it is matched by the lock id kept here.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppOpenDoorLockEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppOpenDoorLock extends BaseRequest {
    private final static String TAG = AppOpenDoorLock.class.getSimpleName();

    private long lockId;

    public void appOpenDoorLock(boolean open, long lockId, String password) {
        this.lockId = lockId;
        Command cmd = CmdManage.appOpenDoorLock(open, lockId, password);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppOpenDoorLockEvent event) {
        boolean isNeedProcess = needProcess(event) || lockId == event.getId();
        if (isNeedProcess) {
            cancelRequest();
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppOpenDoorLockEvent event = new AppOpenDoorLockEvent("appOpenDoorLock", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
