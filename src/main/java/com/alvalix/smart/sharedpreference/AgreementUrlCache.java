/*
 * Keeps the user agreement page address from the last system-environment reply.
 */
package com.alvalix.smart.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvalix.smart.application.AlvaLixApplication;

/**
 * Reads and writes one string in its own private preferences file; getAgreementUrl gives an empty
 * string until saveAgreementUrl has run once.
 */
public class AgreementUrlCache {

    private static final String FILE = "alvalix_agreementUrl";

    private static SharedPreferences sp() {
        return AlvaLixApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getAgreementUrl() {
        return sp().getString("agreementUrl", "");
    }

    public static void saveAgreementUrl(String url) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        sp().edit().putString("agreementUrl", url).apply();
    }
}
