/*
 * Stand-in for the EZUIKit time bar's TimerShaftRegionItem: one recorded stretch drawn on the
 * TimerShaftBar, from start to end, with a kind the bar can colour by.
 */
package com.ezuikit.open.timeshaftbar;

import java.util.Calendar;

public class TimerShaftRegionItem {

    private final Calendar startCalendar;
    private final Calendar endCalendar;
    private final int recordType;

    public TimerShaftRegionItem(Calendar startCalendar, Calendar endCalendar, int recordType) {
        this.startCalendar = startCalendar;
        this.endCalendar = endCalendar;
        this.recordType = recordType;
    }

    public Calendar getStartCalendar() {
        return startCalendar;
    }

    public Calendar getEndCalendar() {
        return endCalendar;
    }

    long getStartTime() {
        return startCalendar.getTimeInMillis();
    }

    public long getEndTime() {
        return endCalendar.getTimeInMillis();
    }
}
