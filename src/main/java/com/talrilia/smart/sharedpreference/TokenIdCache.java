/*
 * Keeps the tokenId the server gave at login. Every HTTPS command carries it once set; an empty value means nobody is logged in (the launcher then goes to the login screen).
 */
package com.talrilia.smart.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrilia.smart.application.TalriLiaApplication;

public class TokenIdCache {

	private static final String FILE = "talrilia_tokenId";

	private static SharedPreferences sp() {
		return TalriLiaApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	public static String getTokenId() {
		return sp().getString("tokenId", null);
	}

	public static void saveTokenId(String value) {
		sp().edit().putString("tokenId", value).apply();
	}

	public static void clear() {
		sp().edit().clear().apply();
	}
}
