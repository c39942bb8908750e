/*
 * Fetches from the server what the app needs to talk to a lock over Bluetooth: key id, auth code
 * and AES key, asked for by the lock's Bluetooth MAC. On success they are handed to BleManager and
 * kept in BleAuthDao with the time they came (the store drops them after 72 minutes), so later
 * Bluetooth jobs can start at once. The result goes to the
 * OnAppLockAuthenticationListener given with the call.
 */
package com.talrilia.smart.model.hsp;

import android.text.TextUtils;
import android.util.Log;

import com.talrilia.smart.ble.core.BleManager;
import com.talrilia.smart.bo.BleAuthInfo;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.BleAuthDao;
import com.talrilia.smart.event.AppLockAuthenticationEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppLockAuthentication extends BaseRequest {
    private final static String TAG = AppLockAuthentication.class.getSimpleName();

    private String lockMac;
    private OnAppLockAuthenticationListener onAppLockAuthenticationListener;

    public void appLockAuthentication(String lockMac, OnAppLockAuthenticationListener listener) {
        this.lockMac = lockMac;
        this.onAppLockAuthenticationListener = listener;
        Command cmd = CmdManage.appLockAuthentication(lockMac);
        doRequestAsync(cmd);
    }

    public interface OnAppLockAuthenticationListener {
        void onAppLockAuthenticationResult(AppLockAuthenticationEvent event);
    }

    private void returnAuthentication(AppLockAuthenticationEvent event) {
        if (onAppLockAuthenticationListener != null) {
            onAppLockAuthenticationListener.onAppLockAuthenticationResult(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppLockAuthenticationEvent event) {
        if (needProcess(event)) {
            Log.d(TAG, "onEventMainThread()-event:" + event);
            removeReSerial(event.getSerial());
            if (event.getResult() == 0) {
                if (!TextUtils.isEmpty(event.getAuthCode()) && !TextUtils.isEmpty(event.getAesKey())) {
                    BleManager.putLockKeyId(lockMac, event.getLockKeyId());
                    BleManager.putAuthorCode(lockMac, event.getAuthCode());
                    BleManager.putDNAKey(lockMac, event.getAesKey());
                    BleAuthInfo bleAuthInfo = new BleAuthInfo();
                    bleAuthInfo.setLockMac(lockMac);
                    bleAuthInfo.setLockKeyId(event.getLockKeyId());
                    bleAuthInfo.setAuthCode(event.getAuthCode());
                    bleAuthInfo.setDNAKey(event.getAesKey());
                    bleAuthInfo.setBeginTime(event.getBeginTime());
                    bleAuthInfo.setEndTime(event.getEndTime());
                    bleAuthInfo.setAuthTime(System.currentTimeMillis());
                    BleAuthDao.updateBleAuthInfo(bleAuthInfo);
                }
            }
            returnAuthentication(event);
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppLockAuthenticationEvent event = new AppLockAuthenticationEvent("appLockAuthentication", exceptionType, exceptionCode, exceptionDesc);
        returnAuthentication(event);
        returnException(exceptionCode, event);
    }
}
