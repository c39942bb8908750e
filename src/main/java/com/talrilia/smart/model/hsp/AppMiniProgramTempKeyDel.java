/*
 * Deletes a mini-program temporary key on the server and removes its local record and creator
 * info. The share id is stored at request time so the reply handler knows which rows to remove.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.TempAuthCreatorInfoDao;
import com.talrilia.smart.dao.WeChatTempAuthDao;
import com.talrilia.smart.event.AppMiniProgramTempKeyDelEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppMiniProgramTempKeyDel extends BaseRequest {
    private final static String TAG = AppMiniProgramTempKeyDel.class.getSimpleName();
    private String desShareId;


    public void appMiniProgramTempKeyDel(String desShareId){
        this.desShareId = desShareId;
        final Command cmd = CmdManage.appMiniProgramTempKeyDel(desShareId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppMiniProgramTempKeyDelEvent event){
        Log.d(TAG, "onEventMainThread()-event:" + event);
        if (!needProcess(event)) {
            return ;
        }

        removeReSerial(event.getSerial());

        // Result 500002 is handled the same as success, so local rows are removed for either code;
        // any other result keeps them.
        if (event.getResult() == 0 || event.getResult() == 500002) {
            WeChatTempAuthDao.delWeChatTempAuthByDesShareId(desShareId);
            // Creator infos are removed only for user type 2, the same type the detail request
            // assigns when it saves them.
            TempAuthCreatorInfoDao.delTempAuthCreatorInfoByDesTempIdAndUserType(desShareId, 2);
        }

        returnListener(event);
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppMiniProgramTempKeyDelEvent event = new AppMiniProgramTempKeyDelEvent("appMiniProgramTempKeyDel", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
