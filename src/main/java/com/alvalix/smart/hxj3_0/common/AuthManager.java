/*
 * Gets the Bluetooth authorisation for one lock before a BLE job: it asks the cloud
 * (appLockAuthentication, by the lock's MAC) for the key group, auth code and AES key of this
 * account on that lock, and builds the BlinkyAuthAction the lock library authenticates with,
 * carrying the lock's protocol version and the validity window the server gave. A refusal or an
 * incomplete answer goes to onAuthFail with the server's message and result code.
 */
package com.alvalix.smart.hxj3_0.common;

import android.text.TextUtils;

import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.event.AppLockAuthenticationEvent;
import com.talrilia.smart.model.hsp.AppLockAuthentication;

public class AuthManager {

    public interface AuthAction {
        void onAuth(BlinkyAuthAction authAction);

        void onAuthFail(String error, int errorCode);
    }

    /** Authorisation for a lock known to this account, with its MAC and protocol version. */
    public static void getAuth(DoorLockInfo doorLockInfo, AuthAction authAction) {
        if (doorLockInfo == null) {
            if (authAction != null) {
                authAction.onAuthFail("", -1);
            }
            return;
        }
        auth(doorLockInfo.getBleProtocolVer(), doorLockInfo.getLockMac(), authAction);
    }

    public static void auth(final int bleProtocolVer, final String lockMac, final AuthAction authAction) {
        AppLockAuthentication request = new AppLockAuthentication();
        request.appLockAuthentication(lockMac, new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent event) {
                if (authAction == null) {
                    return;
                }
                if (event.getResult() == 0 && !TextUtils.isEmpty(event.getAuthCode())
                        && !TextUtils.isEmpty(event.getAesKey())) {
                    BlinkyAuthAction action = new BlinkyAuthAction.Builder()
                            .mac(lockMac)
                            .authCode(event.getAuthCode())
                            .dnaKey(event.getAesKey())
                            .keyGroupId(event.getLockKeyId())
                            .bleProtocolVer(bleProtocolVer)
                            .build();
                    action.setBeginTime(event.getBeginTime());
                    action.setEndTime(event.getEndTime());
                    authAction.onAuth(action);
                } else {
                    authAction.onAuthFail(event.getErrorMessage(), event.getResult());
                }
            }
        });
    }
}
