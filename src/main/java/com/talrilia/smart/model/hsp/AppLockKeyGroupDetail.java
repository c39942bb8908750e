/*
 * Loads the keys of one key group of a lock. The request is sent as soon as the object is made;
 * the listener set right after receives the reply.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppLockKeyGroupDetailEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppLockKeyGroupDetail extends BaseRequest {
    private final static String TAG = AppLockKeyGroupDetail.class.getSimpleName();

    public AppLockKeyGroupDetail(long lockId, int keyGroupId) {
        Command cmd = CmdManage.appLockKeyGroupDetail(lockId, keyGroupId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppLockKeyGroupDetailEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppLockKeyGroupDetailEvent event = new AppLockKeyGroupDetailEvent("appLockKeyGroupDetail", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
