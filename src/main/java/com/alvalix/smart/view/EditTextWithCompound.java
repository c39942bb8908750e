/*
 * Input field with a clear button: while it has focus and holds text, a clear icon shows at its
 * end, and a tap on the icon empties it (onClearText). setType(1) makes it a number field, e.g. a
 * phone number or a key password; for it the OnInputListener hears onRightful when the text
 * becomes a valid phone number and onUnlawful when it stops being one.
 */
package com.alvalix.smart.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.alvalix.smart.util.StringTool;

public class EditTextWithCompound extends AppCompatEditText {

    /**
     * Only this type value changes behaviour; with any other, including the default 0, the
     * listener hears no validity calls.
     */
    public static final int TYPE_NUMBER = 1;

    private Drawable clearDrawable;
    private int type;
    private OnInputListener onInputListener;
    /**
     * Validity last reported to the listener; null means nothing has been reported yet, so the
     * next check always calls it.
     */
    private Boolean lastValid;

    public EditTextWithCompound(Context context) {
        this(context, null);
    }

    public EditTextWithCompound(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors call init; the one-argument constructor reaches it through the
        // two-argument one.
        init(context);
    }

    public EditTextWithCompound(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            // The icon is a square 1.2 times the text size, e.g. 48 px for 40 px text.
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including setText from code and the clear tap, so the
                // icon and the validity report follow the text.
                updateClearIcon();
                checkInput(s.toString());
            }
        });
    }

    public void setType(int type) {
        this.type = type;
        // Other types leave the input type unchanged.
        if (type == TYPE_NUMBER) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
        // Reset so the new listener hears the current state at once, valid or not, even if the old
        // one had already heard it.
        lastValid = null;
        checkInput(getText() == null ? "" : getText().toString());
    }

    private void checkInput(String text) {
        if (onInputListener == null || type != TYPE_NUMBER) {
            return;
        }
        boolean valid = StringTool.isPhone(text);
        // The listener is called only when validity changes: typing more digits of an invalid
        // number gives one onUnlawful, not one per key.
        if (lastValid == null || lastValid != valid) {
            lastValid = valid;
            if (valid) {
                onInputListener.onRightful();
            } else {
                onInputListener.onUnlawful();
            }
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The icon also hides while the field is disabled or unfocused, even when it holds text.
        boolean show = hasFocus() && getText() != null && getText().length() > 0 && isEnabled();
        // Only the end slot is replaced; start, top and bottom drawables set elsewhere are kept.
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            // Only the x position counts. Left to right, with width 600, right padding 20 and a 48
            // px icon, a release at x 532 or more clears; right to left, a release at x up to the
            // left padding plus the icon width clears.
            int iconStart = rtl ? getPaddingLeft() + end.getBounds().width() : getWidth() - getPaddingRight() - end.getBounds().width();
            boolean onIcon = rtl ? x <= iconStart : x >= iconStart;
            if (onIcon) {
                // setText fires afterTextChanged first, which hides the icon and may report
                // onUnlawful, before onClearText is called.
                setText("");
                if (onInputListener != null) {
                    onInputListener.onClearText();
                }
                // The release is consumed, so the text view's own touch handling does not run.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface OnInputListener {
        /**
         * 输入内容合法
         */
        void onRightful();

        /**
         * 输入内容不合法
         */
        void onUnlawful();

        /**
         * 点击清除按钮
         */
        void onClearText();
    }
}
