/*
 * Loads one page of the user's messages. On success the page is stored in UserPushDao and the
 * reply carries the start index, so UserPushActivity reloads that page from the store.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.UserPush;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.UserPushDao;
import com.talrilia.smart.event.AppUserPushEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppUserPush extends BaseRequest {
    private final static String TAG = AppUserPush.class.getSimpleName();

    /**
     * Start index of the latest appUserPush call, copied into the reply event so the caller knows
     * which page arrived; e.g. appUserPush(20, 10) gives a reply with startNum 20.
     */
    private int startNum;

    public void appUserPush(int startNum, int getNum) {
        this.startNum = startNum;
        Command cmd = CmdManage.appUserPush(startNum, getNum);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppUserPushEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            // Set before the result check, so failed replies carry the start index too.
            event.setStartNum(startNum);
            // Stored only on result 0, so a failed reply never touches UserPushDao.
            if (event.getResult() == 0) {
                List<UserPush> userPushs = event.getUserPushs();
                // A null or empty page leaves the stored messages unchanged, but the event still
                // goes to the listener.
                if (userPushs != null && userPushs.size() > 0) {
                    UserPushDao.updateUserPushs(userPushs);
                }
            }
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        // The first argument is the serial of the failed command; the code becomes the event's
        // result in returnException.
        AppUserPushEvent event = new AppUserPushEvent("appUserPush", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
