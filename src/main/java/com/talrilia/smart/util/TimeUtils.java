/*
 * Time helpers for the screens and the BLE stack: now in milliseconds, milliseconds to and from
 * text in a few fixed patterns, flooring a time to a whole hour or day of the local clock, time
 * spans in a chosen unit, and the local zone offset (with DST) in the quarter-hour units the
 * locks expect.
 */
package com.talrilia.smart.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

	private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
	private static final String SHORT_PATTERN = "yyyy-MM-dd HH:mm";

	private static SimpleDateFormat defaultFormat() {
		return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());
	}

	public static long getNowMills() {
		return System.currentTimeMillis();
	}

	public static String getNowString() {
		return millis2String(getNowMills());
	}

	/**
	 * yyyy-MM-dd HH:mm:ss
	 */
	public static String millis2String(long millis) {
		return millis2String(millis, defaultFormat());
	}

	public static String millis2String(long millis, SimpleDateFormat format) {
		return format.format(new Date(millis));
	}

	/**
	 * yyyy-MM-dd HH:mm
	 */
	public static String millis2StringShort(long millis) {
		return millis2String(millis, new SimpleDateFormat(SHORT_PATTERN, Locale.getDefault()));
	}

	public static Date millis2Date(long millis) {
		return new Date(millis);
	}

	public static String date2String(Date date) {
		return defaultFormat().format(date);
	}

	/**
	 * 解析失败返回 -1
	 */
	public static long string2Millis(String time, SimpleDateFormat format) {
		try {
			return format.parse(time).getTime();
		} catch (ParseException | NullPointerException e) {
			return -1;
		}
	}

	/**
	 * 按本地时间把 millis 向下取整到 unit 的整数倍，如 3600000 取整点，86400000 取当天 0 点
	 */
	public static long getFormatMills(long millis, long unit) {
		long offset = TimeZone.getDefault().getOffset(millis);
		long local = millis + offset;
		return local - Math.floorMod(local, unit) - offset;
	}

	/**
	 * (millis1 - millis2) / unit
	 */
	public static long getTimeSpan(long millis1, long millis2, int unit) {
		return (millis1 - millis2) / unit;
	}

	/**
	 * (millis - now) / unit
	 */
	public static long getTimeSpanByNow(long millis, int unit) {
		return getTimeSpan(millis, getNowMills(), unit);
	}

	/**
	 * 把两时间之差写成"天小时分钟秒毫秒"，最多 precision 个单位，如 "1分钟3秒"
	 */
	public static String getFitTimeSpan(long millis1, long millis2, int precision) {
		long span = Math.abs(millis1 - millis2);
		if (precision <= 0 || span == 0) {
			return "0毫秒";
		}
		String[] units = {"天", "小时", "分钟", "秒", "毫秒"};
		long[] sizes = {86400000L, 3600000L, 60000L, 1000L, 1L};
		StringBuilder sb = new StringBuilder();
		if (millis1 < millis2) {
			sb.append("-");
		}
		int used = 0;
		for (int i = 0; i < sizes.length && used < precision; i++) {
			if (span >= sizes[i]) {
				long n = span / sizes[i];
				span -= n * sizes[i];
				sb.append(n).append(units[i]);
				used++;
			}
		}
		return sb.toString();
	}

	/**
	 * 秒数写成 mm:ss，如 75 -> "01:15"
	 */
	public static String formatDurationMin(int seconds) {
		if (seconds < 0) {
			seconds = 0;
		}
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	/**
	 * 当前时区（含夏令时）相对 UTC 的偏移，以 15 分钟为单位，如东八区为 32
	 */
	public static int getTimeZoneWithDTSOffset() {
		int offsetMillis = TimeZone.getDefault().getOffset(getNowMills());
		return offsetMillis / (15 * 60 * 1000);
	}
}
