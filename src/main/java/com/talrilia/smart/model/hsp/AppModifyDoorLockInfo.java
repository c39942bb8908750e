/*
 * Modifies or deletes a lock's information on the server and applies the same change to local
 * storage. The lock id and modify type are kept in fields so the handler knows which lock to touch
 * and whether to update or delete it. On a handled reply the pending request is cancelled before
 * storage is changed and the listener is notified.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.event.AppModifyDoorLockInfoEvent;
import com.talrilia.smart.inner.DatabaseUtil;
import com.talrilia.smart.model.bo.ModifyDoorLockInfo;
import com.talrilia.smart.model.bo.ModifyDoorLockInfoModifyBase;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppModifyDoorLockInfo extends BaseRequest {
    private final static String TAG = AppModifyDoorLockInfo.class.getSimpleName();

    private long lockId;
    private ModifyType modifyType;

    public void appModifyDoorLockInfo(long lockId, ModifyType modifyType, ModifyDoorLockInfo modifyDoorLockInfo){
        this.lockId= lockId;
        this.modifyType = modifyType;
        final Command cmd = CmdManage.appModifyDoorLockInfo(lockId, modifyType, modifyDoorLockInfo);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppModifyDoorLockInfoEvent event) {
        Log.d(TAG, "onEventMainThread()-event:" + event);
        // An event is handled if needProcess accepts it or if its id matches the stored lock id.
        // For example, with lock 42 stored, an event with id 42 passes even when needProcess
        // returns false.
        boolean isneedProcess = needProcess(event) || lockId == event.getId();
        if (isneedProcess) {
            cancelRequest();
            if (event.getResult() == 0) {
                if (modifyType == ModifyType.MODIFY) {
                    ServerDoorLockInfo serverDoorLockInfo = event.getServerDoorLockInfo();
                    ModifyDoorLockInfoModifyBase modifyBase = event.getDoorLockInfoModifyBase();
                    // The modify-base payload wins when both are present; the full server record
                    // is used only when no modify base is returned.
                    if (modifyBase != null) {
                        DoorLockInfoDao.updateDoorLockInfo(lockId, modifyBase);
                    } else if (serverDoorLockInfo != null) {
                        DatabaseUtil.updateServerDoorLockInfo(serverDoorLockInfo);
                    }
                } else if (modifyType == ModifyType.DELETE) {
                    // A delete removes the lock by the stored id, whatever payload the reply
                    // carries.
                    DatabaseUtil.delDoorLockInfoByLockId(lockId);
                }
            }
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppModifyDoorLockInfoEvent event = new AppModifyDoorLockInfoEvent("appModifyDoorLockInfo", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
