/*
 * Gives a lock user a Tmall family label.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppTmallFamilyLabelSetEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sends a label id and a user id in one command and forwards the reply to the listener; the label
 * set is not recorded locally.
 */
public class AppTmallFamilyLabelSet extends BaseRequest {
    private final static String TAG = AppTmallFamilyLabelSet.class.getSimpleName();

    /**
     * Both ids are boxed Integers passed to CmdManage unchecked; a null is not caught here.
     */
    public void appTmallFamilyLabelSet(Integer labelId, Integer userId) {
        Command cmd = CmdManage.appTmallFamilyLabelSet(labelId, userId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppTmallFamilyLabelSetEvent event) {
        // Replies that fail the needProcess check are ignored.
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // A failure is returned as an AppTmallFamilyLabelSetEvent with the error fields.
        AppTmallFamilyLabelSetEvent event = new AppTmallFamilyLabelSetEvent("appTmallFamilyLabelSet", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
