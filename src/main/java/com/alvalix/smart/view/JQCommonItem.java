/*
 * Settings-style list row that inflates its own layout with a title, an optional subtitle,
 * trailing text and an arrow, then fills them from the CommonItem styleable attributes. The
 * constructor reads those attributes by raw index and applies them once. The public setters change
 * the subtitle, trailing text, colours and arrow at runtime, and the subtitle stays GONE whenever
 * its text is empty.
 */
package com.alvalix.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvalix.smart.R;

/**
 * 通用列表样式：左内容+右边箭头
 */
public class JQCommonItem extends LinearLayout {

    private TextView left_tv;
    private TextView left_sub_tv;
    private TextView right_tv;
    private ImageView arrow_iv;

    public JQCommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching the inflated layout to this row makes its views children of the row, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.jq_common_item, this, true);
        left_tv = findViewById(R.id.tv_title);
        left_sub_tv = findViewById(R.id.tv_sub_title);
        right_tv = findViewById(R.id.tv_tail);
        arrow_iv = findViewById(R.id.img_arrow);

        // Attributes are read by position in the CommonItem styleable: 3 is the title, 2 the
        // subtitle, 4 the trailing text and 1 the arrow flag, with the arrow shown by default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonItem);
        String leftStr = ta.getString(3);
        String leftSubStr = ta.getString(2);
        String rightStr = ta.getString(4);
        boolean showArrow = ta.getBoolean(1, true);

        left_tv.setText(leftStr);
        if (TextUtils.isEmpty(leftSubStr)) {
            left_sub_tv.setVisibility(GONE);
        } else {
            left_sub_tv.setVisibility(VISIBLE);
            left_sub_tv.setText(leftSubStr);
        }

        right_tv.setText(rightStr);
        if (showArrow) {
            arrow_iv.setVisibility(VISIBLE);
        } else {
            arrow_iv.setVisibility(GONE);
        }
        ta.recycle();
    }

    public void setLeftSubTitle(String leftSubTitle) {
        // Null or empty text hides the subtitle instead of showing a blank line; the old text
        // stays set while the subtitle is hidden.
        if (leftSubTitle != null && leftSubTitle.length() > 0) {
            left_sub_tv.setText(leftSubTitle);
            left_sub_tv.setVisibility(VISIBLE);
        } else {
            left_sub_tv.setVisibility(GONE);
        }
    }

    public boolean isLeftSubTvHidden() {
        // Counts both GONE and INVISIBLE as hidden.
        return left_sub_tv.getVisibility() == GONE || left_sub_tv.getVisibility() == INVISIBLE;
    }

    public void setLeftSubTitleColor(int color) {
        left_sub_tv.setTextColor(color);
    }

    public void setRightTitleColor(int color) {
        right_tv.setTextColor(color);
    }

    public void setRightText(String rightText) {
        right_tv.setText(rightText);
    }

    public void setRightText(int resId) {
        right_tv.setText(resId);
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so the caller must have called
     * setBounds for the icon to appear.
     */
    public void setRightTextDrawableLeft(Drawable drawable) {
        right_tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Exposes the trailing TextView for changes the setters here do not cover.
     */
    public TextView getRightTextView() {
        return right_tv;
    }

    public void setArrowGone() {
        arrow_iv.setVisibility(GONE);
    }
}
