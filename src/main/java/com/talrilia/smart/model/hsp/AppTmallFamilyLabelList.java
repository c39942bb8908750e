/*
 * Loads the Tmall labels of the family.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppTmallFamilyLabelListEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Requests the label list with no arguments and passes the AppTmallFamilyLabelListEvent reply
 * straight to the listener; no label data is cached in this class.
 */
public class AppTmallFamilyLabelList extends BaseRequest {
    private final static String TAG = AppTmallFamilyLabelList.class.getSimpleName();

    public void appTmallFamilyLabelList() {
        Command cmd = CmdManage.appTmallFamilyLabelList();
        doRequestAsync(cmd);
    }

    /**
     * ThreadMode.MAIN makes EventBus call this on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppTmallFamilyLabelListEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // Errors are wrapped in the reply's own event type, so the listener handles both through
        // one type.
        AppTmallFamilyLabelListEvent event = new AppTmallFamilyLabelListEvent("appTmallFamilyLabelList", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
