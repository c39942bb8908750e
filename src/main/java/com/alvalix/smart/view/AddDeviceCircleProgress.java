/*
 * Round progress of the add-device screens: a grey ring, a blue arc for the progress, the device's
 * picture in the middle and the percentage under it. setProgress(target, seconds) moves the
 * progress smoothly from where it is to the target over that many seconds (0 jumps at once);
 * setFixedProgress and setTextLong set it at once (the latter used to reset to 0);
 * stopAnimation freezes it where it is.
 */
package com.alvalix.smart.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

public class AddDeviceCircleProgress extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Current progress from 0 to 100, a float so animation can step between whole percents; onDraw
     * shows it truncated, e.g. 99.7 as 99%.
     */
    private float progress;
    private Drawable deviceImage;
    /**
     * The running animation, or null; at most one runs, because every setter stops the previous
     * one first.
     */
    private ValueAnimator animator;

    public AddDeviceCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#E6E6E6"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#3C8CF0"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param target  目标进度 0-100
     * @param seconds 动画时长(秒), 0 表示立即
     */
    public void setProgress(int target, int seconds) {
        // Cancelling leaves progress at its last animated value, so the new animation starts from
        // where the bar stands.
        stopAnimation();
        float to = clamp(target);
        if (seconds <= 0) {
            setCurrent(to);
            return;
        }
        // Linear from the current value: e.g. at 30, setProgress(90, 6) moves from 30 to 90 over
        // 6000 ms, 10 percent a second.
        animator = ValueAnimator.ofFloat(progress, to);
        animator.setDuration(seconds * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> setCurrent((float) a.getAnimatedValue()));
        animator.start();
    }

    public void setFixedProgress(long value) {
        stopAnimation();
        setCurrent(clamp(value));
    }

    public void setFixedProgress(int value) {
        setFixedProgress((long) value);
    }

    /**
     * Same as setFixedProgress(value), so it also stops any running animation.
     */
    public void setTextLong(int value) {
        setFixedProgress(value);
    }

    public void updateDeviceImage(int resId) {
        // A resource id of 0 removes the picture, and the percentage then moves back to its
        // position just below the centre.
        deviceImage = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }


    private void setCurrent(float value) {
        progress = value;
        invalidate();
    }

    /**
     * Limits to 0..100: clamp(150) gives 100 and clamp(-5) gives 0. int arguments widen to long.
     */
    private static float clamp(long value) {
        return Math.max(0, Math.min(100, value));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animation so it no longer updates a view that has left the window.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // Ring width and radius follow the smaller side: for 200 px, stroke 10 and radius 90, so
        // the stroke's outer edge stays 5 px inside the view.
        float stroke = size / 20f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - stroke;
        ringPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Starts at -90 degrees (the top) and sweeps clockwise by 3.6 degrees per percent, e.g. 25
        // gives 90 degrees, a quarter of the ring.
        canvas.drawArc(arcRect, -90, 360f * progress / 100f, false, arcPaint);

        float textY = cy + size / 8f;
        if (deviceImage != null) {
            // With radius 90, half is 40 and the picture spans cy-56 to cy+24, a little above
            // centre; the text then moves down to cy+54.
            int half = (int) (radius * 0.45f);
            deviceImage.setBounds((int) cx - half, (int) (cy - half * 1.4f), (int) cx + half, (int) (cy + half * 0.6f));
            deviceImage.draw(canvas);
            textY = cy + radius * 0.6f;
        }
        textPaint.setTextSize(size / 9f);
        canvas.drawText((int) progress + "%", cx, textY, textPaint);
    }
}
