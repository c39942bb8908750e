/*
 * Requests the server's temporary-key list for one lock and, on a successful reply, replaces the
 * locally stored keys for that lock with the returned ones. The lock id given to
 * appLockTempKeyList is kept in a field because the reply handler needs it to tag and delete
 * records, so a second call before the reply arrives overwrites it. Failures surface through
 * onException, which wraps the error in the same event type so listeners receive one kind of event
 * either way.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.TempKeyAuth;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.core.DESTool;
import com.talrilia.smart.dao.TempAuthCreatorInfoDao;
import com.talrilia.smart.dao.TempKeyAuthDao;
import com.talrilia.smart.data.Constant;
import com.talrilia.smart.event.AppLockTempKeyListEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppLockTempKeyList extends BaseRequest {
    private final static String TAG = AppLockTempKeyList.class.getSimpleName();

    /**
     * Lock id of the most recent request, read by the event handler to stamp the returned keys and
     * to choose which local rows to delete.
     */
    private long lockId;

    public void appLockTempKeyList(long lockId, String lockIdAndLocalTime){
        this.lockId = lockId;
        final Command cmd = CmdManage.appLockTempKeyList(lockId, lockIdAndLocalTime);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppLockTempKeyListEvent event){
        Log.d(TAG, "onEventMainThread()-event:" + event);
        if (needProcess(event)) {
            cancelRequest();
            removeReSerial(event.getSerial());
            if (event.getResult() == 0) {
                List<TempKeyAuth> tempKeyAuthList = event.getTempKeyAuthList();

                // Deletion happens before the empty check, so a successful reply with a null or
                // empty list clears every stored key for this lock and writes nothing back.
                TempKeyAuthDao.delTempKeyAuthByLockId(lockId + "");
                if (tempKeyAuthList != null && tempKeyAuthList.size() > 0) {
                    for (int i = 0; i < tempKeyAuthList.size(); i++) {
                        TempKeyAuth tempKeyAuth = tempKeyAuthList.get(i);
                        tempKeyAuth.setLockId(lockId);
                        try {
                            // Passwords arrive DES-encrypted and are stored decrypted with
                            // Constant.DESKeyStr; if decryption throws, the stack trace is printed
                            // and that entry keeps the password exactly as received.
                            byte[] key = DESTool.decrypt(tempKeyAuth.getPassword(), Constant.DESKeyStr);
                            tempKeyAuth.setPassword(new String(key));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        tempKeyAuthList.set(i, tempKeyAuth);
                    }

                    TempKeyAuthDao.updateTempKeyList(tempKeyAuthList);
                    // Creator infos are saved only when the key list is non-empty.
                    TempAuthCreatorInfoDao.updateTempAuthCreatorInfos(event.getTempAuthCreatorInfos());
                }
            }
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppLockTempKeyListEvent event = new AppLockTempKeyListEvent("appLockTempKeyList", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
