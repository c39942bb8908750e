/*
 * Draws a bar meter of sound levels. onLayout works out how many bars fit across the width. Each
 * updateAmps call scales one raw level, appends it to the history and rebuilds every rectangle,
 * and onDraw paints them as white rounded shapes. updateAmps depends on onLayout having run, since
 * the bar count and the right edge come from the laid-out width.
 */
package com.alvalix.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.talrilia.smart.ble.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class AudioWaveView extends View {

    private List<Integer> amplitudes = new ArrayList<>();
    private List<RectF> spikes = new ArrayList<>();

    private Paint paintRead = new Paint();

    private float spikeWidth = 15;
    private float spikeGap = 10;

    private int viewWidth = 0;
    private int maxSpikes = 0;

    /**
     * Upper clamp for a scaled level and also the y of the bar centre line, so bars stay within y
     * 0 to 100.
     */
    private int maxAmp = 50;

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paintRead.setColor(Color.WHITE);
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        viewWidth = getWidth();
        // Each bar slot is spikeWidth plus spikeGap, 25 px, so a 1000 px wide view gives 40 bars;
        // the cast drops any partial slot.
        maxSpikes = (int) (viewWidth / (spikeWidth + spikeGap));

        Logger.d("sw: "+viewWidth+", maxSpikes: "+maxSpikes);
    }

    private void reset() {
        amplitudes.clear();
        spikes.clear();
        invalidate();
    }

    public void updateAmps(int amp) {
        Logger.d("amp: "+amp+", maxSpikes: "+maxSpikes);
        // Scaling by a third, clamping to 50 and flooring at 12 turns a raw 90 into 30, 300 into
        // 50 and 20 into 12, so even silence draws a short bar.
        amp = Math.min(amp / 3, maxAmp);
        if(amp < 12) {
            amp = 12;
        }
        amplitudes.add(amp);
        List<Integer> amps;

        if (amplitudes.size() > maxSpikes) {
            amps = amplitudes.subList(amplitudes.size() - maxSpikes, amplitudes.size());
        } else {
            amps = amplitudes;
        }
        RectF rectF;
        spikes.clear();
        // Bar i is placed 25 px times i left of the right edge, so the first entry of amps sits at
        // the right edge.
        for(int i=0;i < amps.size();i++){
            float centerY = maxAmp;
            // The two rectangles together cover centerY minus amp to centerY plus amp and overlap
            // 10 px on each side of the centre: with amp 30 the first spans y 20 to 60 and the
            // second 40 to 80.
            float top = centerY - amps.get(i);
            float bottom = top + amps.get(i);

            rectF = new RectF(viewWidth - (spikeWidth + spikeGap) * i,
                    top,
                    viewWidth - (spikeWidth + spikeGap) * i - spikeWidth, bottom + 10);
            RectF rectF2 = new RectF(viewWidth - (spikeWidth + spikeGap) * i,
                    centerY - 10,
                    viewWidth - (spikeWidth + spikeGap) * i - spikeWidth,  centerY+amps.get(i));
            spikes.add(rectF);
            spikes.add(rectF2);
        }
                Logger.d("spikes: "+spikes);

        // postInvalidate only schedules onDraw, and unlike invalidate it may be called from a
        // thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try{
            for(RectF rectF: spikes){
                canvas.drawRoundRect(rectF, 6, 6, paintRead);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
