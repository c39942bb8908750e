/*
 * Loads the key groups (users) of a lock, optionally filtered by a search name. An unfiltered list
 * replaces the stored groups of the lock and their users' info, which the key group screens look up
 * by lock and group id.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.KeyGroupInfoDao;
import com.talrilia.smart.dao.KeyGroupUserInfoDao;
import com.talrilia.smart.event.AppLockKeyGroupListEvent;
import com.talrilia.smart.model.bo.KeyGroupInfo;
import com.talrilia.smart.util.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Request object for a lock's key-group list. The call sends the request, and the main-thread
 * handler saves an unfiltered successful reply before handing it to the listener.
 */
public class AppLockKeyGroupList extends BaseRequest {
    private final static String TAG = AppLockKeyGroupList.class.getSimpleName();

    /**
     * lockId and searchName are kept from the call because the handler needs them: lockId tags the
     * saved rows, and searchName decides whether anything is saved. A second call before the reply
     * overwrites both.
     */
    private long lockId;
    private String searchName;

    public void appLockKeyGroupList(long lockId, String searchName) {
        this.lockId = lockId;
        this.searchName = searchName;
        Command cmd = CmdManage.appLockKeyGroupList(lockId, searchName);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppLockKeyGroupListEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            // Storage changes only for a result of 0 with an empty searchName. Search replies and
            // failed results reach the listener untouched.
            if (event.getResult() == 0) {
                if (StringUtil.isEmpty(searchName)) {
                    List<KeyGroupInfo> keyGroupInfos = event.getKeyGroup();
                    // All user-info rows of the lock are cleared first and then rewritten group by
                    // group, so a group the server no longer returns loses its user info.
                    KeyGroupUserInfoDao.delKeyGroupUserInfosByLockId(lockId);
                    for (KeyGroupInfo keyGroupInfo : keyGroupInfos) {
                        // The cast narrows the long id to int, keeping its low 32 bits.
                        keyGroupInfo.setLockId((int) lockId);
                        if (keyGroupInfo.getUserInfo() != null) {
                            keyGroupInfo.getUserInfo().setLockId((int) lockId);
                            // The group id is copied onto the user info so the row can be looked
                            // up by lock and group.
                            keyGroupInfo.getUserInfo().setKeyGroupId(keyGroupInfo.getKeyGroupId());
                            KeyGroupUserInfoDao.updateKeyGroupUserInfo(keyGroupInfo.getUserInfo());
                        }
                    }
                    // The old groups are deleted only after the loop has set every group's lockId,
                    // and the whole list is then written in one call.
                    KeyGroupInfoDao.delKeyGroupInfosByLockId(lockId);
                    KeyGroupInfoDao.updateKeyGroupInfo(keyGroupInfos);
                }
            }
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppLockKeyGroupListEvent event = new AppLockKeyGroupListEvent("appLockKeyGroupList", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
