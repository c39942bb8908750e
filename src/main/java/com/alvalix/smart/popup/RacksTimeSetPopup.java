/*
 * Builds a bottom sheet with three NumberPicker wheels for a validity period in days, hours and
 * minutes, and reports the chosen wheel indices through OnTimeResultListener. The constructor
 * fills the day and minute labels once. show inflates the layout, fills the hour labels, binds the
 * wheels, preselects the caller's values and then hands the view to the inherited show. A tap on
 * confirm_tv or v1 reads all three wheels, passes them to the listener if one is set, plays the
 * exit animation and closes. show must run before onClick, because the wheel fields and wheel_ll
 * are only assigned there.
 */
package com.alvalix.smart.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alvalix.smart.R;

// 设置有效时间
public class RacksTimeSetPopup extends CommonPopup implements View.OnClickListener {

    private Context mContext;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    /**
     * Day labels are offset by one: index 0 holds the forver string and index n holds n-1 followed
     * by the tian string. So 101 entries cover the forver entry plus 0–99, and a day wheel value
     * of 3 shows 2.
     */
    private String[] dayData = new String[101];
    private String[] hourData = new String[24];
    private String[] minuteData = new String[60];

    private View wheel_ll;

    private OnTimeResultListener onTimeResultListener;

    public RacksTimeSetPopup(Context context) {
        mContext = context;
        dayData[0] = mContext.getString(R.string.forver);
        for (int i = 0; i < 100; i++) {
            dayData[i + 1] = i + mContext.getString(R.string.tian);
        }
        for (int i = 0; i < 60; i++) {
            minuteData[i] = i + mContext.getString(R.string.minute);
        }
    }

    public void show(String names, int curval, int curhourval, int curminuteval) {
        View contentView = View.inflate(mContext, R.layout.popup_racks_set_time, null);

        wheel_ll = contentView.findViewById(R.id.wheel_ll);
        wheel_ll.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bottom_in));

        // 确认
        contentView.findViewById(R.id.confirm_tv).setOnClickListener(this);
        contentView.findViewById(R.id.v1).setOnClickListener(this);
        ((TextView) contentView.findViewById(R.id.title_tv)).setText(names);

        dayPicker = contentView.findViewById(R.id.dayPicker);
        hourPicker = contentView.findViewById(R.id.hourPicker);
        minutePicker = contentView.findViewById(R.id.minutePicker);

        for (int i = 0; i < 24; i++) {
            hourData[i] = i + mContext.getString(R.string.hour);
        }
        hourPicker.setDisplayedValues(hourData);
        hourPicker.setMaxValue(23);// 设置显示的最大值
        hourPicker.setMinValue(0);// 设置显示最小值
        hourPicker.setValue(curhourval);
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        dayPicker.setDisplayedValues(dayData);
        dayPicker.setMaxValue(100);// 设置显示的最大值
        dayPicker.setMinValue(0);// 设置显示最小值
        dayPicker.setValue(curval);
        dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        minutePicker.setDisplayedValues(minuteData);
        minutePicker.setMaxValue(59);// 设置显示的最大值
        minutePicker.setMinValue(0);// 设置显示最小值
        // Day index 1 means 0 days, so this combination would preselect a zero-length period. The
        // minute wheel starts at 1 instead, although the user can still turn it back to 0.
        if (curval == 1 && curhourval == 0 && curminuteval == 0) {
            minutePicker.setValue(1);
        } else {
            minutePicker.setValue(curminuteval);
        }
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        show(contentView);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_tv:
            case R.id.v1:
                if (onTimeResultListener != null) {
                    onTimeResultListener.timeResult(
                            dayPicker.getValue(),
                            hourPicker.getValue(),
                            minutePicker.getValue());
                }
                wheel_ll.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bottom_out));
                dismissPopupDelay();
                break;
            default:
                break;
        }
    }

    public void setOnTimeResultListener(OnTimeResultListener onTimeResultListener) {
        this.onTimeResultListener = onTimeResultListener;
    }

    public interface OnTimeResultListener {
        /**
         * day is the wheel index, not a count: 0 means the forver entry and n means n-1 days.
         */
        void timeResult(int day, int hour, int minute);
    }

}
