/*
 * Stand-in for the EZUIKit time bar (TimerShaftBar), drawn in code: a time axis that scrolls
 * under a fixed centre line, showing VISIBLE_SPAN_MILLIS across its width, with ticks every ten
 * minutes, labelled hours, and the recorded regions as filled bands. The time under the centre
 * line is the play time. Setting the play calendar moves the axis, except while the user drags.
 * A touch reports onTimerShaftBarDown; dragging scrolls the axis; lifting the finger reports the
 * new time through onTimerShaftBarPosChanged, and the bar then stays where it was dropped until
 * setRefereshPlayTimeWithPlayer says the player is playing from there, after which the play
 * calendar moves it again.
 */
package com.ezuikit.open.timeshaftbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimerShaftBar extends View {

    static final long VISIBLE_SPAN_MILLIS = 2 * 3_600_000L;
    private static final long TICK_MILLIS = 600_000L;
    private static final long HOUR_MILLIS = 3_600_000L;

    public interface TimerShaftBarListener {
        void onTimerShaftBarPosChanged(Calendar playCalendar);

        void onTimerShaftBarDown();
    }

    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint regionPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<TimerShaftRegionItem> items = new ArrayList<>();
    private TimerShaftBarListener listener;
    private long playTime = System.currentTimeMillis();
    private boolean dragging;
    /** After a drop the bar waits for setRefereshPlayTimeWithPlayer before following the player. */
    private boolean waitingForPlayer;
    private float lastX;

    public TimerShaftBar(Context context) {
        this(context, null);
    }

    public TimerShaftBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(density);
        regionPaint.setColor(Color.argb(160, 66, 133, 244));
        linePaint.setColor(Color.rgb(255, 87, 34));
        linePaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTimerShaftLayoutListener(TimerShaftBarListener listener) {
        this.listener = listener;
    }

    /** New regions (a new search) also end any wait for the player after a drop. */
    public void setTimeShaftItems(ArrayList<TimerShaftRegionItem> items) {
        waitingForPlayer = false;
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        invalidate();
    }

    public void setPlayCalendar(Calendar calendar) {
        if (calendar == null || dragging || waitingForPlayer) {
            return;
        }
        playTime = calendar.getTimeInMillis();
        invalidate();
    }

    public void setRefereshPlayTimeWithPlayer() {
        waitingForPlayer = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onTimerShaftBarDown();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (getWidth() > 0) {
                    playTime -= (long) ((event.getX() - lastX) * VISIBLE_SPAN_MILLIS / getWidth());
                    lastX = event.getX();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                waitingForPlayer = true;
                performClick();
                if (listener != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(playTime);
                    listener.onTimerShaftBarPosChanged(calendar);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float perMilli = width / (float) VISIBLE_SPAN_MILLIS;
        long left = playTime - VISIBLE_SPAN_MILLIS / 2;
        long right = left + VISIBLE_SPAN_MILLIS;
        float bandTop = height * 0.45f;
        for (TimerShaftRegionItem item : items) {
            long start = Math.max(item.getStartTime(), left);
            long end = Math.min(item.getEndTime(), right);
            if (start < end) {
                canvas.drawRect((start - left) * perMilli, bandTop, (end - left) * perMilli, height, regionPaint);
            }
        }
        canvas.drawLine(0, bandTop, width, bandTop, axisPaint);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(left);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) / 10 * 10);
        for (long t = calendar.getTimeInMillis(); t <= right; t += TICK_MILLIS) {
            float x = (t - left) * perMilli;
            calendar.setTimeInMillis(t);
            boolean hour = calendar.get(Calendar.MINUTE) == 0;
            canvas.drawLine(x, bandTop, x, bandTop + (hour ? height * 0.3f : height * 0.15f), axisPaint);
            if (hour) {
                canvas.drawText(String.format(Locale.US, "%02d:00", calendar.get(Calendar.HOUR_OF_DAY)),
                        x, bandTop - textPaint.getTextSize() * 0.4f, textPaint);
            }
        }
        canvas.drawLine(width / 2f, 0, width / 2f, height, linePaint);
        calendar.setTimeInMillis(playTime);
        canvas.drawText(String.format(Locale.US, "%02d:%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)),
                width / 2f, textPaint.getTextSize(), textPaint);
    }
}
