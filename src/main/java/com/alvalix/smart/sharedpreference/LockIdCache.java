/*
 * Remembers the lock (and the cat-eye lock) the user opened last, so the home screens open it again;
 * 0 and null mean none.
 */
package com.alvalix.smart.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvalix.smart.application.AlvaLixApplication;

/**
 * Stores two values in one private preferences file: the numeric lock id under "lockId" and the
 * cat-eye device id under "catEyeLockId". Each getter and setter opens the file through the
 * Context it is given.
 */
public class LockIdCache {

    private static final String FILE = "alvalix_lockId";

    private static SharedPreferences sp() {
        return AlvaLixApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static long getLockId(Context context) {
        // Returns 0 when no lock has been saved yet.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getLong("lockId", 0L);
    }

    public static void saveLockId(Context context, long lockId) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putLong("lockId", lockId).apply();
    }

    public static String getCatEyeLockId(Context context) {
        // Defaults to null rather than an empty string, so callers must check for null.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString("catEyeLockId", null);
    }

    public static void saveCatEyeLockId(Context context, String deviceId) {
        // Saving null removes the stored value, so the next read returns null again.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString("catEyeLockId", deviceId).apply();
    }
}
