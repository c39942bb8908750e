/*
 * Stand-in for listener.OnTimeSelectListener of Android-PickerView 4.1.9 (com.bigkoo.pickerview).
 * Receives the date confirmed in a TimePickerView and the view that confirmed it.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
