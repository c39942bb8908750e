/*
 * A prompt dialog whose three buttons are stacked top to bottom, with an optional title and
 * content. It follows the same sequence as the horizontal version: setters store values before
 * showing, onCreateDialog builds the window and finds the views, and onActivityCreated applies the
 * values in init. Any button click dismisses the dialog and then notifies the single vertical
 * listener, if one is set. A cancel, such as the back key, goes to a separate cancel listener
 * instead.
 */
package com.alvalix.smart.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alvalix.smart.R;
import com.talrilia.smart.util.StringUtil;

/**
 * Description:三个按钮竖向排列时使用
 */
public class DialogFragmentButtonVertical extends DialogFragment implements View.OnClickListener{
    private OnVerticalButtonClickListener listener;
    private TextView title_tv;
    private TextView content_tv;
    private Button top_btn;
    private Button center_btn;
    private Button bottom_btn;
    private String topButtonText;
    private String centerButtonText;
    private String bottomButtonText;
    private String title;
    private String content;
    private int topTextColor;
    private int centerTextColor;
    private int bottomTextColor;
    private DialogInterface.OnCancelListener onCancelListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_fragment_button_vertical, null);
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
        dialog.setContentView(view);
        // A tap outside the dialog does nothing; only a button press or a back press closes it.
        dialog.setCanceledOnTouchOutside(false);
        int windowWidth = getResources().getDisplayMetrics().widthPixels;
        Window dialogWindow = dialog.getWindow();
        // The dialog is four fifths of the screen width, so a 1080-pixel display gives 864 pixels;
        // the height wraps the content.
        dialogWindow.setLayout(windowWidth * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The views are found here so that they exist before init runs from onActivityCreated.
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
        top_btn = rootView.findViewById(R.id.top_btn);
        center_btn = rootView.findViewById(R.id.center_btn);
        bottom_btn = rootView.findViewById(R.id.bottom_btn);
    }

    private void init() {
        // The title is only made visible when it is non-empty, so an unset title keeps the
        // layout's default visibility.
        if (!StringUtil.isEmpty(title)) {
            title_tv.setText(title);
            title_tv.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmpty(content)) {
            // The content text is set but its visibility is left unchanged, so it shows only if
            // the layout already shows it.
            content_tv.setText(content);
        }
        // A colour of 0 is treated as unset and keeps the layout's colour; the same rule applies
        // to the center and bottom buttons.
        if (topTextColor != 0) {
            top_btn.setTextColor(topTextColor);
        }
        // Empty or null button texts leave the layout's own label in place, and all three buttons
        // keep their layout visibility.
        if (!StringUtil.isEmpty(topButtonText)) {
            top_btn.setText(topButtonText);
        }
        if (centerTextColor != 0) {
            center_btn.setTextColor(centerTextColor);
        }
        if (!StringUtil.isEmpty(centerButtonText)) {
            center_btn.setText(centerButtonText);
        }
        if (bottomTextColor != 0) {
            bottom_btn.setTextColor(bottomTextColor);
        }
        if (!StringUtil.isEmpty(bottomButtonText)) {
            bottom_btn.setText(bottomButtonText);
        }
        // Listeners are attached after the texts and colours, and only here, so clicks are handled
        // only once init has run.
        top_btn.setOnClickListener(this);
        center_btn.setOnClickListener(this);
        bottom_btn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_btn) {
            // dismiss runs before the callback, so the listener sees the dialog already closing.
            dismiss();
            if (listener != null) {
                listener.onTopButtonClick(v);
            }
        } else if (id == R.id.center_btn) {
            dismiss();
            if (listener != null) {
                listener.onCenterVerticalButtonClick(v);
            }
        } else if (id == R.id.bottom_btn) {
            dismiss();
            if (listener != null) {
                listener.onBottomButtonClick(v);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // Reached on cancel only, not on the dismiss calls in onClick.
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    /**
     * Each button has its own callback, so one implementation can tell which of the three was
     * pressed.
     */
    public interface OnVerticalButtonClickListener {
        void onTopButtonClick(View view);

        void onCenterVerticalButtonClick(View view);

        void onBottomButtonClick(View view);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTopTextColor(int topTextColor) {
        this.topTextColor = topTextColor;
    }

    public void setTopButtonText(String topButtonText) {
        this.topButtonText = topButtonText;
    }

    public void setCenterTextColor(int centerTextColor) {
        this.centerTextColor = centerTextColor;
    }

    public void setCenterButtonText(String centerButtonText) {
        this.centerButtonText = centerButtonText;
    }

    public void setBottomTextColor(int bottomTextColor) {
        this.bottomTextColor = bottomTextColor;
    }

    public void setBottomButtonText(String bottomButtonText) {
        this.bottomButtonText = bottomButtonText;
    }

    public void setOnVerticalButtonClickListener(OnVerticalButtonClickListener listener) {
        this.listener = listener;
    }
}
