/*
 * Image view with rounded corners: the picture is clipped to a rounded rectangle whose corner
 * radius is 8dp.
 */
package com.alvalix.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundAngleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The corner radius is converted from 8dp to pixels once, when the view is built. For
        // example, on a screen whose density is 2.0 it is 16px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip shape is rebuilt on every draw from the current width and height, so a view
        // that changes size is still clipped to its new bounds.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The saved count lets restoreToCount undo the clip after super.onDraw has drawn the
        // picture, so the clip holds only for the image.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
