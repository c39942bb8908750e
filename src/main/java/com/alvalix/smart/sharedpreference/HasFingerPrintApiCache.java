/*
 * Remembers whether the phone offers the fingerprint API (probed at start-up, until a result has
 * been stored).
 */
package com.alvalix.smart.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvalix.smart.application.AlvaLixApplication;

public class HasFingerPrintApiCache {

    private static final String FILE = "alvalix_hasFingerPrintApi";

    private static SharedPreferences sp() {
        return AlvaLixApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * @return true 已经保存过探测结果
     */
    public static boolean getContainFingerPrintApi_Key() {
        return sp().contains("hasFingerPrintApi");
    }

    public static boolean getHasFingerPrintApi() {
        return sp().getBoolean("hasFingerPrintApi", false);
    }

    public static void saveHasFingerPrintApi(boolean has) {
        sp().edit().putBoolean("hasFingerPrintApi", has).apply();
    }
}
