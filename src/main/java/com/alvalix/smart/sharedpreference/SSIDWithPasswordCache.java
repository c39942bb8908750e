/*
 * Remembers the last Wi-Fi network the user configured a device on: getSSID gives its name, and
 * getSSIDWithPassword the name directly followed by its password (callers cut the name off).
 */
package com.alvalix.smart.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvalix.smart.application.AlvaLixApplication;

public class SSIDWithPasswordCache {

    private static final String FILE = "alvalix_ssidWithPassword";

    private static SharedPreferences sp() {
        return AlvaLixApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getSSID(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString("ssid", "");
    }

    public static String getSSIDWithPassword(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        return preferences.getString("ssid", "") + preferences.getString("password", "");
    }

    public static void saveSSIDWithPassword(Context context, String ssid, String password) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putString("ssid", ssid == null ? "" : ssid)
                .putString("password", password == null ? "" : password)
                .apply();
    }
}
