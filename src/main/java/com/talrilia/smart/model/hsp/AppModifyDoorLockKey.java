/*
 * Sends one of four key-modification commands (rename, reassign user, change state or change
 * picture) and shares one reply handler between them. Only the user-reassignment call records the
 * key id and user id, and the handler reads those fields to decide whether to delete the key's
 * user link or save the returned key.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.DoorLockKeyUserDao;
import com.talrilia.smart.event.AppModifyDoorLockKeyEvent;
import com.talrilia.smart.inner.DatabaseUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppModifyDoorLockKey extends BaseRequest {
    private final static String TAG = AppModifyDoorLockKey.class.getSimpleName();

    /**
     * Starts at -1 and changes only through appModifyDoorLockKeyUser, so rename, state and picture
     * replies take the non-null branch unless an earlier reassignment left it null.
     */
    private Integer userId = -1;
    private long   keyId;


    public void appModifyDoorLockKey(long keyId, String keyName) {

        final Command cmd = CmdManage.appModifyDoorLockKey(keyId, keyName);
        doRequestAsync(cmd);
    }

    public void appModifyDoorLockKeyUser(long keyId, Integer userId) {
        this.keyId = keyId;
        this.userId = userId;
        final Command cmd = CmdManage.appModifyDoorLockKeyUser(keyId,userId);
        doRequestAsync(cmd);
    }

    public void appModifyDoorLockKey(long keyId, int state) {
        final Command cmd = CmdManage.appModifyDoorLockKey(keyId, state);
        doRequestAsync(cmd);
    }

    public void appModifyDoorLockKeyPic(long keyId, String imgPath) {
        final Command cmd = CmdManage.appModifyDoorLockKeyPic(keyId, imgPath);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppModifyDoorLockKeyEvent event){
        Log.d(TAG, "onEventMainThread()-event:" + event);
        if (needProcess(event)) {
            removeReSerial(event.getSerial());
            if (event.getResult() == 0) {
                // A null user id, which only appModifyDoorLockKeyUser can set, deletes the key's
                // local user links; any other value saves the returned server key when one is
                // present.
                if (userId == null) {
                    DoorLockKeyUserDao.delDoorLockKeyUserByKeyId(keyId);
                } else if (event.getServerDoorLockKey() != null) {
                    DatabaseUtil.updateServerDoorLockKey(event.getServerDoorLockKey());
                }
            }
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppModifyDoorLockKeyEvent event = new AppModifyDoorLockKeyEvent("appModifyDoorLockKey", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
