/*
 * Loads one temporary key of a lock. On success the key (its password decrypted, its lock kept from
 * the stored copy) and its creator replace the stored ones; the detail screens then reload the
 * key from TempKeyAuthDao.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.TempAuthCreatorInfo;
import com.talrilia.smart.bo.TempKeyAuth;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.core.DESTool;
import com.talrilia.smart.dao.TempAuthCreatorInfoDao;
import com.talrilia.smart.dao.TempKeyAuthDao;
import com.talrilia.smart.data.Constant;
import com.talrilia.smart.event.AppLockSingleKeyDetailEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Request object for a single temporary key, looked up by the string keyId given to
 * appLockSingleKeyDetail.
 */
public class AppLockSingleKeyDetail extends BaseRequest {
    private final static String TAG = AppLockSingleKeyDetail.class.getSimpleName();

    /**
     * Remembered so the handler can find the stored copy of the key and its creator rows.
     */
    private String keyId;

    public void appLockSingleKeyDetail(String keyId) {
        this.keyId = keyId;
        Command cmd = CmdManage.appLockSingleKeyDetail(keyId);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppLockSingleKeyDetailEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            if (event.getResult() == 0) {
                TempKeyAuth tempKeyAuth = event.getTempKeyAuth();
                if (tempKeyAuth != null) {
                    // When a stored copy exists, its lock id replaces the one in the reply. For a
                    // key not yet stored, the reply's value stays.
                    TempKeyAuth oldTempKeyAuth = TempKeyAuthDao.selTempKeyAuthByKeyId(keyId);
                    if (oldTempKeyAuth != null) {
                        tempKeyAuth.setLockId(oldTempKeyAuth.getLockId());
                    }
                    // If decryption throws, the stack trace is printed and the password is saved
                    // as received.
                    try {
                        byte[] key = DESTool.decrypt(tempKeyAuth.getPassword(), Constant.DESKeyStr);
                        // new String(byte[]) decodes the bytes with the platform default charset.
                        tempKeyAuth.setPassword(new String(key));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    TempKeyAuthDao.updateTempKeyAuth(tempKeyAuth);
                    TempAuthCreatorInfo creatorInfo = event.getTempAuthCreatorInfo();
                    if (creatorInfo != null) {
                        // Stored creator rows for this key id with user type 1 are removed first,
                        // so the new creator replaces them. When the reply has no creator, the old
                        // rows stay.
                        TempAuthCreatorInfoDao.delTempAuthCreatorInfoByDesTempIdAndUserType(keyId, 1);
                        TempAuthCreatorInfoDao.updateTempAuthCreatorInfo(creatorInfo);
                    }
                }
            }
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppLockSingleKeyDetailEvent event = new AppLockSingleKeyDetailEvent("appLockSingleKeyDetail", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
