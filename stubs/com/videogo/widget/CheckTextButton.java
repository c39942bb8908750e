/*
 * Stand-in for the EZVIZ (EZOpenSDK) CheckTextButton, the full-screen toggle of the camera
 * screens: a checkable text view that flips its checked state on each click and draws, in code,
 * four corner marks pointing outwards (enter full screen) or, when checked, inwards (leave it).
 * Its drawable state carries state_checked, so a selector background follows it.
 */
package com.videogo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.TextView;

public class CheckTextButton extends TextView implements Checkable {

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;

    public CheckTextButton(Context context) {
        this(context, null);
    }

    public CheckTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (40 * density));
        setMinimumHeight((int) (40 * density));
        setGravity(Gravity.CENTER);
        setClickable(true);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * density);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight()) / 2.5f;
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float h = size / 2;
        float arm = size / 3;
        // Corner (x, y) with its arms running towards the centre (checked) or away from it.
        float[][] corners = {{cx - h, cy - h, 1, 1}, {cx + h, cy - h, -1, 1},
                {cx - h, cy + h, 1, -1}, {cx + h, cy + h, -1, -1}};
        for (float[] c : corners) {
            float dx = checked ? c[2] : -c[2];
            float dy = checked ? c[3] : -c[3];
            float x = checked ? c[0] + c[2] * arm : c[0];
            float y = checked ? c[1] + c[3] * arm : c[1];
            canvas.drawLine(x, y, x - dx * arm, y, paint);
            canvas.drawLine(x, y, x, y - dy * arm, paint);
        }
    }
}
