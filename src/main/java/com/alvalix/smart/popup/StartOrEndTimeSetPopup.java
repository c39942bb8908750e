/*
 * Shows a bottom sheet with year, month, day and hour wheels and reports the chosen moment through
 * OnTimeResultListener. The year list is fixed at construction to ten consecutive years starting
 * at the current calendar year, held in startYear. Every wheel works on zero-based indices into
 * its label array, so show converts the caller's values to indices and onClick converts them back.
 * Changing the year or month calls onValueChange, which resizes the day wheel to that month's
 * length using getDaysInYm and isLeapYear.
 */
package com.alvalix.smart.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.NumberPicker;

import com.alvalix.smart.R;

import java.util.Calendar;

// 设置开始或结束的有效时间
public class StartOrEndTimeSetPopup extends CommonPopup implements View.OnClickListener,
        NumberPicker.OnValueChangeListener {

    private Context mContext;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;

    private String[] yearData = new String[10];
    private String[] monthData = new String[12];
    private String[] dayData = new String[31];
    private String[] hourData = new String[24];

    /**
     * Base for converting between years and year wheel indices. It is set only in the constructor.
     */
    private int startYear;

    private View wheel_ll;

    private OnTimeResultListener onTimeResultListener;

    public StartOrEndTimeSetPopup(Context context) {
        mContext = context;

        Calendar calendar = Calendar.getInstance();
        startYear = calendar.get(Calendar.YEAR);
        for (int i = 0; i < 10; i++) {
            yearData[i] = startYear + i + "";
        }
        for (int i = 0; i < 12; i++) {
            monthData[i] = (i + 1) + "";
        }
        for (int i = 0; i < 31; i++) {
            dayData[i] = (i + 1) + "";
        }
        for (int i = 0; i < 24; i++) {
            hourData[i] = i + "";
        }
    }

    public void show(int year, int month, int day, int hour) {
        // Any argument outside these bounds resets all four values to month 1, day 1, hour 0 of
        // startYear, rather than correcting only the bad field.
        if (year > (startYear + 9) || year < startYear || month > 12 || month < 1 || day > 31 || day < 1
                || hour > 23 || hour < 0) {
            year = startYear;
            month = 1;
            day = 1;
            hour = 0;
        }

        View contentView = View.inflate(mContext, R.layout.popup_set_start_or_end_time, null);

        wheel_ll = contentView.findViewById(R.id.wheel_ll);
        wheel_ll.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bottom_in));

        contentView.findViewById(R.id.cancel_tv).setOnClickListener(this);
        contentView.findViewById(R.id.confirm_tv).setOnClickListener(this);
        contentView.findViewById(R.id.v1).setOnClickListener(this);

        yearPicker = contentView.findViewById(R.id.yearPicker);
        monthPicker = contentView.findViewById(R.id.monthPicker);
        dayPicker = contentView.findViewById(R.id.dayPicker);
        hourPicker = contentView.findViewById(R.id.hourPicker);

        yearPicker.setDisplayedValues(yearData);
        yearPicker.setMaxValue(9);// 设置显示的最大值
        yearPicker.setMinValue(0);// 设置显示最小值
        // Wheel values are indices. With startYear Y, year Y+2 is index 2, month 3 is index 2 and
        // day 15 is index 14. hour needs no offset because hourData starts at 0.
        yearPicker.setValue(year - startYear);
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Only year and month get this listener, since only they change the month's length.
        yearPicker.setOnValueChangedListener(this);

        monthPicker.setDisplayedValues(monthData);
        monthPicker.setMaxValue(11);// 设置显示的最大值
        monthPicker.setMinValue(0);// 设置显示最小值
        monthPicker.setValue(month - 1);
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        monthPicker.setOnValueChangedListener(this);

        dayPicker.setDisplayedValues(dayData);
        // The maximum index is the month length minus one. For month 4 it is 29, so the last label
        // shown is 30.
        dayPicker.setMaxValue(getDaysInYm(year, month) - 1);// 设置显示的最大值
        dayPicker.setMinValue(0);// 设置显示最小值
        dayPicker.setValue(day - 1);
        dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        hourPicker.setDisplayedValues(hourData);
        hourPicker.setMaxValue(23);// 设置显示的最大值
        hourPicker.setMinValue(0);// 设置显示最小值
        hourPicker.setValue(hour);
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        show(contentView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_tv:
                if (onTimeResultListener != null) {
                    // Indices are turned back into values: year index 2 gives startYear + 2, month
                    // index 0 gives 1, and day index 14 gives 15.
                    onTimeResultListener.timeResult(startYear + yearPicker.getValue(),
                            monthPicker.getValue() + 1, dayPicker.getValue() + 1, hourPicker.getValue());
                }
                // 继续执行关闭
            case R.id.cancel_tv:
            // cancel_tv and v1 close the sheet without calling the listener.
            case R.id.v1:
                wheel_ll.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bottom_out));
                dismissPopupDelay();
                break;
            default:
                break;
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Both wheels are read directly instead of using newVal, because the length depends on
        // year and month together, whichever one moved. For example, with month 2 selected, moving
        // to a leap year raises the day maximum from index 27 to 28.
        int year = startYear + yearPicker.getValue();
        int month = monthPicker.getValue() + 1;
        dayPicker.setDisplayedValues(dayData);
        dayPicker.setMaxValue(getDaysInYm(year, month) - 1);// 设置显示的最大值为当月天数
        dayPicker.setMinValue(0);// 设置显示最小值
        dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Returns the day count of month m in year y. Any m outside 1–12 falls through to 0, but
     * callers only pass 1–12, since month comes from the validated argument or a month index plus
     * one.
     */
    private int getDaysInYm(int y, int m) {
        int days = 0;
        switch (m) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:

                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                if (isLeapYear(y)) {
                    days = 29;
                } else {
                    days = 28;
                }
                break;
        }
        return days;
    }

    private boolean isLeapYear(int y) {
        // Divisible by 4 but not by 100, or divisible by 400. So y = 8 is leap, y = 300 is not,
        // and y = 400 is.
        if ((y % 4 == 0 && y % 100 != 0) || (y % 400 == 0)) {
            return true;
        } else {
            return false;
        }
    }

    public void setOnTimeResultListener(OnTimeResultListener onTimeResultListener) {
        this.onTimeResultListener = onTimeResultListener;
    }

    public interface OnTimeResultListener {
        void timeResult(int year, int month, int day, int hour);
    }

}
