/*
 * Keeps the push channel id (device id of the Aliyun push channel) that login and appUpdateChannelId send to the server.
 */
package com.talrilia.smart.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrilia.smart.application.TalriLiaApplication;

public class HXChannelIdCache {

	private static final String FILE = "talrilia_aliChannelId";

	private static SharedPreferences sp() {
		return TalriLiaApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	public static String getAliChannelId() {
		return sp().getString("aliChannelId", null);
	}

	public static void saveAliChannelId(String value) {
		sp().edit().putString("aliChannelId", value).apply();
	}
}
