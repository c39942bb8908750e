/*
 * Clears the "admin was transferred" mark of a lock once the user has seen it. The server answers
 * with a plain reply, which ProcessPayload posts as a JsonEvent.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.BaseEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppResetLockTransferState extends BaseRequest {
    private final static String TAG = AppResetLockTransferState.class.getSimpleName();

    public void appResetLockTransferState(int lockId) {
        Command cmd = CmdManage.appResetLockTransferStateData(lockId);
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
        BaseEvent event = new BaseEvent("appResetLockTransferState", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
