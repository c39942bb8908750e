/*
 * Loading animation of the home screen: three dots that pulse one after another while the view is
 * shown. show/hide switch it at once; smoothToShow/smoothToHide fade it in or out.
 */
package com.alvalix.smart.view.avi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AVLoadingIndicatorView extends View {

    private static final long FADE_MILLIS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator pulse;
    /**
     * phase is the pulse cycle position, from 0 to 1, written by the pulse animator and read by
     * onDraw.
     */
    private float phase;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3C8CF0"));
    }

    public void show() {
        // Cancelling stops any running fade. A fade-out's end action does not run when it is
        // cancelled, so an earlier smoothToHide cannot hide the view after show.
        animate().cancel();
        setAlpha(1f);
        setVisibility(VISIBLE);
        startPulse();
    }

    public void hide() {
        animate().cancel();
        stopPulse();
        setVisibility(GONE);
    }

    public void smoothToShow() {
        animate().cancel();
        // Alpha is only reset to 0 when the view is not already visible. A call made during a
        // fade-out therefore fades back in from the current alpha instead of jumping to 0.
        if (getVisibility() != VISIBLE) {
            setAlpha(0f);
            setVisibility(VISIBLE);
        }
        startPulse();
        animate().alpha(1f).setDuration(FADE_MILLIS).start();
    }

    public void smoothToHide() {
        animate().cancel();
        // The pulse stops and the view becomes GONE only when the fade ends. A show or
        // smoothToShow in between cancels the fade, and this end action then never runs.
        animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction(() -> {
            stopPulse();
            setVisibility(GONE);
        }).start();
    }

    private void startPulse() {
        // Returning early keeps a second animator from replacing a running one while the first
        // keeps running.
        if (pulse != null && pulse.isRunning()) {
            return;
        }
        // One cycle lasts 900ms, runs linearly and repeats until stopPulse cancels it.
        pulse = ValueAnimator.ofFloat(0f, 1f);
        pulse.setDuration(900);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setInterpolator(new LinearInterpolator());
        pulse.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        pulse.start();
    }

    private void stopPulse() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow cancels the pulse, so a view that is still visible restarts it when
        // attached again.
        if (getVisibility() == VISIBLE) {
            startPulse();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPulse();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // The view is split into three columns of width w/6 * 2. For example, with w = 300 and h =
        // 60 the radius is min(50, 30) * 0.8 = 24.
        float radius = Math.min(w / 6f, h / 2f) * 0.8f;
        for (int i = 0; i < 3; i++) {
            // Each dot lags the one before it by a third of a cycle. Adding 1 keeps the value
            // non-negative before the modulo, since phase - i/3 can be as low as -2/3.
            float local = (phase - i / 3f + 1f) % 1f;
            // The scale is 1 when local is 0 or 1 and 0.4 when local is 0.5. For example, at phase
            // 0 dot 1 has local 2/3, so |cos(2π/3)| = 0.5 and the scale is 0.7.
            float scale = 0.4f + 0.6f * (float) Math.abs(Math.cos(local * Math.PI));
            canvas.drawCircle(w / 6f * (2 * i + 1), h / 2f, radius * scale, paint);
        }
    }
}
