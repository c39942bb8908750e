/*
 * Modal dialog that shows a lock's project photo with a scale animation while the user waits. It
 * closes when the cancel button is pressed or when an AppLockGetStateEvent reports lock state 3.
 * newInstance puts the lock id and a back-key flag into the arguments. onCreateDialog reads them,
 * builds the dialog, binds the views and loads the photo from the stored DoorLockInfo. Cancelling
 * notifies OnWaitCancelListener, but closing on the state event does not.
 */
package com.alvalix.smart.view;

import android.app.Dialog;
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
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.alvalix.smart.R;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.AppLockGetStateEvent;
import com.talrilia.smart.event.BaseEvent;

public class WaitNBDialogFragment extends DialogFragment implements View.OnClickListener, EventDataListener {

    private View cancel;
    private ImageView lockPic;
    private long mLockId;
    private String lockProjectPhoto;


    /**
     * When false, the dialog ignores cancel requests and the back key. It is read from the
     * arguments and defaults to true.
     */
    private boolean isCanBack;

    /**
     * 等待醒锁的取消点击监听
     */
    private OnWaitCancelListener onWaitCancellistener;

    /**
     * Values go into the arguments bundle so they survive the system recreating the fragment.
     * onCreateDialog reads back the same two keys.
     */
    public static WaitNBDialogFragment newInstance(boolean isCanBack, long lockId ) {
        WaitNBDialogFragment newInstance = new WaitNBDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCanBack", isCanBack);
        bundle.putLong("mLockId", lockId);
        newInstance.setArguments(bundle);
        return newInstance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // getArguments() is used without a check, so the fragment must be created through
        // newInstance. A lock id absent from the bundle reads as 0.
        mLockId = getArguments().getLong("mLockId");
        isCanBack = getArguments().getBoolean("isCanBack", true);
        // 将自定义布局转换成View
        View view = View.inflate(getActivity(), R.layout.wait_wakeup_nb_dialog_fragment, null);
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
            // Width is 3/5 of the screen, so a 1080 px wide screen gives 648 px; height wraps the
            // content.
            dialogWindow.setLayout(dm.widthPixels * 3 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (!isCanBack){
            // Besides setCancelable(false), the key listener returns true for the back key so it
            // is consumed. Any other key returns false and is handled normally.
            dialog.setCancelable(false);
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

        // findViews must run before init, because init starts the animation on lockPic without
        // checking it.
        findViews(view);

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
        // If no record is stored for the id, lockProjectPhoto stays null, no image is loaded and
        // only the layout's own image is animated.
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
        // Dismissing does not go through onCancel, so the listener is notified explicitly here.
        // Cancelling the dialog itself reaches the listener through onCancel instead.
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
        // Any exception from dismissing is swallowed, so both callers can close the dialog without
        // checking its state first.
        try {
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
                // Only a result of 0 together with lock state 3 closes the dialog. This path
                // dismisses without calling the cancel listener.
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
