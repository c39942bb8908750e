/*
 * Shows one TextView child and, to its right, a small battery icon drawn on the canvas, with a
 * fill that follows a percentage. onMeasure sizes the battery from the child's height and text
 * baseline and widens the group to fit it. onLayout pins the child at the origin, and dispatchDraw
 * paints the battery over it. setBattery updates the percentage and the fill colour; a zero
 * percentage hides the icon and makes the measured width the text width alone.
 */
package com.alvalix.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvalix.smart.R;

public class DoorLockStatusViewGroup extends ViewGroup {

    private MarginLayoutParams cParams;

    private static final float gap = 1.0f;// 电量外框与内框的间隙
    private static final float strokeWidth = 2f;// 电池外框的宽度
    private static final int batteryHeadWidth = 4;// 电池头的宽度
    private float percent = 0.5f;// 电量百分比
    /**
     * batteryWidth, batteryHeight and padding are static, so every instance shares them and the
     * most recently measured one sets them for all.
     */
    private static int batteryWidth = 0;
    private static int batteryHeight = 0;
    private static int padding = 6;
    private int batteryColor = Color.WHITE;
    /**
     * Shared by the outline, the fill and the head; its colour is set only in setBattery, so
     * before the first call it keeps the Paint default.
     */
    private Paint paint;

    public DoorLockStatusViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.DoorLockStatusViewGroup, defStyleAttr, 0);
        int n = a.getIndexCount();

        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                // Index 0 is the first attribute of the DoorLockStatusViewGroup styleable, read as
                // a colour with white as the fallback.
                case 0:
                    batteryColor = a.getColor(attr, Color.WHITE);
                    break;
            }
        }
        a.recycle();

        paint = new Paint();
    }

    public DoorLockStatusViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoorLockStatusViewGroup(Context context) {
        this(context, null);
    }

    public void setBattery(int status) {
        // 0..100 maps to 0..1, so 35 gives 0.35 and a grey fill, while 10 or below switches to the
        // warning red; values outside 0..100 are not clamped.
        percent = status / 100f;
        int color = ContextCompat.getColor(getContext(), R.color.gray_2);
        if (status <= 10) {
            color = ContextCompat.getColor(getContext(), R.color.red_warning);
        }
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // 根据子View计算和指定自己的宽高
        TextView childView = (TextView) getChildAt(0);
        cParams = (MarginLayoutParams) childView.getLayoutParams();
        int cWidth = childView.getMeasuredWidth();
        int cHeight = childView.getMeasuredHeight();
        // padding is the space below the text baseline less one pixel, applied above and below the
        // battery. For example, a 40px-tall text with baseline 30 gives padding 9, battery height
        // 22 and battery width 44.
        padding = cHeight - childView.getBaseline() - 1;
        batteryHeight = cHeight - padding * 2;
        batteryWidth = batteryHeight * 2;

        // With a nonzero percent the width adds the child's right margin as a gap, the battery
        // body and its head; text 100 wide with margin 6 gives 100+6+44+4 = 154.
        setMeasuredDimension(percent == 0 ? cWidth : cWidth + cParams.rightMargin + batteryWidth + batteryHeadWidth, cHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View childView = getChildAt(0);
        childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The battery is drawn after the children so it sits on top; it relies on cParams and the
        // sizes set in onMeasure.
        super.dispatchDraw(canvas);

        if (percent != 0) {
            drawRect(canvas);
        }
    }

    private void drawRect(Canvas canvas) {

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        View view = getChildAt(0);
        int cWidth = view.getWidth();
        int cHeight = view.getHeight();
        float startX = cWidth + cParams.rightMargin;// 电量起点
        // 绘制电池外框
        RectF rect = new RectF(startX + gap, padding + gap, startX + batteryWidth - gap,
                cHeight - padding - gap);
        canvas.drawRoundRect(rect, 4f, 4f, paint);
        // 绘制电量
        paint.setStyle(Paint.Style.FILL);
        // The fill is inset from the outline by gap plus stroke width, and its length scales the
        // inner width by percent. With battery width 44 the inner width is 44 - 6 = 38, so 50%
        // fills 19px.
        RectF rectPower = new RectF(startX + gap + strokeWidth,
                padding + gap + strokeWidth, startX + gap + strokeWidth
                + (batteryWidth - 2 * (gap + strokeWidth)) * percent,
                cHeight - padding - gap - strokeWidth);
        canvas.drawRoundRect(rectPower, 2f, 2f, paint);
        // 绘制电池头
        RectF rectHead = new RectF(startX + batteryWidth, cHeight / 2f - (cHeight - 2 * padding) / 4f, startX + batteryWidth + batteryHeadWidth, cHeight / 2f + (cHeight - 2 * padding) / 4f);
        canvas.drawRoundRect(rectHead, 2f, 2f, paint);


    }
}
