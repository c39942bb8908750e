/*
 * Part of the Android-PickerView 4.1.9 stand-in: the settings a TimePickerBuilder collects and
 * hands to the TimePickerView it builds.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** year, month, day, hours, minutes, seconds */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String[] labels = new String[6];
    public int[] textXOffsets = new int[6];
    public String textContentCancel;
    public String textContentConfirm;
    public boolean isDialog;
    public Calendar startDate;
    public Calendar endDate;
}
