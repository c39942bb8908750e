/*
 * Shows a bottom sheet that reports the progress of an add-face upload: a title, a progress bar,
 * two tip texts, a spinning indicator, a close button and a bottom button that is hidden by
 * default. The owner registers an event callback and an optional on-show callback before showing
 * the sheet. The on-show callback runs once the views exist, so the owner's update calls after
 * that point reach real widgets. Later, the owner drives the sheet through the public update and
 * show methods. Both buttons report back through ProgressFragmentEventCallback with one of the two
 * type constants.
 */
package com.alvalix.smart.hxj3_0.user.key.addface;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alvalix.smart.R;
import com.alvalix.smart.interfaces.IHXSuccessTListener;
import com.alvalix.smart.util.ScreenUtils;
import com.alvalix.smart.view.UIActivityIndicatorView;

public class UploadDataProgressViewFragment extends BottomSheetDialogFragment {
    public final static String TAG = "UploadDataProgressViewFragment";

    /**
     * Type codes passed to onBottomBtn; the bottom button stores the current one as its view tag.
     */
    public final static int UploadDataProgressViewBottomType_retry = 1;
    public final static int UploadDataProgressViewBottomType_close = 2;

    private TextView titleTextView;
    private TextView tipsTextView;
    private TextView topTipsTextView;
    private ProgressBar progressBar;
    private UIActivityIndicatorView indicatorView;
    private Button closeBtn;
    private Button bottomBtn;
    private ProgressFragmentEventCallback callback;
    private IHXSuccessTListener showCallback;
    /**
     * Set to true only when the close button is pressed.
     */
    private boolean isCancel;

    public UploadDataProgressViewFragment() {

    }

    public interface ProgressFragmentEventCallback {
        void onBottomBtn(int type);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_data_progress, container, false);
        // The sheet cannot be dismissed by tapping outside or by pressing back, so the close
        // button is the only way out that this class offers.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //consume the back key so the dialog stays open
                    return true;
                }
                // Keys other than back fall through to the dialog's default handling.
                return false;
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        addListener();

        titleTextView.setText(getString(R.string.Localizable_AddFace));
        indicatorView.setVisibility(View.VISIBLE);
        indicatorView.start();
        progressBar.setProgress(0);

        // This runs after initView and addListener, so the owner can safely call the update
        // methods from it. It is cleared so that recreating the view does not fire it again.
        if (showCallback != null) {
            showCallback.onSuccess(this);
            showCallback = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheet);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog bottomDialog = (BottomSheetDialog) dialog;
            // The peek height is 80% of the screen height, truncated; for example, a 2000 px
            // screen gives 1600 px.
            int height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.8);
            bottomDialog.getBehavior().setPeekHeight(height);
        }
        return dialog;
    }

    public void addCallback(ProgressFragmentEventCallback callback) {
        this.callback = callback;
    }

    public void addOnShowCallback(IHXSuccessTListener showCallback) {
        this.showCallback = showCallback;
    }

    private void initView(View view) {
        this.titleTextView = view.findViewById(R.id.tv_title);
        this.progressBar = view.findViewById(R.id.progress);
        this.closeBtn = view.findViewById(R.id.btn_close);
        this.indicatorView = view.findViewById(R.id.loading);
        this.tipsTextView = view.findViewById(R.id.tv_tips);
        this.topTipsTextView = view.findViewById(R.id.tv_progress);
        this.bottomBtn = view.findViewById(R.id.btn_retry);
        // The bottom button stays hidden until showBottomBtn makes it visible.
        bottomBtn.setVisibility(View.GONE);
    }

    private void addListener() {
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order on close: stop the spinner, notify the owner with the close type, then
                // dismiss.
                isCancel = true;
                indicatorViewStartAnimating(false);
                if (callback != null) {
                    callback.onBottomBtn(UploadDataProgressViewBottomType_close);
                }
                getDialog().dismiss();
            }
        });
        bottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the type given by the most recent showBottomBtn call.
                Integer type = (Integer) bottomBtn.getTag();
                if (callback != null) {
                    callback.onBottomBtn(type.intValue());
                }
                // Only the retry type hides the button after notifying; any other type leaves it
                // on screen.
                if (type.intValue() == UploadDataProgressViewBottomType_retry) {
                    showRetryBtn(false);
                }
            }
        });
    }

    /**
     * The null check makes calls made before onViewCreated do nothing instead of failing.
     */
    public void indicatorViewStartAnimating(boolean show) {
        if (indicatorView != null) {
            if (show) {
                indicatorView.setVisibility(View.VISIBLE);
                indicatorView.start();
            } else {
                indicatorView.setVisibility(View.GONE);
                indicatorView.stop();
            }

        }
    }

    public void showRetryBtn(boolean show) {
        if (getContext() != null) {
            showBottomBtn(show, getContext().getString(R.string.retry), UploadDataProgressViewBottomType_retry);
        }
    }

    /**
     * The tag is updated even when hiding. Showing the button also stops the spinner, because the
     * button replaces the loading state; the title is applied only when showing.
     */
    public void showBottomBtn(boolean show, String title, int type) {
        if (bottomBtn != null) {
            bottomBtn.setVisibility(show ? View.VISIBLE : View.GONE);
            bottomBtn.setTag(Integer.valueOf(type));
            if (show) {
                indicatorViewStartAnimating(false);
                bottomBtn.setText(title);
            }
        }
    }

    /**
     * Progress sent before the view exists is dropped, not buffered; onViewCreated resets the bar
     * to 0 anyway.
     */
    public void updateProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public void updateTopTips(String progress) {
        if (topTipsTextView != null) {
            topTipsTextView.setText(progress);
        }
    }

    public void updateBottomTips(String tips) {
        if (tipsTextView != null) {
            tipsTextView.setText(tips);
        }
    }

    public void updateTitle(String title) {
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }
}
