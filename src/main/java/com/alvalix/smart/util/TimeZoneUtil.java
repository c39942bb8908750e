/*
 * The phone's offset from UTC in seconds at this moment, daylight saving included; added to UTC
 * seconds it gives the local wall-clock time that locks are set to.
 */
package com.alvalix.smart.util;

import java.util.TimeZone;

public class TimeZoneUtil {

    public static int getTimeZoneOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
    }
}
