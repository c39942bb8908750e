/*
 * Sends an unbind-gateway command for a lock and passes the reply straight to the listener without
 * touching local storage; errors are wrapped as the same event type by onException.
 */
package com.talrilia.smart.model.hsp;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppLockUnBindingGatewayEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppLockUnBindingGateway extends BaseRequest {

    public void appLockUnBindingGateway(long lockId){
        final Command cmd = CmdManage.appLockUnBindingGateway(lockId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppLockUnBindingGatewayEvent event){
        // Only events accepted by needProcess are handled, and the serial is removed before the
        // listener is notified.
        if (needProcess(event)) {
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppLockUnBindingGatewayEvent event = new AppLockUnBindingGatewayEvent("appLockUnBindingGateway",exceptionType,exceptionCode,exceptionDesc);
        returnException(exceptionCode, event);
    }
}
