/*
 * Loads one family member and the locks shared with them. On success the member's lock relations
 * and device actions replace the stored ones, which FamilyMemberInfoActivity then reloads.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.DoorLockUserRelaDao;
import com.talrilia.smart.event.AppRelationUserInfoEvent;
import com.talrilia.smart.inner.DatabaseUtil;
import com.talrilia.smart.model.bo.ServerDoorLockUserRela;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Request object for one member's lock relations. The userId given to appRelationUserInfo is kept
 * and used when the reply is saved.
 */
public class AppRelationUserInfo extends BaseRequest {
    private final static String TAG = AppRelationUserInfo.class.getSimpleName();

    /**
     * The handler uses this value, not the reply, as the key for both the deletion and the
     * device-action updates.
     */
    private int userId;

    public void appRelationUserInfo(int userId) {
        this.userId = userId;
        Command cmd = CmdManage.appRelationUserInfo(userId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppRelationUserInfoEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            // Only a result of 0 changes storage. Any other result reaches the listener unchanged.
            if (event.getResult() == 0) {
                List<ServerDoorLockUserRela> serverDoorLockUserRelas = event.getServerDoorLockUserRelas();
                // Old relations are deleted before the null check, so a successful reply with no
                // list leaves the member with none stored.
                DoorLockUserRelaDao.delDoorLockUserRelasByUserId(userId);
                if (serverDoorLockUserRelas != null) {
                    for (ServerDoorLockUserRela serverDoorLockUserRela : serverDoorLockUserRelas) {
                        DoorLockUserRela doorLockUserRela = serverDoorLockUserRela.getDoorLockUserRela();
                        DoorLockUserRelaDao.updateDoorLockUserRela(doorLockUserRela);
                        // Device actions are written per lock, keyed by the remembered userId and
                        // the lock id of the relation just saved. For example, user 7 related to
                        // locks 3 and 5 gets two updates, (7, 3) and (7, 5).
                        DatabaseUtil.updateDeviceActions(userId, doorLockUserRela.getLockId(), serverDoorLockUserRela.getDeviceActions());
                    }
                }
            }
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppRelationUserInfoEvent event = new AppRelationUserInfoEvent("appRelationUserInfo", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
