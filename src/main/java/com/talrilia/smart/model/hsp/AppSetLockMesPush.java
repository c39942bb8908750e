/*
 * Switches the message push of one lock for the user. On success the stored relation of the user
 * to that lock keeps the new setting.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.DoorLockUserRelaDao;
import com.talrilia.smart.event.AppSetLockMesPushEvent;
import com.talrilia.smart.sharedpreference.UserIdCache;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sends the push switch for one lock and keeps the lock id and value it sent in two fields,
 * because the reply handler reads them from there rather than from the reply. The handler runs on
 * the main thread through ThreadMode.MAIN. A failed request reaches the listener through
 * onException as an AppSetLockMesPushEvent built from the error fields.
 */
public class AppSetLockMesPush extends BaseRequest {
    private final static String TAG = AppSetLockMesPush.class.getSimpleName();

    /**
     * Both fields hold the values of the latest appSetLockMesPush call only, so if a second call
     * comes before the first reply, the stored relation gets the second call's values.
     */
    private int lockId;
    private int isPush;

    public void appSetLockMesPush(int lockId, int isPush) {
        this.lockId = lockId;
        this.isPush = isPush;
        Command cmd = CmdManage.appSetLockMesPush(lockId, isPush);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppSetLockMesPushEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            // Only result 0 updates the store; any other result still goes to the listener
            // unchanged.
            if (event.getResult() == 0) {
                DoorLockUserRelaDao.updateIsPush(UserIdCache.getUserId(), lockId, isPush);
            }
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppSetLockMesPushEvent event = new AppSetLockMesPushEvent("appSetLockMesPush", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
