/*
 * Sends a logout command and, once the reply is accepted, tears down the session locally: the
 * heartbeat stops, the socket disconnects and local data is cleared before the listener hears of
 * it. The teardown runs whatever the reply's result code is, since the handler never checks it; a
 * transport failure instead goes to onException and skips the teardown.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppLoginOutEvent;
import com.talrilia.smart.inner.AppTool;
import com.talrilia.smart.mina.MinaSocket;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 退出登录接口
 */
public class AppLoginOut extends BaseRequest {
    private static final String TAG = AppLoginOut.class.getSimpleName();

    /**
     * 用户退出登录接口
     */
    public void appLoginOut(){
        final Command cmd = CmdManage.appLoginOutCmd();
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppLoginOutEvent event){
        if (needProcess(event)) {
            Log.d(TAG, "退出登录接口回调:" + event);
            removeReSerial(event.getSerial());
            Heartbeat.getInstance().stopHeartbeat();
            MinaSocket.disConnectServer();
            AppTool.clearAllData();
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppLoginOutEvent event = new AppLoginOutEvent("appLoginOut", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
