/*
 * Names of key types in words (fingerprint, password, card, remote, face, mechanical key, app,
 * mini program) for titles and messages of the key screens; an unknown type gives "".
 */
package com.alvalix.smart.util;

import android.content.Context;

import com.alvalix.smart.R;
import com.alvalix.smart.application.AlvaLixApplication;

public class Type2StringName {

    public static String keyType2tsr(int keyType) {
        Context context = AlvaLixApplication.getAppContext();
        if (context == null) {
            return "";
        }
        switch (keyType) {
            case 1:
                return context.getString(R.string.finger);
            case 2:
                return context.getString(R.string.password);
            case 4:
                return context.getString(R.string.card);
            case 8:
                return context.getString(R.string.remote);
            case 32:
                return context.getString(R.string.mechanical);
            case 64:
                return context.getString(R.string.face);
            case 0x80:
                return context.getString(R.string.app);
            case 0x81:
                return context.getString(R.string.wechat_xcx);
            default:
                return "";
        }
    }
}
