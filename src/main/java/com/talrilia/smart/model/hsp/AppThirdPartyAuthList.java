/*
 * Loads the third-party authorisations the user has given.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppThirdPartyAuthListEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sends a list request with no arguments and forwards the AppThirdPartyAuthListEvent reply to the
 * listener as it arrives on the main thread; the list is not stored here.
 */
public class AppThirdPartyAuthList extends BaseRequest {
    private final static String TAG = AppThirdPartyAuthList.class.getSimpleName();

    public void appThirdPartyAuthList() {
        Command cmd = CmdManage.appThirdPartyAuthList();
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppThirdPartyAuthListEvent event) {
        // Only events passing the inherited needProcess check are handled, and removeReSerial is
        // given the reply's serial before the listener is called.
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // A failed request reaches the listener as an event of the reply's type, holding the error
        // type, code and description.
        AppThirdPartyAuthListEvent event = new AppThirdPartyAuthListEvent("appThirdPartyAuthList", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
