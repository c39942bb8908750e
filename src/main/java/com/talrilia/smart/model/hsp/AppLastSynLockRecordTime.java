/*
 * Asks for the time of the newest lock record the server holds, so only newer records are uploaded.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppLastSyncRecordTimeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppLastSynLockRecordTime extends BaseRequest {
    private final static String TAG = AppLastSynLockRecordTime.class.getSimpleName();

    /**
     * Takes an int lock id and sends appLastSynLockRecordTime; the answer arrives as an
     * AppLastSyncRecordTimeEvent.
     */
    public void appLastSynLockRecordTime(int lockId) {
        Command cmd = CmdManage.appLastSynLockRecordTime(lockId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppLastSyncRecordTimeEvent event) {
        // For events passing needProcess, the serial is removed and the event forwarded unchanged;
        // the caller reads the time from it.
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // The error label is the literal AppLastSynLockRecordTime, with a capital first letter,
        // unlike the lower-case labels of the other requests.
        AppLastSyncRecordTimeEvent event = new AppLastSyncRecordTimeEvent("AppLastSynLockRecordTime", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
