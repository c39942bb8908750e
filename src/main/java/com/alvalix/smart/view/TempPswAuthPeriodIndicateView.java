/*
 * Underline under the five period tabs of the temporary password screen (custom, one day, one
 * week, one month, one year): indicate(i) moves the bar under tab i (0 to 4).
 */
package com.alvalix.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TempPswAuthPeriodIndicateView extends View {

    private static final int TAB_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int index;

    public TempPswAuthPeriodIndicateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3C8CF0"));
    }

    public void indicate(int index) {
        this.index = Math.max(0, Math.min(TAB_COUNT - 1, index));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float tabWidth = getWidth() / (float) TAB_COUNT;
        float barWidth = tabWidth / 2f;
        float left = tabWidth * index + (tabWidth - barWidth) / 2f;
        canvas.drawRect(left, 0, left + barWidth, getHeight(), paint);
    }
}
