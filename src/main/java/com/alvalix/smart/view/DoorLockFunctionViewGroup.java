/*
 * Places exactly two children as a stacked pair, the first above the second, centred as one block
 * on the vertical middle. Horizontally the pair is centred on the quarter, three-quarter or half
 * mark of this group's width, chosen by a styled attribute. The constructor reads that choice into
 * mPosition, and onMeasure measures the children while the group keeps the size its parent gives.
 * onLayout then places both children from their measured sizes, using the first child's bottom
 * margin as the gap between them. generateLayoutParams gives children the MarginLayoutParams that
 * onLayout casts to.
 */
package com.alvalix.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alvalix.smart.R;

public class DoorLockFunctionViewGroup extends ViewGroup {

    /**
     * Horizontal anchor for the pair: LEFT uses width/4, RIGHT uses width*3/4 and CENTER uses
     * width/2.
     */
    public enum Position {
        LEFT, RIGHT, CENTER
    }

    private Position mPosition = Position.LEFT;

    /**
     * Layout params of the first child, read again on every onLayout; its bottomMargin is the
     * vertical gap between the two children.
     */
    private MarginLayoutParams cParams;

    public DoorLockFunctionViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.DoorLockFunctionViewGroup, defStyleAttr, 0);
        int n = a.getIndexCount();

        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            // Index 0 is the first attribute of the DoorLockFunctionViewGroup styleable. Its
            // integer values 0, 1 and 2 map to LEFT, RIGHT and CENTER, and any other value leaves
            // LEFT in place.
            switch (attr) {
                case 0:
                    switch (a.getInt(attr, 0))//默认为Left
                    {
                        case 0:
                            mPosition = Position.LEFT;
                            break;
                        case 1:
                            mPosition = Position.RIGHT;
                            break;
                        case 2:
                            mPosition = Position.CENTER;
                            break;
                    }
                    break;
            }
        }
        // Returns the TypedArray to its pool, so it must not be read after this line.
        a.recycle();
    }

    public DoorLockFunctionViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoorLockFunctionViewGroup(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so that onLayout can read their measured sizes; super then
        // sets this group's own size from the specs alone, not from the children.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Requires at least two children, and the first must carry MarginLayoutParams.
        View childView = getChildAt(0);
        cParams = (MarginLayoutParams) childView.getLayoutParams();
        View childFunction = getChildAt(1);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int cWidth = childView.getMeasuredWidth();
        int cHeight = childView.getMeasuredHeight();
        int cFunctionWidth = childFunction.getMeasuredWidth();
        int cFunctionHeight = childFunction.getMeasuredHeight();

        // The block height is bottomMargin + cHeight + cFunctionHeight, centred on height/2 and
        // then raised by 10. For example, height 200, margin 8 and children 60 and 20 tall give a
        // block of 88 and a half of 44. The first child then spans 46..106 and the second
        // 114..134, leaving exactly the 8px gap. An odd block height loses one pixel to integer
        // division.
        if (mPosition == Position.LEFT) {
            childView.layout(
                    width / 4 - cWidth / 2,
                    height / 2 - (cParams.bottomMargin + cHeight + cFunctionHeight) / 2 - 10,
                    width / 4 + cWidth / 2,
                    height / 2 - (cParams.bottomMargin + cHeight + cFunctionHeight) / 2 + cHeight - 10
            );
            childFunction.layout(
                    width / 4 - cFunctionWidth / 2,
                    height / 2 + (cParams.bottomMargin + cHeight + cFunctionHeight) / 2 - cFunctionHeight - 10,
                    width / 4 + cFunctionWidth / 2,
                    height / 2 + (cParams.bottomMargin + cHeight + cFunctionHeight) / 2 - 10
            );
        } else if (mPosition == Position.RIGHT) {
            // Same vertical placement as LEFT, but centred on the three-quarter mark of the width.
            childView.layout(
                    width * 3 / 4 - cWidth / 2,
                    height / 2 - (cParams.bottomMargin + cHeight + cFunctionHeight) / 2 - 10,
                    width * 3 / 4 + cWidth / 2,
                    height / 2 - (cParams.bottomMargin + cHeight + cFunctionHeight) / 2 + cHeight - 10
            );
            childFunction.layout(
                    width * 3 / 4 - cFunctionWidth / 2,
                    height / 2 + (cParams.bottomMargin + cHeight + cFunctionHeight) / 2 - cFunctionHeight - 10,
                    width * 3 / 4 + cFunctionWidth / 2,
                    height / 2 + (cParams.bottomMargin + cHeight + cFunctionHeight) / 2 - 10
            );
        } else if (mPosition == Position.CENTER) {
            // Centred on the middle of the width; the three branches cover every Position value.
            childView.layout(
                    width / 2 - cWidth / 2,
                    height / 2 - (cParams.bottomMargin + cHeight + cFunctionHeight) / 2 - 10,
                    width / 2 + cWidth / 2,
                    height / 2 - (cParams.bottomMargin + cHeight + cFunctionHeight) / 2 + cHeight - 10
            );
            childFunction.layout(
                    width / 2 - cFunctionWidth / 2,
                    height / 2 + (cParams.bottomMargin + cHeight + cFunctionHeight) / 2 - cFunctionHeight - 10,
                    width / 2 + cFunctionWidth / 2,
                    height / 2 + (cParams.bottomMargin + cHeight + cFunctionHeight) / 2 - 10
            );
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Makes XML-inflated children carry MarginLayoutParams, so layout_marginBottom is kept and
        // the cast in onLayout succeeds.
        return new MarginLayoutParams(getContext(), attrs);
    }
}
