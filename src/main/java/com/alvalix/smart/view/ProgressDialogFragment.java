/*
 * The screens' wait dialog (BaseActivity shows and closes it). It shows a line of text above one
 * of two animations: phone, cloud and server with running dots for a cloud request, or phone and
 * lock photo for a Bluetooth operation. newInstance stores the text, the Bluetooth flag and the
 * lock in the arguments; update changes them while the dialog is up. The dialog cannot be closed
 * with back or by touching outside; its cancel button is shown only when an OnCancelClickListener
 * is set, and a tap on it closes the dialog and then reports to that listener.
 */
package com.alvalix.smart.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.alvalix.smart.R;
import com.alvalix.smart.databinding.ProgressDialogFragmentBinding;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;

public class ProgressDialogFragment extends DialogFragment {

    private static final String ARG_CONTENT = "content";
    private static final String ARG_IS_BLE = "isBle";
    private static final String ARG_LOCK_ID = "lockId";
    /**
     * 动画每一步的时间(毫秒)
     */
    private static final long DOT_STEP_MILLIS = 300;

    private ProgressDialogFragmentBinding binding;
    private OnCancelClickListener onCancelClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int dotStep;

    public static ProgressDialogFragment newInstance(String content, boolean isBle, long lockId) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(buildArgs(content, isBle, lockId));
        return fragment;
    }

    private static Bundle buildArgs(String content, boolean isBle, long lockId) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CONTENT, content);
        bundle.putBoolean(ARG_IS_BLE, isBle);
        bundle.putLong(ARG_LOCK_ID, lockId);
        return bundle;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        binding = ProgressDialogFragmentBinding.inflate(requireActivity().getLayoutInflater());
        Dialog dialog = new Dialog(requireActivity(), R.style.MyProgressDialog);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // 屏蔽返回键
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            window.setLayout(dm.widthPixels * 3 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        binding.cancel.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (onCancelClickListener != null) {
                onCancelClickListener.onCancelClick(v);
            }
        });
        applyArgs();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        handler.removeCallbacksAndMessages(null);
        handler.post(dotRunnable);
    }

    @Override
    public void onStop() {
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    /**
     * Changes the text and the animation of a dialog that is already shown.
     */
    public void update(String content, boolean isBle, long lockId) {
        setArguments(buildArgs(content, isBle, lockId));
        applyArgs();
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
        if (binding != null) {
            binding.cancel.setVisibility(onCancelClickListener == null ? View.GONE : View.VISIBLE);
        }
    }

    private void applyArgs() {
        if (binding == null || getArguments() == null) {
            return;
        }
        Bundle args = getArguments();
        String content = args.getString(ARG_CONTENT);
        boolean isBle = args.getBoolean(ARG_IS_BLE);
        if (TextUtils.isEmpty(content)) {
            binding.contentTextView.setText(R.string.data_loading);
        } else {
            binding.contentTextView.setText(content);
        }
        binding.cancel.setVisibility(onCancelClickListener == null ? View.GONE : View.VISIBLE);
        binding.actionBleLl.setVisibility(isBle ? View.VISIBLE : View.GONE);
        binding.actionOtherLl.setVisibility(isBle ? View.GONE : View.VISIBLE);
        if (isBle) {
            DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(args.getLong(ARG_LOCK_ID));
            if (doorLockInfo != null && !TextUtils.isEmpty(doorLockInfo.getProjectPhoto()) && getActivity() != null) {
                Glide.with(getActivity()).load(doorLockInfo.getProjectPhoto())
                        .placeholder(R.drawable.home_lock_nor_icon).into(binding.lockPic);
            } else {
                binding.lockPic.setImageResource(R.drawable.home_lock_nor_icon);
            }
        }
    }

    /**
     * Lights the four dots one after another, in a loop, while the dialog is started.
     */
    private final Runnable dotRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding == null) {
                return;
            }
            View[] dots = {binding.dot1, binding.dot2, binding.dot3, binding.dot4};
            for (int i = 0; i < dots.length; i++) {
                dots[i].setAlpha(i == dotStep ? 1f : 0.3f);
            }
            dotStep = (dotStep + 1) % dots.length;
            handler.postDelayed(this, DOT_STEP_MILLIS);
        }
    };

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * 等待框取消按钮点击回调
     */
    public interface OnCancelClickListener {
        void onCancelClick(View view);
    }
}
