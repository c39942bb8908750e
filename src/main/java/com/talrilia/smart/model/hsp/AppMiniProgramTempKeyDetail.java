/*
 * Fetches the details of one mini-program temporary key and refreshes the local copy and its
 * creator info. The request keeps no state; the handler takes the share id from the returned key
 * and looks up the existing local record to carry over its lock id.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.TempAuthCreatorInfo;
import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.TempAuthCreatorInfoDao;
import com.talrilia.smart.dao.WeChatTempAuthDao;
import com.talrilia.smart.event.AppMiniProgramTempKeyDetailEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppMiniProgramTempKeyDetail extends BaseRequest {
    private final static String TAG = AppMiniProgramTempKeyDetail.class.getSimpleName();

    public void appMiniProgramTempKeyDetail(String desShareId){
        final Command cmd = CmdManage.appMiniProgramTempKeyDetail(desShareId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppMiniProgramTempKeyDetailEvent event){
        Log.d(TAG, "onEventMainThread()-event:" + event);
        // Events rejected by needProcess return early without touching the serial or the listener.
        if (!needProcess(event)) {
            return ;
        }

        removeReSerial(event.getSerial());
        if (event.getResult() == 0) {
            WeChatTempAuth weChatTempAuth = event.getWeChatTempAuth();
            if (weChatTempAuth != null) {
                // The lock id is copied from any existing local record before saving; when none
                // exists, the returned value is stored as it came.
                WeChatTempAuth oldWeChatTempAuth = WeChatTempAuthDao.selWeChatTempAuthByDesShareId(weChatTempAuth.getDesShareId());
                if (oldWeChatTempAuth != null) {
                    weChatTempAuth.setDesLockId(oldWeChatTempAuth.getDesLockId());
                }
                WeChatTempAuthDao.updateWeChatTempAuth(weChatTempAuth);

                TempAuthCreatorInfo creatorInfo = event.getTempAuthCreatorInfo();
                // Creator info is tied to the share id and user type 2, and the old rows for that
                // pair are deleted before the new one is saved.
                creatorInfo.setDesTempId(weChatTempAuth.getDesShareId());
                creatorInfo.setUserType(2);
                TempAuthCreatorInfoDao.delTempAuthCreatorInfoByDesTempIdAndUserType(weChatTempAuth.getDesShareId(), 2);
                TempAuthCreatorInfoDao.updateTempAuthCreatorInfo(creatorInfo);
            }
        }

        returnListener(event);
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppMiniProgramTempKeyDetailEvent event = new AppMiniProgramTempKeyDetailEvent("appMiniProgramTempKeyDetail", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
