/*
 * Keeps the name of the server area the account belongs to, as appGetServer reports it; the profile screen shows it.
 */
package com.talrilia.smart.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrilia.smart.application.TalriLiaApplication;

public class ServerAreaCache {

	private static final String FILE = "talrilia_serverArea";

	private static SharedPreferences sp() {
		return TalriLiaApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	public static String getServerArea() {
		return sp().getString("serverArea", null);
	}

	public static void saveServerArea(String value) {
		sp().edit().putString("serverArea", value).apply();
	}
}
