/*
 * Loads the users of a lock. On success the stored users of the lock and their device actions are
 * replaced, and the user screens reload them from DoorLockUserInfoDao and DeviceActionDao.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.DeviceAction;
import com.talrilia.smart.bo.DoorLockUserInfo;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.DoorLockUserInfoDao;
import com.talrilia.smart.event.AppLockMemberListEvent;
import com.talrilia.smart.inner.DatabaseUtil;
import com.talrilia.smart.model.bo.ServerDoorLockUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Request object for the user list of one lock. appLockMemberList sends it, and the main-thread
 * handler saves a successful reply before passing it to the listener.
 */
public class AppLockMemberList extends BaseRequest {
    private final static String TAG = AppLockMemberList.class.getSimpleName();

    /**
     * Kept from the call so the handler knows which lock the reply belongs to. Every saved user
     * gets this id.
     */
    private long lockId;

    public void appLockMemberList(long lockId) {
        this.lockId = lockId;
        Command cmd = CmdManage.appLockMemberList(lockId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppLockMemberListEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            // A non-zero result skips storage and reaches the listener unchanged.
            if (event.getResult() == 0) {
                List<ServerDoorLockUserInfo> serverDoorLockUserInfos = event.getServerDoorLockUserInfos();
                // The deletion happens before the null check, so a successful reply with no user
                // list leaves the lock with no stored users.
                DoorLockUserInfoDao.delDoorLockUserInfosByLockId(lockId);
                if (serverDoorLockUserInfos != null) {
                    List<DoorLockUserInfo> doorLockUserInfos = new ArrayList<>();
                    for (ServerDoorLockUserInfo serverDoorLockUserInfo : serverDoorLockUserInfos) {
                        DoorLockUserInfo doorLockUserInfo = serverDoorLockUserInfo.getDoorLockUserInfo();
                        // The lock id on each saved user comes from the remembered lockId, not
                        // from the reply.
                        doorLockUserInfo.setLockId(lockId);
                        doorLockUserInfos.add(doorLockUserInfo);
                        List<DeviceAction> deviceActions = serverDoorLockUserInfo.getDeviceActions();
                        // Device actions are written for a user only when the server sent a list.
                        // With a null list, nothing is written for that user and lock.
                        if (deviceActions != null) {
                            DatabaseUtil.updateDeviceActions(doorLockUserInfo.getUserId(), lockId, deviceActions);
                        }
                    }
                    // Users are collected first and written in one call, after every device-action
                    // update.
                    DoorLockUserInfoDao.updateDoorLockUserInfos(doorLockUserInfos);
                }
            }
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppLockMemberListEvent event = new AppLockMemberListEvent("appLockMemberList", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
