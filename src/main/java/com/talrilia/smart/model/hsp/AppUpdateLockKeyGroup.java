/*
 * Changes a key group (name, picture, validity); the reply carries its id and picture.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.AppUpdateKeyGroupBean;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppUpdateLockKeyGroupEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sends an AppUpdateKeyGroupBean in one command and forwards the AppUpdateLockKeyGroupEvent reply
 * to the listener; the group id and picture in the reply are not stored here.
 */
public class AppUpdateLockKeyGroup extends BaseRequest {
    private final static String TAG = AppUpdateLockKeyGroup.class.getSimpleName();

    /**
     * The bean goes to CmdManage as it is, so which fields change depends on its contents.
     */
    public void appUpdateLockKeyGroup(AppUpdateKeyGroupBean keyGroupBean) {
        Command cmd = CmdManage.appUpdateLockKeyGroup(keyGroupBean);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppUpdateLockKeyGroupEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // On failure the listener gets an AppUpdateLockKeyGroupEvent holding the error type, code
        // and description.
        AppUpdateLockKeyGroupEvent event = new AppUpdateLockKeyGroupEvent("appUpdateLockKeyGroup", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
