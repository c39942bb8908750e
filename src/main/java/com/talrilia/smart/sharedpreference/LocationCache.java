/*
 * Keeps the phone's last known location (as JSON of LocationInfo) so that login can send the
 * coordinates and the place names with the account's region.
 */
package com.talrilia.smart.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talrilia.smart.application.TalriLiaApplication;
import com.talrilia.smart.bo.LocationInfo;

public class LocationCache {

	private static final String FILE = "talrilia_location";
	private static final String KEY = "location";

	private static SharedPreferences sp() {
		return TalriLiaApplication.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	public static void saveLocation(LocationInfo info) {
		if (info == null) {
			sp().edit().remove(KEY).apply();
		} else {
			sp().edit().putString(KEY, new Gson().toJson(info)).apply();
		}
	}

	/**
	 * 没有保存过返回 null
	 */
	public static LocationInfo getLocation() {
		String json = sp().getString(KEY, null);
		if (json == null) {
			return null;
		}
		try {
			return new Gson().fromJson(json, LocationInfo.class);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
