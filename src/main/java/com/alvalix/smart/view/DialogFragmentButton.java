/*
 * A configurable prompt dialog with up to three buttons and an optional text field. Callers store
 * the title, content, button texts, colours, field options and listeners through setters before
 * showing it. onCreateDialog then builds the window and finds the views, and onActivityCreated
 * applies the stored values in init. Because init is the only place those values are read, setter
 * calls made after the dialog is shown never reach the views. Every button click dismisses the
 * dialog first and then reports to a single listener.
 */
package com.alvalix.smart.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alvalix.smart.R;
import com.talrilia.smart.util.StringUtil;

/**
 * Description:一个按钮提示框、两个按钮提示框、三个按钮提示框
 * 隐藏相应的Button即可
 */
public class DialogFragmentButton extends DialogFragment implements View.OnClickListener{
    /**
     * Takes priority over listenerEt in onClick; while this is set, listenerEt receives no clicks.
     */
    private OnButtonClickListener listener;
    private OnButtonClickListenerEt listenerEt;
    private TextView title_tv;
    private TextView content_tv;
    private Button left_btn;
    private Button center_btn;
    private Button right_btn;
    private String leftButtonText;
    private String centerButtonText;
    private String rightButtonText;
    private String title;
    private String content;
    private String etText;
    private String etHint;
    //键盘类型 -1表示普通键盘 2表示数字输入
    private int inputKeyboardType = -1;
    //placeHolder
    private String editPlaceholder;
    //是否显示EditText
    private boolean isEtVisible;
    private EditTextWithCompound et;
    /**
     * A colour of 0 means the layout's own colour is kept, because init skips zero values; the
     * same holds for the center and right colours.
     */
    private int leftTextColor;
    private int centerTextColor;
    private int rightTextColor;
    private DialogInterface.OnCancelListener onCancelListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_fragment_button, null);
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        int windowWidth = getResources().getDisplayMetrics().widthPixels;
        Window dialogWindow = dialog.getWindow();
        // Makes the dialog four fifths of the screen width, so a 1080-pixel-wide display gives 864
        // pixels; the height follows the content.
        dialogWindow.setLayout(windowWidth * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The view fields must be assigned here, before onActivityCreated calls init, or init
        // would dereference null views.
        findViews(view);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void findViews(View rootView) {
        title_tv = rootView.findViewById(R.id.title_tv);
        content_tv = rootView.findViewById(R.id.content_tv);
        left_btn = rootView.findViewById(R.id.left_btn);
        center_btn = rootView.findViewById(R.id.center_btn);
        right_btn = rootView.findViewById(R.id.right_btn);
        et = rootView.findViewById(R.id.et);
    }

    private void init() {
        if (!StringUtil.isEmpty(title)) {
            title_tv.setText(title);
            title_tv.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmpty(content)) {
            content_tv.setText(content);
            content_tv.setVisibility(View.VISIBLE);
        }
        if (leftTextColor != 0) {
            left_btn.setTextColor(leftTextColor);
        }
        if (!StringUtil.isEmpty(leftButtonText)) {
            left_btn.setText(leftButtonText);
            left_btn.setVisibility(View.VISIBLE);
        }
        if (centerTextColor != 0) {
            center_btn.setTextColor(centerTextColor);
        }
        if (!StringUtil.isEmpty(centerButtonText)) {
            center_btn.setText(centerButtonText);
            center_btn.setVisibility(View.VISIBLE);
        }
        if (rightTextColor != 0) {
            right_btn.setTextColor(rightTextColor);
        }
        // Unlike the left and center buttons, the right button's visibility is not changed here,
        // so it stays as the layout declares it.
        if (!StringUtil.isEmpty(rightButtonText)) {
            right_btn.setText(rightButtonText);
        }

        //ET
        if (isEtVisible) {
            et.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(etHint)) {
                et.setHint(etHint);
            }
            if (!StringUtil.isEmpty(etText)) {
                et.setText(etText);
                // Puts the cursor at the end of the prefilled text; for "abc" the cursor lands at
                // position 3.
                et.setSelection(etText.length());
            }
        }

        left_btn.setOnClickListener(this);
        center_btn.setOnClickListener(this);
        right_btn.setOnClickListener(this);
        // -1 leaves the layout's input type unchanged; setEditTextNumKeyboard stores
        // TYPE_CLASS_NUMBER instead.
        if (et != null && inputKeyboardType != -1) {
            et.setInputType(inputKeyboardType);
        }
        // Applied after etHint, so when both are set the placeholder is the hint that shows, even
        // when the field itself stays hidden.
        if (!TextUtils.isEmpty(editPlaceholder)) {
            et.setHint(editPlaceholder);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn) {
            // The dialog is dismissed before the listener runs, so a listener can safely open
            // another dialog.
            dismiss();
            if (listener != null) {
                listener.onLeftButtonClick(v);
            } else if (listenerEt != null) {
                listenerEt.onLeftButtonClick1(v);
            }
        } else if (id == R.id.center_btn) {
            dismiss();
            if (listener != null) {
                listener.onCenterButtonClick(v);
            } else if (listenerEt != null) {
                listenerEt.onCenterButtonClick1(v);
            }
        } else if (id == R.id.right_btn) {
            dismiss();
            if (listener != null) {
                listener.onRightButtonClick(v);
            } else if (listenerEt != null) {
                // The right button is the only one that passes the field's text, read through
                // getEditText after the dismiss call.
                listenerEt.onRightButtonClick1(v,getEditText());
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // This fires only on a real cancel, such as the back key, because dismiss() from a button
        // click does not count as a cancel.
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public interface OnButtonClickListener {
        void onLeftButtonClick(View view);

        void onCenterButtonClick(View view);

        void onRightButtonClick(View view);
    }

    /**
     * 有文本输入框时使用这个
     */
    public interface OnButtonClickListenerEt {
        void onLeftButtonClick1(View view);

        void onCenterButtonClick1(View view);

        void onRightButtonClick1(View view,String value);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEditHint(String etHint) {
        this.etHint = etHint;
        this.isEtVisible = true;
    }

    public void setEditText(String etText) {
        this.etText = etText;
        this.isEtVisible = true;
    }

    public void setEditTextNumKeyboard() {
        this.inputKeyboardType = InputType.TYPE_CLASS_NUMBER;
    }

    public void setEditPlaceholder(String editPlaceholder) {
        this.editPlaceholder = editPlaceholder;
    }

    public String getEditText() {
        // Returns an empty string when the views have not been created yet.
        return et != null ? et.getText().toString() : "";
    }

    public void setLeftTextColor(int leftTextColor) {
        this.leftTextColor = leftTextColor;
    }

    public void setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
    }

    public void setCenterTextColor(int centerTextColor) {
        this.centerTextColor = centerTextColor;
    }

    public void setCenterButtonText(String centerButtonText) {
        this.centerButtonText = centerButtonText;
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
    }

    public void setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public void setOnButtonClickListenerEt(OnButtonClickListenerEt listenerEt) {
        this.listenerEt = listenerEt;
    }
}
