/*
 * Transfers the admin key group of a lock to another account. The bean is sent as it is; the
 * server answers with a plain reply, which ProcessPayload posts as a JsonEvent.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.AppTransferKeyGroupBean;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.inner.DatabaseUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppTransferLockKeyGroup extends BaseRequest {
    private final static String TAG = AppTransferLockKeyGroup.class.getSimpleName();

    private int lockId;

    public void appTransferLockKeyGroup(AppTransferKeyGroupBean appTransferKeyGroupBean) {
        this.lockId = appTransferKeyGroupBean.getLockId();
        Command cmd = CmdManage.getCmd(appTransferKeyGroupBean, "appTransferLockKeyGroup");
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(BaseEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            // the lock is the other account's now: dropped from this one's store, as a lock left is
            if (event.getResult() == 0) {
                DatabaseUtil.delDoorLockInfoByLockId(lockId);
            }
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        BaseEvent event = new BaseEvent("appTransferLockKeyGroup", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
