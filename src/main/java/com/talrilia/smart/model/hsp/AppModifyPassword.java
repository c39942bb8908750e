/*
 * Sends a change-password command with the old and new passwords and forwards the reply to the
 * listener without changing local storage.
 */
package com.talrilia.smart.model.hsp;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppModifyEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppModifyPassword extends BaseRequest {

    /**
     * Method name placed in the exception event that onException builds.
     */
    private final String method = "appModifyPassword";

    public void appModifyPassword(String oldPwd, String newPwd) {
        final Command cmd = CmdManage.appModifyPassword(oldPwd, newPwd);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppModifyEvent event){
        // Only events accepted by needProcess are handled, and the serial is removed before the
        // listener is notified.
        if (needProcess(event)) {
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppModifyEvent event = new AppModifyEvent(method, exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
