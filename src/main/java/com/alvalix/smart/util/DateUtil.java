/*
 * Date and time conversions of the app's screens, all in the phone's time zone: millisecond
 * timestamps to display texts (year-month-day with or without time, an English month-first form,
 * time of day), a day header that reads "today" or "yesterday" for those two days and otherwise
 * the date, the server's date texts ("yyyy-MM-dd HH:mm:ss" or without seconds) to seconds, and a
 * calendar date with a 1-based month and an hour to milliseconds.
 */
package com.alvalix.smart.util;

import android.content.Context;

import com.alvalix.smart.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static String format(long milliSecond, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliSecond));
    }

    public static String milliSecondToYmdHms(long milliSecond) {
        return format(milliSecond, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 英文格式: 月/日/年 时:分:秒
     */
    public static String milliSecondToYmdHmsEn(long milliSecond) {
        return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH).format(new Date(milliSecond));
    }

    public static String milliSecondToYmdHm(long milliSecond) {
        return format(milliSecond, "yyyy-MM-dd HH:mm");
    }

    public static String milliSecondToYmd(long milliSecond) {
        return format(milliSecond, "yyyy-MM-dd");
    }

    public static String milliSecondToHms(long milliSecond) {
        return format(milliSecond, "HH:mm:ss");
    }

    /**
     * 日期标题: 今天、昨天, 其他日期返回dayStr
     *
     * @param milliSecond 该日期内的某一时刻
     * @param dayStr      该日期的 yyyy-MM-dd 文字
     */
    public static String milliSecondToYmdStr(Context context, long milliSecond, String dayStr) {
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(milliSecond);
        if (isSameDay(today, day)) {
            return context.getString(R.string.today);
        }
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDay(today, day)) {
            return context.getString(R.string.yesterday);
        }
        return dayStr;
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 服务器时间字符串("yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd HH:mm")转为秒, 无法解析时返回0
     */
    public static long dateStrToSeconds(String dateStr) {
        if (dateStr == null || dateStr.trim().isEmpty()) {
            return 0;
        }
        String text = dateStr.trim();
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            sdf.setLenient(false);
            try {
                Date date = sdf.parse(text);
                if (date != null) {
                    return date.getTime() / 1000;
                }
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    /**
     * @param month 月份, 1-12
     * @return 该日期该小时整点的毫秒时间
     */
    public static long getCalendarMills(int year, int month, int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, 0, 0);
        return calendar.getTimeInMillis();
    }
}
