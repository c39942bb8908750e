/*
 * Changes the user's own info (name, picture ...). On success the user info the server sends back
 * replaces the stored one, so screens that reload from UserInfoDao show the change.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.UserInfo;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.UserInfoDao;
import com.talrilia.smart.event.AppModifyUserInfoEvent;
import com.talrilia.smart.model.bo.ModifyUserInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Request object for changing the user's info with a ModifyUserInfo. The reply reaches the
 * listener after storage has been updated.
 */
public class AppModifyUserInfo extends BaseRequest {
    private final static String TAG = AppModifyUserInfo.class.getSimpleName();

    public void appModifyUserInfo(ModifyUserInfo modifyUserInfo) {
        Command cmd = CmdManage.appModifyUserInfo(modifyUserInfo);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppModifyUserInfoEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            // Storage changes only for a result of 0 with a user object in the reply. Otherwise
            // the listener gets the event and nothing is saved.
            if (event.getResult() == 0) {
                UserInfo userInfo = event.getUserInfo();
                if (userInfo != null) {
                    UserInfoDao.updateUserInfo(userInfo);
                }
            }
            returnListener(event);
        }
    }

    /**
     * A failure builds an event tagged "appModifyUserInfo" from the exception values and hands it
     * to returnException with the exception code.
     */
    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppModifyUserInfoEvent event = new AppModifyUserInfoEvent("appModifyUserInfo", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
