/*
 * Checks the date conversions of DateUtil and the zone offset from TimeZoneUtil against fixed
 * epoch values. Each test runs with the default zone set to UTC+8, and the previous zone is put
 * back afterwards.
 */
package com.alvalix.smart.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.alvalix.smart.R;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Date and time-zone conversions used for temporary keys, logs and lock clocks. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    /**
     * The default zone is JVM-wide, so it is saved here and restored in tearDown, leaving later
     * tests unaffected.
     */
    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        // Asia/Shanghai has no daylight saving, so each expected epoch value holds on any date.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void serverDateTextsBecomeEpochSeconds() {
        // 2024-03-05 08:30 in UTC+8 is 00:30 UTC.
        assertEquals(1709598600L, DateUtil.dateStrToSeconds("2024-03-05 08:30:00"));
        assertEquals(1709598600L, DateUtil.dateStrToSeconds("2024-03-05 08:30"));
        // Unparsable text and null both yield 0 rather than an exception.
        assertEquals(0L, DateUtil.dateStrToSeconds("not a date"));
        assertEquals(0L, DateUtil.dateStrToSeconds(null));
        assertEquals("2024-03-05 08:30", DateUtil.milliSecondToYmdHm(1709598600000L));
        assertEquals("03/05/2024 08:30:00", DateUtil.milliSecondToYmdHmsEn(1709598600000L));
    }

    @Test
    public void calendarMonthIsOneBased() {
        // 1709596800000 ms is 2024-03-05 00:00 UTC, which is 08:00 in UTC+8, so month 3 means
        // March and hour 8 is a local hour.
        assertEquals(1709596800000L, DateUtil.getCalendarMills(2024, 3, 5, 8));
        // Month 13 rolls over into January of the next year.
        assertEquals(DateUtil.getCalendarMills(2025, 1, 5, 8), DateUtil.getCalendarMills(2024, 13, 5, 8));
    }

    @Test
    public void dayHeaderReadsTodayYesterdayOrDate() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        assertEquals(context.getString(R.string.today), DateUtil.milliSecondToYmdStr(context, now, "x"));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Hour 0 puts the time early on yesterday's date, well clear of today's boundary.
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        assertEquals(context.getString(R.string.yesterday), DateUtil.milliSecondToYmdStr(context, yesterday.getTimeInMillis(), "x"));
        // 1577930400000 ms is 2020-01-02 10:00 in UTC+8, more than a day back, and the expected
        // text equals both that date and the third argument.
        assertEquals("2020-01-02", DateUtil.milliSecondToYmdStr(context, 1577930400000L, "2020-01-02"));
    }

    @Test
    public void lockClockOffsetIsTheZoneOffsetNow() {
        assertEquals(8 * 3600, TimeZoneUtil.getTimeZoneOffset());
        // Phoenix keeps UTC-7 all year, so -25200 s holds on any test date.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Phoenix"));
        assertEquals(-7 * 3600, TimeZoneUtil.getTimeZoneOffset());
    }
}
