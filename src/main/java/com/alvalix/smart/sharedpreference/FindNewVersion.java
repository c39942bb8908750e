/*
 * Remembers whether the server reported an app version newer than the installed one (written by
 * UpdateApkManager when it checks), so the about screen can mark it.
 */
package com.alvalix.smart.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvalix.smart.application.AlvaLixApplication;

public class FindNewVersion {

    private static final String FILE = "alvalix_findNewVersion";

    private static SharedPreferences sp() {
        return AlvaLixApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getIsNewVersion(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean("isNewVersion", false);
    }

    public static void saveIsNewVersion(Context context, boolean isNewVersion) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean("isNewVersion", isNewVersion).apply();
    }
}
