/*
 * SDK housekeeping: the serial numbers of commands, whether the app is in the foreground (the NTP
 * refresh runs only then), wiping the login and all stored data at logout or token expiry, and
 * stopping the background AlvalixService.
 */
package com.talrilia.smart.inner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.talrilia.smart.dao.BaseDao;
import com.talrilia.smart.service.AlvalixService;
import com.talrilia.smart.sharedpreference.TokenIdCache;
import com.talrilia.smart.sharedpreference.UserIdCache;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AppTool {

	/** 流水号，从 1 开始递增，溢出后回到 1 */
	private static final AtomicInteger sSerial = new AtomicInteger(0);

	public static int getSerial() {
		int next;
		int current;
		do {
			current = sSerial.get();
			next = current >= Integer.MAX_VALUE ? 1 : current + 1;
		} while (!sSerial.compareAndSet(current, next));
		return next;
	}

	/**
	 * 本应用是否有前台进程
	 */
	public static boolean isAppOnForeground(Context context) {
		if (context == null) {
			return false;
		}
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null) {
			return false;
		}
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		String pkg = context.getPackageName();
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			if (pkg.equals(info.processName)
					&& info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 清除登录信息和本地数据库数据
	 */
	public static void clearAllData() {
		TokenIdCache.clear();
		UserIdCache.clear();
		BaseDao.delAll();
	}

	public static void stopAlvalixService(Context context) {
		if (context != null) {
			context.stopService(new Intent(context, AlvalixService.class));
		}
	}
}
