/*
 * Stand-in for IndicatorSeekBar 2.1.2 (com.warkiz.widget). A horizontal slider drawn in code: a
 * track, a filled part up to the thumb, tick marks and the thumb. Progress runs from min to max;
 * with a tick count of two or more a progress set or dragged snaps to the ticks, spread evenly
 * from min to max (a new range or tick count only keeps it inside min..max, as the library does). A drag
 * reports onStartTrackingTouch, onSeeking for every change and onStopTrackingTouch on release.
 * From XML it reads isb_min, isb_max, isb_progress and isb_ticks_count when the layout sets them.
 */
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {

    private float min = 0;
    private float max = 100;
    private float progress = 0;
    private int tickCount = 0;
    private OnSeekChangeListener listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean tracking;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF3F51B5);
        progressPaint.setStrokeWidth(2 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // Only these four attributes are read here; the library's other isb_ attributes, such as
        // colours, sizes and the indicator, are ignored.
        if (attrs != null) {
            min = attrFloat(attrs, "isb_min", min);
            max = attrFloat(attrs, "isb_max", max);
            tickCount = (int) attrFloat(attrs, "isb_ticks_count", tickCount);
            progress = attrFloat(attrs, "isb_progress", progress);
        }
        progress = fit(progress);
    }

    /**
     * Matches the attribute by name in any namespace and parses its raw text as a float. A
     * resource reference or any other non-number keeps the fallback, whereas the library resolves
     * references through its styled attributes.
     */
    private static float attrFloat(AttributeSet attrs, String name, float fallback) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                try {
                    return Float.parseFloat(attrs.getAttributeValue(i));
                } catch (NumberFormatException e) {
                    return fallback;
                }
            }
        }
        return fallback;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setProgress(float progress) {
        this.progress = fit(progress);
        invalidate();
    }

    public void setMax(float max) {
        this.max = Math.max(max, min);
        progress = Math.max(this.min, Math.min(this.max, progress));
        invalidate();
    }

    public void setMin(float min) {
        this.min = Math.min(min, max);
        progress = Math.max(this.min, Math.min(this.max, progress));
        invalidate();
    }

    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        invalidate();
    }

    /**
     * Keeps a value inside min..max and, with ticks, on the nearest tick.
     */
    private float fit(float value) {
        float v = Math.max(min, Math.min(max, value));
        if (tickCount >= 2 && max > min) {
            float step = (max - min) / (tickCount - 1);
            v = min + Math.round((v - min) / step) * step;
        }
        return v;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + 10 * density;
    }

    private float right() {
        return getWidth() - getPaddingRight() - 10 * density;
    }

    private float xOf(float value) {
        if (max <= min) {
            return left();
        }
        return left() + (right() - left()) * (value - min) / (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float thumbX = xOf(progress);
        canvas.drawLine(left(), cy, right(), cy, trackPaint);
        canvas.drawLine(left(), cy, thumbX, cy, progressPaint);
        if (tickCount >= 2 && max > min) {
            float step = (max - min) / (tickCount - 1);
            for (int i = 0; i < tickCount; i++) {
                float value = min + i * step;
                canvas.drawCircle(xOf(value), cy, 3 * density, value <= progress ? progressPaint : trackPaint);
            }
        }
        canvas.drawCircle(thumbX, cy, 8 * density, progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    seekTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        seekTo(event.getX());
                    }
                    if (listener != null) {
                        listener.onStopTrackingTouch(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        float width = right() - left();
        float ratio = width <= 0 ? 0 : (x - left()) / width;
        float value = fit(min + ratio * (max - min));
        if (value != progress) {
            progress = value;
            invalidate();
            if (listener != null) {
                listener.onSeeking(new SeekParams(this, progress, true));
            }
        }
    }
}
