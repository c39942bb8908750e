/*
 * Spinning "busy" wheel of twelve spokes, the brightest one moving round while start() has been
 * called and not yet stop(). It hides while stopped.
 */
package com.alvalix.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class UIActivityIndicatorView extends View {

    private static final int SPOKES = 12;
    private static final long STEP_MILLIS = 80;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * running decides whether tick schedules itself again. step, from 0 to 11, is the index of the
     * brightest spoke.
     */
    private boolean running;
    private int step;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The step wraps from 11 back to 0, so the bright spoke keeps circling.
            step = (step + 1) % SPOKES;
            invalidate();
            // Checking running here means that a tick already executing when stop() is called does
            // not post another one.
            if (running) {
                postDelayed(this, STEP_MILLIS);
            }
        }
    };

    public UIActivityIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void start() {
        setVisibility(VISIBLE);
        // Repeated start calls do not add extra ticks. Together with removeCallbacks, this keeps
        // at most one tick queued.
        if (!running) {
            running = true;
            removeCallbacks(tick);
            postDelayed(tick, STEP_MILLIS);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
        setVisibility(GONE);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow drops the queued tick but leaves running true, so the spinning
        // starts again here when the view is reattached.
        if (running) {
            removeCallbacks(tick);
            postDelayed(tick, STEP_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // Before layout the size is 0, and there is nothing to draw.
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = size / 2f;
        float inner = outer * 0.5f;
        paint.setStrokeWidth(size / 12f);
        for (int i = 0; i < SPOKES; i++) {
            // age is how many steps a spoke lies behind the brightest one. For example, with step
            // 3, spoke 3 has age 0 and spoke 4 has age (3 - 4 + 12) % 12 = 11.
            int age = (step - i + SPOKES) % SPOKES;
            // Alpha falls from 255 at age 0 to 255 - 11 * 200 / 12 = 255 - 183 = 72 at age 11,
            // using integer division.
            paint.setAlpha(255 - age * 200 / SPOKES);
            double angle = 2 * Math.PI * i / SPOKES;
            float sin = (float) Math.sin(angle);
            float cos = (float) Math.cos(angle);
            // The angle is measured from the top and increases clockwise, because x uses sin and y
            // subtracts cos. Each spoke is drawn inward from outer minus size/24, which is half
            // the stroke width of size/12, so the round caps stay inside the view.
            canvas.drawLine(cx + inner * sin, cy - inner * cos, cx + (outer - size / 24f) * sin, cy - (outer - size / 24f) * cos, paint);
        }
    }
}
