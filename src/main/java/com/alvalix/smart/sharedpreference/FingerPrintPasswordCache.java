/*
 * Keeps, per lock id, the lock password that fingerprint unlocking sends for the user; an empty
 * value means fingerprint unlocking is not set up for that lock.
 */
package com.alvalix.smart.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvalix.smart.application.AlvaLixApplication;

public class FingerPrintPasswordCache {

    private static final String FILE = "alvalix_fingerPrintPassword";

    private static SharedPreferences sp() {
        return AlvaLixApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getFingerPrintPassword(long lockId) {
        return sp().getString(String.valueOf(lockId), "");
    }

    public static void saveFingerPrintPassword(long lockId, String password) {
        sp().edit().putString(String.valueOf(lockId), password).apply();
    }

    public static void clearFingerPrintPassword(long lockId) {
        sp().edit().remove(String.valueOf(lockId)).apply();
    }
}
