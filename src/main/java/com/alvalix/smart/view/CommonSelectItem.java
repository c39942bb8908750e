/*
 * A row showing a label taken from XML, plus an image that callers can show or hide to mark the
 * row as selected. The constructor must run first, because both toggles act on the ImageView it
 * looks up.
 */
package com.alvalix.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvalix.smart.R;

public class CommonSelectItem extends LinearLayout {
    private TextView commonSelect_tv;
    private ImageView commonSelect_iv;

    public CommonSelectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_select_item, this, true);
        commonSelect_tv = findViewById(R.id.commonSelect_tv);
        commonSelect_iv = findViewById(R.id.commonSelect_iv);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CommonSelectItem);
        // Position 0 of the CommonSelectItem styleable supplies the label text.
        commonSelect_tv.setText(attributes.getString(0));
        attributes.recycle();
    }

    public void setCommonSelectImgVisible(){
        commonSelect_iv.setVisibility(VISIBLE);
    };

    public void setCommonSelectImgInVisible(){
        // INVISIBLE keeps the image's space in the layout, so the label does not shift when the
        // mark is toggled.
        commonSelect_iv.setVisibility(INVISIBLE);
    };

}
