/*
 * Stand-in for picker.DateTimePicker of the WheelViews picker library (com.WheelViews). A bottom
 * dialog built in code with cancel and confirm buttons over five wheels (android.widget.NumberPicker)
 * - year, month, day, hour, minute - each followed by its label. Dates keep to the range set by
 * setDateRangeStart/End (months and days narrow at its ends, days follow the month length);
 * hours and minutes keep to the daily window of setTimeRangeStart/End. Confirm hands the values,
 * as zero-padded strings, to the OnYearMonthDayTimePickListener. The time mode given to the
 * constructor is the 24-hour one (3), the only one the app uses.
 */
package com.WheelViews.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class DateTimePicker {

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4;

    private final Activity activity;
    private boolean canceledOnTouchOutside = true;
    private boolean useWeight = false;
    private int topPadding = 0;
    private boolean resetWhileWheel = true;
    private String[] labels = new String[]{"", "", "", "", ""};
    private CharSequence cancelText;
    private CharSequence submitText;
    private OnYearMonthDayTimePickListener listener;

    /** date range, month 1-based */
    private int[] dateStart = {2010, 1, 1};
    private int[] dateEnd = {2030, 12, 31};
    private int[] timeStart = {0, 0};
    private int[] timeEnd = {23, 59};
    private final int[] values = new int[5];
    private final NumberPicker[] wheels = new NumberPicker[5];

    /**
     * This stub ignores timeMode and always builds 24-hour hour and minute wheels, whereas the
     * library's picker uses the mode to choose how the time wheels are shown.
     */
    public DateTimePicker(Activity activity, int timeMode) {
        this.activity = activity;
        Calendar now = Calendar.getInstance();
        values[YEAR] = now.get(Calendar.YEAR);
        values[MONTH] = now.get(Calendar.MONTH) + 1;
        values[DAY] = now.get(Calendar.DAY_OF_MONTH);
        values[HOUR] = now.get(Calendar.HOUR_OF_DAY);
        values[MINUTE] = now.get(Calendar.MINUTE);
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /**
     * true: the five wheels share the width equally.
     */
    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    /**
     * Space in pixels above the wheels.
     */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setDateRangeStart(int startYear, int startMonth, int startDay) {
        dateStart = new int[]{startYear, startMonth, startDay};
    }

    public void setDateRangeEnd(int endYear, int endMonth, int endDay) {
        dateEnd = new int[]{endYear, endMonth, endDay};
    }

    public void setTimeRangeStart(int startHour, int startMinute) {
        timeStart = new int[]{startHour, startMinute};
    }

    public void setTimeRangeEnd(int endHour, int endMinute) {
        timeEnd = new int[]{endHour, endMinute};
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        values[YEAR] = year;
        values[MONTH] = month;
        values[DAY] = day;
        values[HOUR] = hour;
        values[MINUTE] = minute;
    }

    /**
     * true: turning a wheel sets the wheels after it back to their first value; false: they keep
     * their value as far as the new range allows.
     */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setLabel(String yearLabel, String monthLabel, String dayLabel, String hourLabel, String minuteLabel) {
        labels = new String[]{yearLabel, monthLabel, dayLabel, hourLabel, minuteLabel};
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    public void setSubmitText(CharSequence submitText) {
        this.submitText = submitText;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setContentView(buildContent(dialog));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private View buildContent(final Dialog dialog) {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(activity, null, android.R.attr.borderlessButtonStyle);
        cancel.setText(cancelText != null ? cancelText : activity.getString(android.R.string.cancel));
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button submit = new Button(activity, null, android.R.attr.borderlessButtonStyle);
        submit.setText(submitText != null ? submitText : activity.getString(android.R.string.ok));
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onDateTimePicked(String.valueOf(values[YEAR]), two(values[MONTH]), two(values[DAY]),
                        two(values[HOUR]), two(values[MINUTE]));
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (44 * density)));
        bar.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (44 * density)));
        root.addView(bar);

        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, topPadding, 0, 0);
        for (int i = 0; i < 5; i++) {
            final int column = i;
            NumberPicker wheel = new NumberPicker(activity);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            if (column != YEAR) {
                wheel.setFormatter(DateTimePicker::two);
            }
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                values[column] = newVal;
                if (resetWhileWheel) {
                    for (int next = column + 1; next < 5; next++) {
                        values[next] = Integer.MIN_VALUE;
                    }
                }
                refresh();
            });
            wheels[column] = wheel;
            LinearLayout.LayoutParams lp = useWeight
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            row.addView(wheel, lp);
            if (labels[column] != null && labels[column].length() > 0) {
                TextView label = new TextView(activity);
                label.setText(labels[column]);
                row.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        root.addView(row);
        clampDate();
        refresh();
        return root;
    }

    /**
     * A selected date outside the date range moves to the nearer end of the range.
     */
    private void clampDate() {
        if (compareDate(dateStart) < 0) {
            System.arraycopy(dateStart, 0, values, YEAR, 3);
        } else if (compareDate(dateEnd) > 0) {
            System.arraycopy(dateEnd, 0, values, YEAR, 3);
        }
    }

    private int compareDate(int[] date) {
        for (int i = YEAR; i <= DAY; i++) {
            if (values[i] != date[i]) {
                return values[i] < date[i] ? -1 : 1;
            }
        }
        return 0;
    }

    private static String two(int value) {
        return String.format(Locale.getDefault(), "%02d", value);
    }

    /**
     * Narrows each wheel to what the ranges allow given the wheels before it, and keeps each
     * value in its wheel (a reset value goes to the wheel's first entry).
     */
    private void refresh() {
        int[] min = new int[5];
        int[] max = new int[5];
        boolean atStart = true;
        boolean atEnd = true;
        // date wheels: bounded by the date range at its ends
        int[] low = {0, 1, 1};
        for (int i = YEAR; i <= DAY; i++) {
            int top = i == MONTH ? 12 : 31;
            if (i == DAY) {
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[YEAR], values[MONTH] - 1, 1);
                top = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            if (i == YEAR) {
                min[i] = dateStart[0];
                max[i] = Math.max(dateStart[0], dateEnd[0]);
            } else {
                min[i] = atStart ? Math.max(low[i], dateStart[i]) : low[i];
                max[i] = Math.max(min[i], atEnd ? Math.min(top, dateEnd[i]) : top);
            }
            values[i] = values[i] == Integer.MIN_VALUE ? min[i] : Math.max(min[i], Math.min(max[i], values[i]));
            atStart = atStart && values[i] == dateStart[i];
            atEnd = atEnd && values[i] == dateEnd[i];
        }
        // time wheels: the same daily window on every date
        min[HOUR] = timeStart[0];
        max[HOUR] = Math.max(timeStart[0], timeEnd[0]);
        values[HOUR] = values[HOUR] == Integer.MIN_VALUE ? min[HOUR] : Math.max(min[HOUR], Math.min(max[HOUR], values[HOUR]));
        min[MINUTE] = values[HOUR] == timeStart[0] ? timeStart[1] : 0;
        max[MINUTE] = Math.max(min[MINUTE], values[HOUR] == timeEnd[0] ? timeEnd[1] : 59);
        values[MINUTE] = values[MINUTE] == Integer.MIN_VALUE ? min[MINUTE] : Math.max(min[MINUTE], Math.min(max[MINUTE], values[MINUTE]));

        for (int i = 0; i < 5; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            wheel.setDisplayedValues(null);
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            wheel.setValue(values[i]);
        }
    }
}
