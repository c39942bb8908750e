/*
 * Freezes or unfreezes a key or a key group; the reply carries their states afterwards, and a key
 * group's state is stored with the group.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.KeyGroupInfoDao;
import com.talrilia.smart.event.AppLockFrozenOperationEvent;
import com.talrilia.smart.model.bo.AppLockFrozenOperationParam;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppLockFrozenOperation extends BaseRequest {
    private final static String TAG = AppLockFrozenOperation.class.getSimpleName();
    private AppLockFrozenOperationParam param;

    public void appLockFrozenOperation(AppLockFrozenOperationParam appLockFrozenOperationParam) {
        this.param = appLockFrozenOperationParam;
        Command cmd = CmdManage.appLockFrozenOperation(appLockFrozenOperationParam);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppLockFrozenOperationEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            // a key group's new state is kept with the group (opertaType 1; 2 is a temporary key)
            if (event.getResult() == 0 && param.getOpertaType() == 1) {
                KeyGroupInfoDao.updateKeyState((int) param.getLockId(), param.getObjId(), event.getKeyGroupState());
            }
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppLockFrozenOperationEvent event = new AppLockFrozenOperationEvent("appLockFrozenOperation", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
