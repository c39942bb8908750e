/*
 * Stand-in for OnSeekChangeListener of IndicatorSeekBar 2.1.2 (com.warkiz.widget). onSeeking
 * reports each progress change, the other two the start and end of a drag.
 */
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
