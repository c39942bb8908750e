/*
 * Opens a lock through the cloud without a password (the server checks the user's right).
 * An NB lock answers later through appNBResponsePush; that reply has serial -1 and carries the
 * lock id, so it is matched by the lock id kept here.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.OpenDoorLockWithOutCodeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenDoorLockWithOutCode extends BaseRequest {
    private final static String TAG = OpenDoorLockWithOutCode.class.getSimpleName();

    private long lockId;

    public void openDoorLockWithOutCode(long lockId) {
        this.lockId = lockId;
        Command cmd = CmdManage.openDoorLockWithOutCode(lockId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(OpenDoorLockWithOutCodeEvent event) {
        boolean isNeedProcess = needProcess(event) || lockId == event.getId();
        if (isNeedProcess) {
            cancelRequest();
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        OpenDoorLockWithOutCodeEvent event = new OpenDoorLockWithOutCodeEvent("appOpenDoorLockWithOutCode", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
