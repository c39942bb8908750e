/*
 * Asks the server to rename a mini-program shared key and mirrors the new name into local storage
 * once the server reports success. The share id and name are kept in fields at request time
 * because the handler reads them from there rather than from the reply, so a later call before the
 * first reply arrives replaces both.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.WeChatTempAuthDao;
import com.talrilia.smart.event.AppMiniProgramModifyKeyNameEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppMiniProgramModifyKeyName extends BaseRequest {
    private final static String TAG = AppMiniProgramModifyKeyName.class.getSimpleName();

    private String  desShareId;
    private String keyName;

    public void appMiniProgramModifyKeyName(String desShareId, String keyName){
        this.desShareId = desShareId;
        this.keyName = keyName;
        final Command cmd = CmdManage.appMiniProgramModifyKeyName(desShareId, keyName);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppMiniProgramModifyKeyNameEvent event){
        Log.d(TAG, "onEventMainThread()-event:" + event);

        if (needProcess(event)) {
            removeReSerial(event.getSerial());
            // Any non-zero result leaves the stored name unchanged, but the listener is still
            // notified.
            if (event.getResult() == 0) {
                WeChatTempAuthDao.updateKeyName(desShareId, keyName);
            }
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppMiniProgramModifyKeyNameEvent event = new AppMiniProgramModifyKeyNameEvent("appMiniProgramModifyKeyName", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
