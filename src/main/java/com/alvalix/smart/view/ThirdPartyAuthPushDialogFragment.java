/*
 * Dialog for a third-party service's request for access to the user's locks (layout
 * dialog_fragment_third_party_auth): its title and text, a "disagree" button (left) and an
 * "agree" button (right). Each button closes the dialog and reports to the OnButtonClickListener;
 * cancelling it reports to the OnCancelListener.
 */
package com.alvalix.smart.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alvalix.smart.R;
import com.alvalix.smart.databinding.DialogFragmentThirdPartyAuthBinding;

public class ThirdPartyAuthPushDialogFragment extends DialogFragment {

    /**
     * Title, content and both listeners are plain fields, filled through the setters.
     * onCreateDialog copies the title and content into the views only once, so setTitle or
     * setContent called after the dialog is created does not change the text shown.
     */
    private String title;
    private String content;
    private OnButtonClickListener onButtonClickListener;
    private DialogInterface.OnCancelListener onCancelListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        DialogFragmentThirdPartyAuthBinding binding = DialogFragmentThirdPartyAuthBinding.inflate(requireActivity().getLayoutInflater());
        Dialog dialog = new Dialog(requireActivity(), R.style.MyDialog);
        dialog.setContentView(binding.getRoot());
        // A touch outside the dialog does not close it. The back key can still cancel it, and that
        // cancel is reported through onCancel.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // The width is four fifths of the screen width in pixels, using integer division. For
            // example, 1080 * 4 / 5 = 864.
            window.setLayout(getResources().getDisplayMetrics().widthPixels * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        binding.titleThirdAuthTv.setText(title);
        binding.contentThirdAuthTv.setText(content);
        binding.disagreeThirdAuthBtn.setOnClickListener(v -> {
            // dismissAllowingStateLoss lets a tap that arrives after the activity has saved its
            // state close the dialog without throwing. Dismissing does not call onCancel, so a
            // button tap reaches only the button listener.
            dismissAllowingStateLoss();
            if (onButtonClickListener != null) {
                onButtonClickListener.onLeftButtonClick(v);
            }
        });
        binding.agreeThirdAuthBtn.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (onButtonClickListener != null) {
                onButtonClickListener.onRightButtonClick(v);
            }
        });
        return dialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // This runs only when the dialog is cancelled, for example by the back key. It does not
        // run when a button dismisses the dialog.
        super.onCancel(dialog);
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnButtonClickListener {
        void onLeftButtonClick(View view);

        void onRightButtonClick(View view);
    }
}
