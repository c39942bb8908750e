/*
 * Loads one temporary password of a lock with its creator.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppTemporaryPasswordDetailEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sends a request keyed by the given temporary-password id string and hands the
 * AppTemporaryPasswordDetailEvent reply to the listener unchanged; nothing is stored locally and
 * no state is kept between call and reply.
 */
public class AppTemporaryPasswordDetail extends BaseRequest {
    private final static String TAG = AppTemporaryPasswordDetail.class.getSimpleName();

    /**
     * desTempId is passed to the command as it is; this class does not check it.
     */
    public void appTemporaryPasswordDetail(String desTempId) {
        Command cmd = CmdManage.appTemporaryPasswordDetail(desTempId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppTemporaryPasswordDetailEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // A failed request reaches the listener as the same event type, built from the error type,
        // code and description.
        AppTemporaryPasswordDetailEvent event = new AppTemporaryPasswordDetailEvent("appTemporaryPasswordDetail", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
