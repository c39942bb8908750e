/*
 * Settings row with a title, an optional description and a switch at the end (texts and the
 * initial state from the SwitchItem styleable). A tap on the row or the switch does not flip the
 * switch by itself: it reports the row to the OnSwitchListener, which decides and then calls
 * setChecked (many switches only change after the lock or server agrees). The report comes from
 * performClick, so a click listener the screen sets on the row runs as well.
 */
package com.alvalix.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alvalix.smart.R;

public class SwitchItem extends LinearLayout {

    private final TextView titleTv;
    private final TextView subTitleTv;
    private final Switch switchView;
    private OnSwitchListener onSwitchListener;

    public SwitchItem(Context context) {
        this(context, null);
    }

    public SwitchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(padding, 0, padding, 0);
        }

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleTv = new TextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        subTitleTv = new TextView(context);
        subTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(titleTv);
        texts.addView(subTitleTv);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        switchView = new Switch(context);
        switchView.setClickable(false);
        switchView.setFocusable(false);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        String title = null;
        String subTitle = null;
        boolean checked = false;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchItem);
            title = a.getString(R.styleable.SwitchItem_switchTitle);
            subTitle = a.getString(R.styleable.SwitchItem_switchSubTitle);
            checked = a.getBoolean(R.styleable.SwitchItem_switchChecked, false);
            a.recycle();
        }
        titleTv.setText(title);
        setSubTitle(subTitle);
        switchView.setChecked(checked);

        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // 回调不占用 OnClickListener, 调用方另设的点击监听照常执行
        if (onSwitchListener != null) {
            onSwitchListener.onSwitch(SwitchItem.this);
        }
        return super.performClick();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 整行响应点击, 开关本身不单独处理
        return true;
    }


    public void setSubTitle(String subTitle) {
        subTitleTv.setText(subTitle);
        subTitleTv.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    public interface OnSwitchListener {
        void onSwitch(View view);
    }
}
