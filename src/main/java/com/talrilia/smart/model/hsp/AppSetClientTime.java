/*
 * Sets the clock of a lock (or of a gateway) to the given time.
 * An NB lock answers later through appNBResponsePush; that reply has serial -1 and carries the
 * lock id, so it is matched by the lock id kept here.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppSetClientTimeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppSetClientTime extends BaseRequest {
    private final static String TAG = AppSetClientTime.class.getSimpleName();

    private long lockId = -1;

    public void appSetClientTime(Long lockId, Long gatewayId, String setTime) {
        if (lockId != null) {
            this.lockId = lockId;
        }
        Command cmd = CmdManage.appSetClientTime(lockId, gatewayId, setTime);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppSetClientTimeEvent event) {
        boolean isNeedProcess = needProcess(event) || lockId == event.getId();
        if (isNeedProcess) {
            cancelRequest();
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppSetClientTimeEvent event = new AppSetClientTimeEvent("appSetClientTime", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
