/*
 * Changes passwords on a lock through the cloud: sets a temporary password, adds or changes a
 * password, or enables and disables a key. Each call checks the lock's top password (oldKey).
 * An NB lock answers later through appNBResponsePush; that reply has serial -1 and carries the
 * lock id, so it is matched by the lock id kept here.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.enumration.HandleKeyType;
import com.talrilia.smart.event.AppSetDoorLockContentKeyEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppSetDoorLockContentKey extends BaseRequest {
    private final static String TAG = AppSetDoorLockContentKey.class.getSimpleName();

    private long lockId;

    public void appSetDoorLockTempPassword(long lockId, String oldKey, String newKey, int number, long seconds) {
        this.lockId = lockId;
        Command cmd = CmdManage.appSetDoorLockTempPassword(lockId, oldKey, newKey, number, seconds);
        doRequestAsync(cmd);
    }

    public void appSetDoorLockAddPassword(long lockId, int keyType, String oldKey, String newKey) {
        this.lockId = lockId;
        Command cmd = CmdManage.appSetDoorLockAddPassword(lockId, keyType, oldKey, newKey);
        doRequestAsync(cmd);
    }

    public void appSetDoorLockModifyPassword(long lockId, String oldKey, String newKey, String validateKey, int keyType) {
        this.lockId = lockId;
        Command cmd = CmdManage.appSetDoorLockModifyPassword(lockId, oldKey, newKey, validateKey, keyType);
        doRequestAsync(cmd);
    }

    public void appSetDoorLockKeyEnable(long lockId, int keyType, String oldKey, int enable, HandleKeyType type) {
        this.lockId = lockId;
        Command cmd = CmdManage.appSetDoorLockKeyEnable(lockId, keyType, oldKey, enable, type);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppSetDoorLockContentKeyEvent event) {
        boolean isNeedProcess = needProcess(event) || lockId == event.getId();
        if (isNeedProcess) {
            cancelRequest();
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppSetDoorLockContentKeyEvent event = new AppSetDoorLockContentKeyEvent("appSetDoorLockContentKey", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
