/*
 * Stand-in for the QQ Connect SDK's Tencent entry point. Signing in with QQ hands over to the QQ
 * app, an outside service that cannot be reached here, so this stand-in invents no account:
 * isQQInstalled is false and login reports through onError (on the main thread) that QQ is not
 * installed. A result forwarded through onActivityResultData can only be a sign-in that did not
 * happen and is reported as cancelled. The session (token, expiry, openid) that the app sets
 * itself is kept, and isSessionValid tells whether it is complete and unexpired.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    /** Code given with the "QQ is not installed" error. */
    public static final int ERROR_QQ_NOT_INSTALLED = -1;

    private static boolean permissionGranted;

    private final String appId;
    private String accessToken;
    private String openId;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    /** Nothing about the QQ app is cached here, so there is nothing to reset. */
    public static void resetTargetAppInfoCache() {
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        if (listener == null) {
            return false;
        }
        listener.onCancel();
        return true;
    }

    public boolean isQQInstalled(Context context) {
        return false;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed"));
            }
        });
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }

    /** expires is the lifetime in seconds, as a decimal string. */
    public void setAccessToken(String token, String expires) {
        long seconds;
        try {
            seconds = Long.parseLong(expires);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        accessToken = token;
        expiresAt = System.currentTimeMillis() + seconds * 1000L;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
