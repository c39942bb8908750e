/*
 * Facts about the phone and the build that the SDK sends or branches on: language and country of
 * the locale, model and system version, whether the phone is set to China, and which branded
 * build this is (the Aegis Connect builds use their own server).
 */
package com.talrilia.smart.util;

import android.content.Context;
import android.os.Build;

import com.talrilia.smart.application.TalriLiaApplication;

import java.util.Locale;

public class PhoneUtil {

	private static Locale locale(Context context) {
		if (context != null && context.getResources() != null) {
			Locale locale = context.getResources().getConfiguration().getLocales().get(0);
			if (locale != null) {
				return locale;
			}
		}
		return Locale.getDefault();
	}

	/**
	 * 语言，如 zh、en
	 */
	public static String getLocaleLanguage(Context context) {
		return locale(context).getLanguage();
	}

	/**
	 * 国家/地区，如 CN、US；未知时为空串
	 */
	public static String getCountry(Context context) {
		return locale(context).getCountry();
	}

	/**
	 * 系统地区是否为中国大陆
	 */
	public static boolean isCN(Context context) {
		return "CN".equalsIgnoreCase(getCountry(context));
	}

	/**
	 * 手机型号
	 */
	public static String getSystemModel() {
		return Build.MODEL;
	}

	/**
	 * 系统版本，如 15
	 */
	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	public static int getAndroidSdk(Context context) {
		return Build.VERSION.SDK_INT;
	}

	private static String packageName() {
		Context context = TalriLiaApplication.getAppContext();
		return context == null ? "" : context.getPackageName();
	}

	/**
	 * Aegis Connect 正式版
	 */
	public static boolean isAegisConnect() {
		String pkg = packageName();
		return pkg.contains("aegis") && !pkg.endsWith(".test");
	}

	/**
	 * Aegis Connect 测试版
	 */
	public static boolean isAegisConnectTest() {
		String pkg = packageName();
		return pkg.contains("aegis") && pkg.endsWith(".test");
	}

	/**
	 * 任一 Aegis Connect 版本
	 */
	public static boolean isAegisConnectApp() {
		return isAegisConnect() || isAegisConnectTest();
	}
}
