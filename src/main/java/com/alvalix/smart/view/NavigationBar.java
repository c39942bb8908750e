/*
 * Title bar at the top of the screens: a left button (back arrow and optional text), a centred
 * title and a right text button with an optional icon. The XML attributes of the NavigationBar
 * styleable give the initial texts, icons, colours and visibility. A left tap goes to the
 * OnLeftClickListener when one is set and otherwise finishes the hosting activity; a right tap
 * goes to the OnRightClickListener.
 */
package com.alvalix.smart.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvalix.smart.R;

/**
 * The bar is its own click listener; onClick tells the two side buttons apart by identity.
 */
public class NavigationBar extends RelativeLayout implements View.OnClickListener {

    /**
     * The three views are built in code, not inflated, and get ids from R.id so other code can
     * find them by id.
     */
    private final TextView left_tv;
    private final TextView center_tv;
    private final TextView right_tv;
    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;

    public NavigationBar(Context context) {
        this(context, null);
    }

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp of horizontal padding on each side widens the tap area of the side buttons.
        int padding = dp(12);

        left_tv = new TextView(context);
        left_tv.setId(R.id.left_tv);
        left_tv.setGravity(Gravity.CENTER_VERTICAL);
        left_tv.setPadding(padding, 0, padding, 0);
        left_tv.setCompoundDrawablePadding(dp(4));
        left_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Start and end rules swap the two side buttons in right-to-left layouts.
        leftParams.addRule(ALIGN_PARENT_START);
        addView(left_tv, leftParams);

        center_tv = new TextView(context);
        center_tv.setId(R.id.center_tv);
        center_tv.setGravity(Gravity.CENTER);
        center_tv.setSingleLine(true);
        center_tv.setEllipsize(TextUtils.TruncateAt.END);
        center_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The title is capped at three fifths of the screen width, 648 pixels on a 1080-pixel
        // screen, and cut with an ellipsis beyond that.
        center_tv.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels * 3 / 5);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(center_tv, centerParams);

        right_tv = new TextView(context);
        right_tv.setId(R.id.right_tv);
        right_tv.setGravity(Gravity.CENTER_VERTICAL);
        right_tv.setPadding(padding, 0, padding, 0);
        right_tv.setCompoundDrawablePadding(dp(4));
        right_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        addView(right_tv, rightParams);

        // These defaults apply when the bar is created in code without attributes: black text, no
        // texts, no right icon and both buttons visible.
        int textColor = Color.BLACK;
        Drawable leftDrawable = null;
        Drawable rightDrawable = null;
        String leftText = null;
        String centerText = null;
        String rightText = null;
        boolean leftVisible = true;
        boolean rightVisible = true;
        // 0 means no right colour was given; the right text then takes the centre colour.
        int rightTextColor = 0;
        if (attrs != null) {
            // 获取自定义View的属性
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationBar);
            centerText = a.getString(R.styleable.NavigationBar_centerText);
            leftText = a.getString(R.styleable.NavigationBar_leftText);
            rightText = a.getString(R.styleable.NavigationBar_rightText);
            leftDrawable = a.getDrawable(R.styleable.NavigationBar_leftDrawable);
            rightDrawable = a.getDrawable(R.styleable.NavigationBar_rightDrawable);
            leftVisible = a.getBoolean(R.styleable.NavigationBar_leftVisible, true);
            rightVisible = a.getBoolean(R.styleable.NavigationBar_rightVisible, true);
            textColor = a.getColor(R.styleable.NavigationBar_centerTextColor, Color.BLACK);
            rightTextColor = a.getColor(R.styleable.NavigationBar_rightTextColor, 0);
            // All values are read before recycle, which returns the TypedArray for reuse.
            a.recycle();
        }
        if (leftDrawable == null) {
            // The back arrow is used whenever no leftDrawable attribute is given, so the left
            // button starts with an icon.
            leftDrawable = context.getResources().getDrawable(R.drawable.back, context.getTheme());
        }
        left_tv.setText(leftText);
        // The left text shares the centre colour, as setCenterTextColor also keeps later.
        left_tv.setTextColor(textColor);
        setLeftDrawableLeft(leftDrawable);
        left_tv.setVisibility(leftVisible ? VISIBLE : GONE);
        center_tv.setText(centerText);
        center_tv.setTextColor(textColor);
        right_tv.setText(rightText);
        right_tv.setTextColor(rightTextColor != 0 ? rightTextColor : textColor);
        setRightDrawableRight(rightDrawable);
        right_tv.setVisibility(rightVisible ? VISIBLE : GONE);

        left_tv.setOnClickListener(this);
        right_tv.setOnClickListener(this);
    }

    private int dp(float dp) {
        // Converts dp to pixels by display density and truncates; at density 3, 12 dp becomes 36.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        if (v == left_tv) {
            if (onLeftClickListener != null) {
                onLeftClickListener.onLeftClick(v);
            } else {
                // Without a left listener the hosting activity gets onBackPressed; if none is
                // found the tap does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        } else if (v == right_tv) {
            if (onRightClickListener != null) {
                onRightClickListener.onRightClick(v);
            }
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears; an application context yields
        // null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setCenterText(String text) {
        center_tv.setText(text);
    }

    public String getCenterText() {
        // TextView.getText never returns null, so an unset title gives an empty string.
        return center_tv.getText().toString();
    }

    public void setCenterTextColor(int color) {
        center_tv.setTextColor(color);
        // The left button is recoloured too, matching the constructor, which gives both the same
        // colour.
        left_tv.setTextColor(color);
    }

    public void setLeftText(String text) {
        left_tv.setText(text);
    }

    public void setLeftDrawableLeft(Drawable drawable) {
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set;
            // null removes the icon.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        left_tv.setCompoundDrawables(drawable, null, null, null);
    }

    public void setRightText(String text) {
        right_tv.setText(text);
    }

    public String getRightText() {
        return right_tv.getText().toString();
    }

    public void setRightTextColor(int color) {
        right_tv.setTextColor(color);
    }

    public void setRightDrawableRight(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // Only the right slot is set; the other three compound drawables are cleared.
        right_tv.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE; GONE frees the space.
     */
    public void setRightTextViewVisibility(int visibility) {
        right_tv.setVisibility(visibility);
    }

    public void setBarColor(int color) {
        setBackgroundColor(color);
    }

    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    public interface OnLeftClickListener {
        void onLeftClick(View v);
    }

    public interface OnRightClickListener {
        void onRightClick(View v);
    }
}
