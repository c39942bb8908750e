/*
 * Keeps the id of the logged-in user (from the login reply's userInfo); 0 when nobody is logged in.
 */
package com.talrilia.smart.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrilia.smart.application.TalriLiaApplication;

public class UserIdCache {

	private static final String FILE = "talrilia_userId";

	private static SharedPreferences sp() {
		return TalriLiaApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	public static int getUserId() {
		return sp().getInt("userId", 0);
	}

	public static void saveUserId(int value) {
		sp().edit().putInt("userId", value).apply();
	}

	public static void clear() {
		sp().edit().clear().apply();
	}
}
