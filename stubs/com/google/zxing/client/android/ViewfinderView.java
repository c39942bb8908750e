/*
 * Stand-in for ViewfinderView of the ZXing Android client (com.google.zxing.client.android).
 * Draws the scan window: the screen darkened around a centered square frame with corner marks
 * and a scan line moving down inside it. CaptureActivity shows the picture being decoded inside
 * the frame, and marks the frame red when no code was found in it.
 */
package com.google.zxing.client.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

    private static final long FRAME_DELAY = 40L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final float density;
    private Bitmap picture;
    private boolean failed;
    private int lineOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Shows this picture in the frame (null clears it) and clears the failed mark.
     */
    void showPicture(Bitmap bitmap) {
        picture = bitmap;
        failed = false;
        invalidate();
    }

    /**
     * Marks the frame red: the picture held no readable code.
     */
    void showFailed() {
        failed = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = (int) (Math.min(width, height) * 0.7f);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        frame.set(left, top, left + side, top + side);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        if (picture != null) {
            canvas.drawBitmap(picture, null, fitInFrame(picture), null);
        }

        int color = failed ? Color.RED : 0xFF00C853;
        paint.setColor(color);
        float corner = 20 * density;
        float thick = 4 * density;
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        if (picture == null && !failed && side > 0) {
            lineOffset = (lineOffset + (int) (3 * density)) % side;
            canvas.drawRect(frame.left + thick, frame.top + lineOffset, frame.right - thick, frame.top + lineOffset + 2 * density, paint);
            postInvalidateDelayed(FRAME_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    private Rect fitInFrame(Bitmap bitmap) {
        float scale = Math.min(frame.width() / (float) bitmap.getWidth(), frame.height() / (float) bitmap.getHeight());
        int w = (int) (bitmap.getWidth() * scale);
        int h = (int) (bitmap.getHeight() * scale);
        int left = frame.centerX() - w / 2;
        int top = frame.centerY() - h / 2;
        return new Rect(left, top, left + w, top + h);
    }
}
