/*
 * Asks when the keys of a lock were last synchronised to the server.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppLastSynLockKeyTimeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppLastSynLockKeyTime extends BaseRequest {
    private final static String TAG = AppLastSynLockKeyTime.class.getSimpleName();

    /**
     * The lock id is an int here, while several other requests take a long; it goes into the
     * command unchanged.
     */
    public void appLastSynLockKeyTime(int lockId) {
        Command cmd = CmdManage.appLastSynLockKeyTime(lockId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppLastSynLockKeyTimeEvent event) {
        // Handled events have their serial removed, then are passed on as received. Nothing is
        // cached, so the caller keeps the returned time.
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // On failure an AppLastSynLockKeyTimeEvent labelled appLastSynLockKeyTime carries the
        // error code and message to returnException.
        AppLastSynLockKeyTimeEvent event = new AppLastSynLockKeyTimeEvent("appLastSynLockKeyTime", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
