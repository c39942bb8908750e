/*
 * Binds a lock to a gateway so the gateway can reach it.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppLockBindingGatewayEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppLockBindingGateway extends BaseRequest {
    private final static String TAG = AppLockBindingGateway.class.getSimpleName();

    public void appLockBindingGateway(int lockId, long gatewayId) {
        // CmdManage takes the gateway id as an int, so the long is narrowed by the cast, which
        // keeps its low 32 bits; 42L becomes 42.
        Command cmd = CmdManage.appLockBindingGateway(lockId, (int) gatewayId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppLockBindingGatewayEvent event) {
        // Only events that pass needProcess are logged and forwarded. No local record changes, so
        // a caller that needs the binding stored must do it from the event.
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // Errors become an AppLockBindingGatewayEvent labelled appLockBindingGateway, passed to
        // returnException with the error code.
        AppLockBindingGatewayEvent event = new AppLockBindingGatewayEvent("appLockBindingGateway", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
