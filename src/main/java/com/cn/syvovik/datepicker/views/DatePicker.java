/*
 * Month calendar for picking a day: a title with the year and month between buttons for the
 * previous and next month, a row of weekday names, and the days of the month in a 6 x 7 grid
 * (weeks start on Sunday). setDate chooses the month shown (1-based month). In SINGLE mode a tap on
 * a day reports it to the OnDatePickedListener as "year-month-day" without leading zeros, e.g.
 * "2018-3-5"; in NONE mode taps are ignored. The festival, holiday and deferred markings of the
 * original widget are not drawn, so their switches only record the choice.
 */
package com.cn.syvovik.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.syvovik.datepicker.cons.DPMode;
import com.cn.syvovik.datepicker.utils.DataUtils;
import com.cn.syvovik.datepicker.utils.MeasureUtil;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * The only constructor takes just a Context, so the picker is created in code rather than inflated
 * from a layout.
 */
public class DatePicker extends LinearLayout {

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    private final TextView titleTv;
    private final GridLayout dayGrid;
    private int year;
    /**
     * year holds the shown year and month the shown month, from 1 to 12. The day click handlers
     * read both when a tap happens.
     */
    private int month;
    /**
     * Only NONE blocks the report. MULTIPLE reports each tapped day in the same way SINGLE does.
     */
    private DPMode mode = DPMode.SINGLE;
    private OnDatePickedListener onDatePickedListener;
    private boolean festivalDisplay = true;
    private boolean holidayDisplay = true;
    private boolean deferredDisplay = true;

    public DatePicker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = MeasureUtil.dp2px(context, 8);
        setPadding(padding, padding, padding, padding);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = headerButton(context, "<");
        titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        TextView next = headerButton(context, ">");
        // The previous and next buttons are each 48dp wide, and the title takes the remaining
        // width.
        header.addView(prev, new LayoutParams(MeasureUtil.dp2px(context, 48), LayoutParams.WRAP_CONTENT));
        header.addView(titleTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next, new LayoutParams(MeasureUtil.dp2px(context, 48), LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        prev.setOnClickListener(v -> moveMonth(-1));
        next.setOnClickListener(v -> moveMonth(1));

        GridLayout weekRow = new GridLayout(context);
        weekRow.setColumnCount(7);
        // getShortWeekdays is indexed by the Calendar constants 1 to 7, and its slot 0 is unused,
        // which is why the loop runs from SUNDAY to SATURDAY.
        String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
            weekRow.addView(cell(context, weekdays[i], Color.GRAY), cellParams());
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        dayGrid = new GridLayout(context);
        dayGrid.setColumnCount(7);
        // A height of 0 with weight 1 lets the day grid take all the height left below the header
        // and weekday rows.
        addView(dayGrid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        Calendar now = Calendar.getInstance();
        // The picker opens on the current month. Calendar.MONTH counts from 0, so 1 is added to
        // match setDate.
        setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    private static TextView headerButton(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        return tv;
    }

    private static TextView cell(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = MeasureUtil.dp2px(context, 6);
        tv.setPadding(0, pad, 0, pad);
        return tv;
    }

    private static GridLayout.LayoutParams cellParams() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        // Weight 1 in both directions with a width of 0 makes the seven columns share the width
        // equally.
        params.width = 0;
        return params;
    }

    /**
     * @param month 月份, 1-12
     */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        // The title shows the numbers with no zero padding. For example, setDate(2018, 3) shows
        // "2018-3".
        titleTv.setText(year + "-" + month);
        // Every setDate call rebuilds the whole day grid for the new month.
        buildDays();
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        this.onDatePickedListener = onDatePickedListener;
    }

    public void setFestivalDisplay(boolean festivalDisplay) {
        this.festivalDisplay = festivalDisplay;
    }

    public void setHolidayDisplay(boolean holidayDisplay) {
        this.holidayDisplay = holidayDisplay;
    }

    public void setDeferredDisplay(boolean deferredDisplay) {
        this.deferredDisplay = deferredDisplay;
    }

    /**
     * Day 1 is used so that adding months never overflows a short month. For example, moveMonth(1)
     * from 2018-12 gives 1 January 2019, so setDate(2019, 1), and moveMonth(-1) from there goes
     * back to 2018-12.
     */
    private void moveMonth(int delta) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        calendar.add(Calendar.MONTH, delta);
        setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * @return 该月的 6 行 7 列日期, 不属于该月的格子为空字符串
     */
    public static String[][] monthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() removes the current time fields, so only the year, month and day set next affect
        // the result.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // offset is the number of blank cells before day 1, from 0 when the 1st is a Sunday to 6
        // when it is a Saturday. For example, 1 March 2018 is a Thursday, so offset is 4.
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // getActualMaximum gives the true length of the month, so February has 28 or 29 days as
        // the year requires.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Forty-two cells are enough for any month, since the largest case is 6 blank cells plus
        // 31 days, which is 37. For March 2018, cell 4 holds "1", cell 34 holds "31", and cells 35
        // to 41 are empty.
        String[] flat = new String[42];
        for (int i = 0; i < flat.length; i++) {
            int day = i - offset + 1;
            flat[i] = day >= 1 && day <= days ? String.valueOf(day) : "";
        }
        return DataUtils.arraysConvert(flat, 6, 7);
    }

    private void buildDays() {
        // The previous month's cells and their click handlers are removed before the new month's
        // cells are added.
        dayGrid.removeAllViews();
        String[][] days = monthDays(year, month);
        Context context = getContext();
        for (String[] week : days) {
            // The cell's own day string is captured in the handler, while year and month are read
            // from the fields at tap time. Because the grid is rebuilt on every setDate, these
            // always belong to the month shown.
            for (final String day : week) {
                TextView tv = cell(context, day, Color.BLACK);
                // Empty filler cells get no click handler, so a tap on them reports nothing.
                if (!day.isEmpty()) {
                    tv.setOnClickListener(v -> {
                        if (mode == DPMode.NONE) {
                            return;
                        }
                        // With no listener set, a tap on a day does nothing.
                        if (onDatePickedListener != null) {
                            onDatePickedListener.onDatePicked(year + "-" + month + "-" + day);
                        }
                    });
                }
                dayGrid.addView(tv, cellParams());
            }
        }
    }
}
