/*
 * Fetches all mini-program temporary keys of one lock and replaces the local set for that lock
 * with the server's. The lock id is kept in a field because the returned keys are stamped with it
 * before saving, and it also selects which local rows are deleted first.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.TempAuthCreatorInfo;
import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.TempAuthCreatorInfoDao;
import com.talrilia.smart.dao.WeChatTempAuthDao;
import com.talrilia.smart.event.AppMiniProgramTempKeyListEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppMiniProgramTempKeyList extends BaseRequest {
    private final static String TAG = AppMiniProgramTempKeyList.class.getSimpleName();

    private String desLockId;

    public void appMiniProgramTempKeyList(String desLockId, String lockIdAndLocalTime){
        this.desLockId = desLockId;
        final Command cmd = CmdManage.appMiniProgramTempKeyList(desLockId, lockIdAndLocalTime);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppMiniProgramTempKeyListEvent event){
        Log.d(TAG, "onEventMainThread()-event:" + event);
        if (needProcess(event)) {
            removeReSerial(event.getSerial());
            if (event.getResult() == 0) {
                List<WeChatTempAuth> weChatTempAuths = event.getWeChatTempAuths();
                List<TempAuthCreatorInfo> creatorInfos = event.getTempAuthCreatorInfos();
                // Each returned key is stamped with the requested lock id, the same value the
                // delete below uses to select rows.
                if (weChatTempAuths != null && weChatTempAuths.size() != 0) {
                    for (WeChatTempAuth weChatTempAuth : weChatTempAuths) {
                        weChatTempAuth.setDesLockId(desLockId);
                    }
                }

                // The delete runs on every success, so an empty or missing list leaves no local
                // keys for this lock; the creator infos are saved without any filtering by lock.
                WeChatTempAuthDao.delWeChatTempAuthByDesLockId(desLockId);
                WeChatTempAuthDao.updateWeChatTempAuths(weChatTempAuths);
                TempAuthCreatorInfoDao.updateTempAuthCreatorInfos(creatorInfos);
            }
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppMiniProgramTempKeyListEvent event = new AppMiniProgramTempKeyListEvent("appMiniProgramTempKeyList", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
