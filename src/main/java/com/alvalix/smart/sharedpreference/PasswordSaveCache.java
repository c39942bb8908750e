/*
 * Keeps the app lock settings: the hash of the gesture password (empty when no gesture is set),
 * whether the gesture track is drawn while entering it, and whether fingerprint unlocking of the
 * app is on.
 */
package com.alvalix.smart.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvalix.smart.application.AlvaLixApplication;

import android.util.Base64;

public class PasswordSaveCache {

    private static final String FILE = "alvalix_passwordSave";

    private static SharedPreferences sp() {
        return AlvaLixApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static byte[] getGesturePassword() {
        String value = sp().getString("gesturePassword", "");
        if (value.isEmpty()) {
            return new byte[0];
        }
        return Base64.decode(value, Base64.NO_WRAP);
    }

    public static void saveGesturePassword(byte[] hash) {
        String value = hash == null || hash.length == 0 ? "" : Base64.encodeToString(hash, Base64.NO_WRAP);
        sp().edit().putString("gesturePassword", value).apply();
    }

    public static boolean getGestureVisiable() {
        return sp().getBoolean("gestureVisiable", true);
    }

    public static void saveGestureVisiable(boolean visiable) {
        sp().edit().putBoolean("gestureVisiable", visiable).apply();
    }

    public static boolean getFingerUnlock() {
        return sp().getBoolean("fingerUnlock", false);
    }

    public static void saveFingerUnlock(boolean on) {
        sp().edit().putBoolean("fingerUnlock", on).apply();
    }
}
