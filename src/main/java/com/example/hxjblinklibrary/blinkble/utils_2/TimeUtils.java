/*
 * Clock readings for frames: the current time in milliseconds, and the local zone's offset from
 * UTC at this moment (daylight saving included) in quarter hours, e.g. 32 for UTC+8, and a
 * time in milliseconds as local "yyyy-MM-dd HH:mm:ss" text.
 */
package com.example.hxjblinklibrary.blinkble.utils_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static int getTimeZoneWithDTSOffset() {
        return TimeZone.getDefault().getOffset(getNowMills()) / (15 * 60 * 1000);
    }

    public static String millis2String(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
