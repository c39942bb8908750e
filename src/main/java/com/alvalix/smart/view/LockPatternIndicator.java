/*
 * Small 3x3 preview of a gesture pattern above the gesture grid: the dots of the pattern given to
 * setIndicator are filled, the others only outlined.
 */
package com.alvalix.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Does no custom measuring; the grid's side is the shorter of the view's width and height, drawn
 * from the top-left corner.
 */
public class LockPatternIndicator extends View {

    private static final int COLOR_ON = Color.parseColor("#3C8CF0");
    private static final int COLOR_OFF = Color.parseColor("#CCCCCC");

    /**
     * selected[row][column] marks the dots of the last pattern given to setIndicator and is only
     * read in onDraw.
     */
    private final boolean[][] selected = new boolean[3][3];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternIndicator(Context context) {
        this(context, null);
    }

    public LockPatternIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicator(List<LockPatternView.Cell> pattern) {
        // Every dot is cleared before the new ones are marked, so a null or empty list shows all
        // nine dots outlined.
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        if (pattern != null) {
            for (LockPatternView.Cell cell : pattern) {
                // Cell only holds rows and columns 0 to 2, so these indexes stay inside the 3x3
                // array.
                selected[cell.getRow()][cell.getColumn()] = true;
            }
        }
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 90x120 view gives 30-pixel cells, dot centres at 15, 45 and 75, and a dot radius of 9.
        float size = Math.min(getWidth(), getHeight()) / 3f;
        // Before layout the width and height are 0, so nothing is drawn.
        if (size <= 0) {
            return;
        }
        float radius = size * 0.3f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                float cx = size * (c + 0.5f);
                float cy = size * (r + 0.5f);
                if (selected[r][c]) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(COLOR_ON);
                } else {
                    paint.setStyle(Paint.Style.STROKE);
                    // The stroke width only matters for the outlined dots; filled dots ignore it.
                    paint.setStrokeWidth(size * 0.06f);
                    paint.setColor(COLOR_OFF);
                }
                canvas.drawCircle(cx, cy, radius, paint);
            }
        }
    }
}
