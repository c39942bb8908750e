/*
 * Uploads one group of records read from a lock; isDone marks the last group. ProcessPayload
 * answers with a plain BaseEvent tagged "appSynLockRecord".
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.BaseEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sends one record group as a single string with the lock id and the last-group flag, and hands
 * the reply to the listener without touching any local store.
 */
public class AppSyncLockRecord extends BaseRequest {
    private final static String TAG = AppSyncLockRecord.class.getSimpleName();

    public void appSyncLockRecord(int lockId, int isDone, String recordGroup) {
        Command cmd = CmdManage.appSynLockRecord(lockId, isDone, recordGroup);
        doRequestAsync(cmd);
    }

    /**
     * Subscribes to BaseEvent, so with EventBus's default event inheritance any posted event of
     * that class or a subclass arrives here; only those passing the inherited needProcess check
     * are handled.
     */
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
        BaseEvent event = new BaseEvent("appSynLockRecord", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
