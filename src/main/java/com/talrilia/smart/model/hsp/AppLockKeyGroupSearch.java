/*
 * Searches the keys of a lock by name, number or phone (searchType). ProcessPayload tags the reply
 * "appLockKeyGroupSearch"; it is matched here by its serial, and a failure is tagged the same.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.event.AppLockKeyGroupSearchEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppLockKeyGroupSearch extends BaseRequest {
    private final static String TAG = AppLockKeyGroupSearch.class.getSimpleName();

    public void appLockKeyGroupSearch(int lockId, int searchType, String searchName) {
        Command cmd = CmdManage.appLockKeyGroupSearch(lockId, searchName, searchType);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppLockKeyGroupSearchEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppLockKeyGroupSearchEvent event = new AppLockKeyGroupSearchEvent("appLockKeyGroupSearch", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
