/*
 * Keeps the about-us page address from the last system-environment reply; empty until one arrived.
 */
package com.alvalix.smart.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvalix.smart.application.AlvaLixApplication;

public class AboutUsUrlCache {

    private static final String FILE = "alvalix_aboutUsUrl";

    private static SharedPreferences sp() {
        return AlvaLixApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getAboutUsUrl() {
        return sp().getString("aboutUsUrl", "");
    }

    public static void saveAboutUsUrl(String url) {
        sp().edit().putString("aboutUsUrl", url).apply();
    }
}
