/*
 * Releases an alarm of a lock; releaseType says which alarm.
 * An NB lock answers later through appNBResponsePush; that reply has serial -1 and carries the
 * lock id, so it is matched by the lock id kept here.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppReleaseAlarmEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppReleaseAlarm extends BaseRequest {
    private final static String TAG = AppReleaseAlarm.class.getSimpleName();

    private long lockId;

    public void appReleaseAlarm(long lockId, int releaseType) {
        this.lockId = lockId;
        Command cmd = CmdManage.appReleaseAlarm(lockId, releaseType);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppReleaseAlarmEvent event) {
        boolean isNeedProcess = needProcess(event) || lockId == event.getId();
        if (isNeedProcess) {
            cancelRequest();
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppReleaseAlarmEvent event = new AppReleaseAlarmEvent("appReleaseAlarm", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
