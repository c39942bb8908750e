/*
 * Uploads one page of the keys read from a lock; isDone marks the last page. ProcessPayload answers
 * with a plain BaseEvent tagged "appSynLockKey".
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.KeySyncRecord;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.BaseEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Builds one upload command from the lock id, the last-page flag, a time stamp and the page of
 * KeySyncRecord entries, and sends it. The reply handler touches no local store and only forwards
 * the event.
 */
public class AppSyncLockKey extends BaseRequest {
    private final static String TAG = AppSyncLockKey.class.getSimpleName();

    public void appSyncLockKey(int lockId, int isDone, long timeStamp, List<KeySyncRecord> list) {
        Command cmd = CmdManage.appSynLockKey(lockId, isDone, timeStamp, list);
        doRequestAsync(cmd);
    }

    /**
     * Subscribes to BaseEvent, so with EventBus's default event inheritance every posted event of
     * that class or a subclass reaches this method; only those passing the inherited needProcess
     * check are handled.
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
        BaseEvent event = new BaseEvent("appSynLockKey", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
