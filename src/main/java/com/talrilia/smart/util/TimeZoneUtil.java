/*
 * Offsets of the phone's time zone in seconds, as the login command sends them: the raw offset
 * from UTC and the daylight-saving offset in force now.
 */
package com.talrilia.smart.util;

import java.util.TimeZone;

public class TimeZoneUtil {

	/**
	 * 当前时区与 UTC 的偏移（秒），不含夏令时
	 */
	public static int getTimeZoneOffset() {
		return TimeZone.getDefault().getRawOffset() / 1000;
	}

	/**
	 * 当前的夏令时偏移（秒），不在夏令时为 0
	 */
	public static int getDSTOffset() {
		TimeZone tz = TimeZone.getDefault();
		return tz.inDaylightTime(new java.util.Date()) ? tz.getDSTSavings() / 1000 : 0;
	}
}
