/*
 * Stand-in for style.ChasingDots of Android-SpinKit 1.4.0 (com.github.ybq.android.spinkit). An
 * animated Drawable for ProgressBar.setIndeterminateDrawable: two dots at opposite ends of a
 * circle that turns while each dot grows and shrinks in turn. setColor sets the dots' colour,
 * setScale their size relative to the bounds, start runs the animation.
 */
package com.github.ybq.android.spinkit.style;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public class ChasingDots extends Drawable implements Animatable {

    private static final long DURATION = 2000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float scale = 1f;
    /** 0..1 through one turn */
    private float fraction;
    private ValueAnimator animator;

    public ChasingDots() {
        paint.setColor(0xFFFFFFFF);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidateSelf();
        });
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height()) * scale;
        if (size <= 0) {
            return;
        }
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float maxDot = size * 0.3f;
        float orbit = size / 2f - maxDot;
        canvas.save();
        canvas.rotate(360f * fraction, cx, cy);
        // each dot swells and shrinks twice a turn, half a beat apart
        double phase = 2 * Math.PI * (fraction * 2);
        float r1 = maxDot * (float) (0.5 - 0.5 * Math.cos(phase));
        float r2 = maxDot * (float) (0.5 + 0.5 * Math.cos(phase));
        canvas.drawCircle(cx, cy - orbit, r1, paint);
        canvas.drawCircle(cx, cy + orbit, r2, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
