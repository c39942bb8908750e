/*
 * A compound row showing a fixed label on the left and a value on the right, both filled from XML
 * attributes at construction. Afterwards only the right-hand text can be changed through setters,
 * or through direct access to its TextView.
 */
package com.alvalix.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvalix.smart.R;

public class CommonItemWithoutArrow extends LinearLayout {
    private TextView right_tv;
    private TextView left_tv;
    public CommonItemWithoutArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_item_without_arrow, this, true);
        left_tv = findViewById(R.id.left_tv);
        right_tv = findViewById(R.id.right_tv);
        // Reads the CommonItem styleable, so positions 3 and 4 depend on that declaration's
        // attribute order.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CommonItem);
        String leftText = attributes.getString(3);
        String rightText = attributes.getString(4);
        left_tv.setText(leftText);
        right_tv.setText(rightText);
        attributes.recycle();
    }

    public void setRightText(String rightText){
        right_tv.setText(rightText);
    };

    public void setRightText(int rightTextID){
        right_tv.setText(rightTextID);
    };

    /**
     * Exposes the right TextView for changes that the two setters do not cover, such as style or
     * click handling.
     */
    public TextView getRightTextView(){
        return right_tv;
    };

}
