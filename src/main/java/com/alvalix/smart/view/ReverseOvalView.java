/*
 * Mask over the camera preview of the face key screen: the whole view is dimmed except an oval in
 * its middle (80% of the width, in the upper part), where the face is to be placed.
 */
package com.alvalix.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ReverseOvalView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF oval = new RectF();

    public ReverseOvalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#99000000"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float ovalWidth = w * 0.8f;
        float ovalHeight = Math.min(h * 0.9f, ovalWidth * 1.25f);
        float left = (w - ovalWidth) / 2f;
        float top = Math.max(0, (h - ovalHeight) / 3f);
        oval.set(left, top, left + ovalWidth, top + ovalHeight);
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, w, h, Path.Direction.CW);
        path.addOval(oval, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
