/*
 * Modal wait dialog built on the framework android.app.DialogFragment; it shows a lock's project
 * photo with a scale animation. Whoever creates it must set arguments holding the long "mLockId"
 * and, optionally, the boolean "isCanBack". onCreateDialog reads them, builds the dialog, binds
 * the views and loads the photo from the stored DoorLockInfo. The cancel button and dialog
 * cancellation notify OnWaitCancelListener, while an AppLockGetStateEvent with result 0 and lock
 * state 3 only dismisses.
 */
package com.alvalix.smart.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.alvalix.smart.R;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.AppLockGetStateEvent;
import com.talrilia.smart.event.BaseEvent;

public class WaitPadLockDialogFragment extends DialogFragment implements View.OnClickListener, EventDataListener {

    private View cancel;
    private ImageView lockPic;
    private long mLockId;
    private String lockProjectPhoto;


    private boolean isCanBack;

    /**
     * 等待醒锁的取消点击监听
     */
    private OnWaitCancelListener onWaitCancellistener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // getArguments() is dereferenced directly, so arguments must be set before the dialog is
        // created.
        mLockId = getArguments().getLong("mLockId");
        // Defaults to true when the key is absent, which leaves back and cancel enabled.
        isCanBack = getArguments().getBoolean("isCanBack", true);
        // 将自定义布局转换成View
        View view = View.inflate(getActivity(), R.layout.wait_padlock_dialog_fragment, null);
        // 初始化对话框
        final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);

        // 将view放入对话框中
        dialog.setContentView(view);

        // 点击对话框外部，对话框不消失
        dialog.setCanceledOnTouchOutside(false);

        // 获取对话框所在窗口，并修改窗口大小
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        if (dialogWindow != null) {
            // Width is 3/5 of the screen, so a 720 px wide screen gives 432 px; height wraps the
            // content.
            dialogWindow.setLayout(dm.widthPixels * 3 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (!isCanBack){
            dialog.setCancelable(false);
            // The back key is consumed by returning true, on top of setCancelable(false). All
            // other keys return false and pass on.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else
                        return false; //默认返回 false
                }
            });
        }

        findViews(view);

        // init runs after findViews, so lockPic is already bound when the photo and the animation
        // are applied to it.
        init(mLockId);

        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void findViews(View layoutView) {
        lockPic = layoutView.findViewById(R.id.lockPic);
        cancel = layoutView.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
    }

    private void init(long mLockId) {
        // With no stored record, lockProjectPhoto stays null and the layout's own image is the one
        // animated.
        DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(mLockId);
        if(doorLockInfo != null){
            lockProjectPhoto = doorLockInfo.getProjectPhoto();
        }
        if (lockPic != null && !TextUtils.isEmpty(lockProjectPhoto)) {

            Glide.with(getActivity()).load(lockProjectPhoto).into(lockPic);
        }

        if (!TextUtils.isEmpty(lockProjectPhoto)) {
            Glide.with(getActivity()).load(lockProjectPhoto).into(lockPic);
        }
        Animation wifiLockScaleAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.wifi_lock_wait_wakeup_scale);
        lockPic.startAnimation(wifiLockScaleAnimation);
    }

    @Override
    public void onClick(View v) {
        // Dismissal skips onCancel, so the listener is called here directly.
        dismissSelf();
        cancel();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        cancel();
    }

    private void cancel() {
        if (onWaitCancellistener != null) {
            onWaitCancellistener.onWaitCancel();
        }
    }

    private void dismissSelf() {
        try {
            // Exceptions from dismissing are swallowed so the click and event paths need no state
            // checks.
            dismissAllowingStateLoss();
        } catch (Exception e) {

        }
    }

    /**
     * 等待醒锁的取消点击监听set方法
     *
     * @param onWaitCancellistener
     */
    public void setOnWaitCancelClickListener(OnWaitCancelListener onWaitCancellistener) {
        this.onWaitCancellistener = onWaitCancellistener;
    }

    @Override
    public void eventReturned(BaseEvent event) {
        if(event instanceof AppLockGetStateEvent){
            if(event.getResult() == 0){
                AppLockGetStateEvent appLockGetStateEvent = (AppLockGetStateEvent)event;
                // Any other result or state leaves the dialog open. No listener is called on this
                // path.
                if(appLockGetStateEvent.getLokcState() == 3){
                    dismissSelf();
                }
            }
        }
    }

    public interface OnWaitCancelListener {
        /**
         * 等待醒锁的取消点击回调
         */
        void onWaitCancel();
    }
}
