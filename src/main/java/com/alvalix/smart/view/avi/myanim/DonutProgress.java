/*
 * Ring of the unlock button on the home screen. setInit draws the empty ring (ready to tap),
 * startProgress fills it steadily to almost full over a few seconds while the lock opens, and
 * setFinsh completes it at once.
 */
package com.alvalix.smart.view.avi.myanim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class DonutProgress extends View {

    /**
     * 开锁进度动画时长(毫秒)
     */
    private static final long OPENING_MILLIS = 5000;
    /**
     * The opening animation stops at 95 out of 100, so the ring stays short of full until
     * setFinsh.
     */
    private static final float OPENING_MAX = 95f;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * progress is a percentage, from 0 to 100, that onDraw turns into the sweep of the arc.
     */
    private float progress;
    private ValueAnimator animator;

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#E6E6E6"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#3C8CF0"));
    }

    public void setInit() {
        // The animator is cancelled first, so that its next update cannot overwrite the reset
        // progress.
        cancel();
        progress = 0;
        invalidate();
    }

    public void startProgress() {
        cancel();
        // The animation starts from the current progress, not from 0. Calling startProgress again
        // therefore continues from where the ring is, and the decelerate curve slows as it nears
        // 95.
        animator = ValueAnimator.ofFloat(progress, OPENING_MAX);
        animator.setDuration(OPENING_MILLIS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setFinsh() {
        cancel();
        // This jumps straight to 100 with no animation, after the running animator has been
        // cancelled.
        progress = 100;
        invalidate();
    }

    private void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the animator from updating a view that is no longer shown.
        cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float stroke = size / 18f;
        ringPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The full stroke is subtracted from the radius. For example, at size 180 the stroke is 10
        // and the radius 80, so the ring's outer edge sits at 85, inside the view's half-size of
        // 90.
        float radius = size / 2f - stroke;
        canvas.drawCircle(cx, cy, radius, ringPaint);
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc starts at the top (-90 degrees) and sweeps clockwise. For example, a progress of
        // 95 gives 342 degrees.
        canvas.drawArc(rect, -90, 360f * progress / 100f, false, arcPaint);
    }
}
