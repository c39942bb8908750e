/*
 * Remembers whether this is still the first run after install (true until a login is saved or the
 * terms are accepted).
 */
package com.alvalix.smart.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvalix.smart.application.AlvaLixApplication;

public class FirstInstallCache {

    private static final String FILE = "alvalix_firstInstall";

    private static SharedPreferences sp() {
        return AlvaLixApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean isFirstInstall() {
        return sp().getBoolean("isFirstInstall", true);
    }

    public static void updateFirstInstall(boolean isFirstInstall) {
        sp().edit().putBoolean("isFirstInstall", isFirstInstall).apply();
    }
}
