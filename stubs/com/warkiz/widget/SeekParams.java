/*
 * Stand-in for SeekParams of IndicatorSeekBar 2.1.2 (com.warkiz.widget): what onSeeking reports
 * about a progress change.
 */
package com.warkiz.widget;

public class SeekParams {
    public final IndicatorSeekBar seekBar;
    public final int progress;
    public final float progressFloat;
    public final boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar, float progressFloat, boolean fromUser) {
        this.seekBar = seekBar;
        this.progressFloat = progressFloat;
        this.progress = Math.round(progressFloat);
        this.fromUser = fromUser;
    }

    @Override
    public String toString() {
        return "SeekParams{progress=" + progress + ", fromUser=" + fromUser + "}";
    }
}
