/*
 * Formats epoch-millisecond times for display and parses "yyyy-MM-dd HH:mm:ss" strings. The
 * display form depends on whether the time falls today, yesterday or earlier. Two device settings
 * also shape it: the 24-hour setting and PhoneUtil.isCN, read through an application context
 * captured once when the class loads. Each formatter is built per call with the default locale and
 * time zone.
 */
package com.talrilia.smart.inner;

import android.content.Context;
import android.text.format.DateFormat;

import com.talrilia.smart.application.TalriLiaApplication;
import com.talrilia.smart.ble.util.Logger;
import com.talrilia.smart.util.PhoneUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtil {
	/**
	 * Captured at class initialisation, so the application context must already be available the
	 * first time DateUtil is touched.
	 */
	private static Context context = TalriLiaApplication.getAppContext();

	public static String milliSecondToDateString(long milliSecond) {
		long nowtime = System.currentTimeMillis();
		// Midnight is found by subtracting now's hour, minute and second. Now's milliseconds are
		// not subtracted, so at 14:05:30.250 temp becomes 00:00:00.250 today, a cutoff up to 999
		// ms after midnight.
		long temp = nowtime - (Long.parseLong(getHour(nowtime)) * 60 * 60 + Long.parseLong(getMinute(nowtime)) * 60
				+ Long.parseLong(getSecond(nowtime))) * 1000;// 今天零点的毫秒值
		String diff = "";
		String hour = millisecondToHour(milliSecond);
		if (milliSecond >= temp) {
			diff = "今天, " + hour;
		} else if (milliSecond < temp && milliSecond >= temp - 24 * 60 * 60 * 1000) {
			diff = "昨天, " + hour;// 昨天
		} else if (milliSecond < temp - 24 * 60 * 60 * 1000) {
			// The Chinese form builds year-month-day from unpadded fields, so single-digit months
			// and days keep one digit.
			if (PhoneUtil.isCN(context)) {
				diff = getYear(milliSecond) + "-" + getMonth(milliSecond) + "-" + getDay(milliSecond) + " " + hour;
			} else {
				// "%tb" gives the abbreviated month name of the default locale. A period is added
				// to every name except "May", which is not shortened.
				String month = String.format("%tb", new Date(milliSecond));
				if (!month.equals("May")) {
					month += ".";
				}
				String day = DateUtil.getDay(milliSecond);
				diff = hour + ", " + month + " " + day;
			}
		}
		return diff;
	}

	public static String getYear(long milliSecond) {
		SimpleDateFormat format = new SimpleDateFormat("y");
		return format.format(milliSecond);
	}

	public static String getMonth(long milliSecond) {
		SimpleDateFormat format = new SimpleDateFormat("M");
		return format.format(milliSecond);
	}

	public static String getDay(long milliSecond) {
		SimpleDateFormat format = new SimpleDateFormat("d");
		return format.format(milliSecond);
	}

	public static String getHour(long milliSecond) {
		SimpleDateFormat format = new SimpleDateFormat("HH");
		return format.format(milliSecond);
	}

	public static String getMinute(long milliSecond) {
		SimpleDateFormat format = new SimpleDateFormat("mm");
		return format.format(milliSecond);
	}

	public static String getSecond(long milliSecond) {
		SimpleDateFormat format = new SimpleDateFormat("ss");
		return format.format(milliSecond);
	}

	public static String millisecondToHour(long milliSecond) {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(milliSecond);
		String result = "";
		// The 24-hour setting wins. Otherwise Chinese puts the marker before the time and others
		// put it after.
		SimpleDateFormat df = DateFormat.is24HourFormat(context)
				? new SimpleDateFormat("HH:mm")
				: PhoneUtil.isCN(context)
				? new SimpleDateFormat("aahh:mm")
				: new SimpleDateFormat("hh:mm aa");
		result = df.format(calendar.getTime());
		// Replaces the first English AM or PM marker with its Chinese word. A marker already in
		// another language is left as it is.
		if (PhoneUtil.isCN(context)) {
			if (result.contains("AM")) {
				result = result.replaceFirst("AM", "上午");
			} else if (result.contains("PM")) {
				result = result.replaceFirst("PM", "下午");
			}
		}
		return result;
	}
	public static String milliSecondToString(long milliSecond){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return simpleDateFormat.format(milliSecond);
	}

	/**
	 * Returns epoch milliseconds, not seconds, for the given local time. On a parse failure it
	 * logs the error and returns 0.
	 */
	public static long dateStrToSeconds(String dateStr){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long result = 0;
		try {
			Date date = simpleDateFormat.parse(dateStr);
			result = date.getTime();
		} catch (ParseException e) {
			Logger.e("dateStrToMilliSecond()-e = " + e);
		}
		return result;
	}

	/**
	 * Keeps the first 10 digits of the epoch-millisecond string. For a 13-digit value that gives
	 * seconds, so 1700000000123 becomes "1700000000". A parse failure returns null.
	 */
	public static String getTime(String user_time) {
		String re_time = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d;
		try {
			d = sdf.parse(user_time);
			long l = d.getTime();
			String str = String.valueOf(l);
			re_time = str.substring(0, 10);
		} catch (ParseException e) {
		}
		return re_time;
	}

}
