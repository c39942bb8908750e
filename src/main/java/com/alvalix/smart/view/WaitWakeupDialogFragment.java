/*
 * Modal wait dialog that polls a lock's state every 2 seconds until a lock state of 3 is reported,
 * then closes and fires OnLockOnlineListener. setLockId loads the lock's DoorLockInfo and photo,
 * and onCreateDialog builds the window and binds the views. onActivityCreated then runs init,
 * which sets the text and image, starts the animation and posts the first poll. The handler keeps
 * re-posting itself until cancel(), the state event or onDestroy clears its messages and cancels the request.
 * The cancel button or a dialog cancel fires OnWaitCancelListener instead.
 */
package com.alvalix.smart.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.alvalix.smart.R;
import com.alvalix.smart.util.LockTypeUtil;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.IAppLockGetState;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.AppLockGetStateEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.StringUtil;

public class WaitWakeupDialogFragment extends DialogFragment implements View.OnClickListener, EventDataListener {

    private View cancel;
    private ImageView lockPic;
    /**
     * Must be set through setLockId before the first poll runs; until then polling uses 0.
     */
    private long lockId;
    private String lockProjectPhoto;
    private DoorLockInfo doorLockInfo;
    private TextView contentTv2;
    /**
     * The only message code the handler acts on. Each such message sends one state request and
     * schedules the next message.
     */
    private static final int MSG_LOCK_GET_STATE = 1;

    /**
     * 获取锁状态API
     */
    private IAppLockGetState appLockGetState;

    /**
     * This factory passes false, so by default the dialog cannot be closed with back or by
     * cancelling.
     */
    public static WaitWakeupDialogFragment newInstance() {
        return newInstance(false);
    }

    public static WaitWakeupDialogFragment newInstance(boolean isCanBack) {
        WaitWakeupDialogFragment newInstance = new WaitWakeupDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCanBack", isCanBack);
        newInstance.setArguments(bundle);
        return newInstance;
    }


    private OnWaitCancelListener onWaitCancellistener;
    private OnLockOnlineListener onLockOnlineListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (appLockGetState != null) {
            appLockGetState.cancelRequest();
        }
        super.onDestroy();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // 将自定义布局转换成View
        View view = View.inflate(getActivity(), R.layout.wait_wakeup_dialog_fragment, null);
        // 初始化对话框
        final Dialog dialog = new Dialog(getActivity(), R.style.MyProgressDialog);

        // 将view放入对话框中
        dialog.setContentView(view);

        // 点击对话框外部，对话框不消失
        dialog.setCanceledOnTouchOutside(false);

        // 获取对话框所在窗口，并修改窗口大小
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The dialog is 3/5 of the screen wide, so a 720 px wide screen gives 432 px.
        dialogWindow.setLayout(dm.widthPixels * 3 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        // When no arguments were set, the dialog stays cancelable. When arguments exist, the flag
        // defaults to true.
        if (getArguments() != null) {
            if (!getArguments().getBoolean("isCanBack", true)) {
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
        }

        findViews(view);

        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point findViews has bound lockPic and contentTv2, which init writes to without
        // checks.
        init();
    }

    private void findViews(View layoutView) {
        lockPic = layoutView.findViewById(R.id.lockPic);
        contentTv2 = layoutView.findViewById(R.id.tv2);
        cancel = layoutView.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
    }

    private void init() {
        // The check receives the stored DoorLockInfo, which is null if setLockId was never called
        // or found no record.
        if(LockTypeUtil.isHXJ01NB(doorLockInfo)){
            contentTv2.setText(R.string.please_action_nb);
        }
        if (!StringUtil.isEmpty(lockProjectPhoto)) {
            Glide.with(getActivity()).load(lockProjectPhoto).placeholder(R.drawable.home_lock_nor_icon).into(lockPic);
        }

        Animation wifiLockScaleAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.wifi_lock_wait_wakeup_scale);
        lockPic.startAnimation(wifiLockScaleAnimation);

        // Sends the first poll immediately; the handler schedules every later poll itself.
        handler.sendEmptyMessage(MSG_LOCK_GET_STATE);
    }

    /**
     * Works before or after the views exist. If lockPic is already bound, the photo is loaded now;
     * otherwise init loads it later. Without a stored record, no photo is loaded.
     */
    public void  setLockId(long lockId){
        this.lockId = lockId;
        this.doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);
        if(doorLockInfo != null){
            lockProjectPhoto = doorLockInfo.getProjectPhoto();
        }
        if (lockPic != null && !StringUtil.isEmpty(lockProjectPhoto)) {

            Glide.with(getActivity()).load(lockProjectPhoto).placeholder(R.drawable.home_lock_nor_icon).into(lockPic);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissal does not pass through onCancel, so cancel() is called here explicitly. That
        // stops polling and fires the wait-cancel listener.
        dismissSelf();
        cancel();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        cancel();
    }

    private void cancel() {
        // Polling is stopped before the listener runs so no further request starts afterwards.
        // Passing null removes every pending message and callback.
        handler.removeCallbacksAndMessages(null);
        if (onWaitCancellistener != null) {
            onWaitCancellistener.onWaitCancel();
        }
        if (appLockGetState != null) {
            appLockGetState.cancelRequest();
        }
    }

    private void dismissSelf() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {

        }
    }

    /**
     * 等待醒锁的取消点击监听set方法
     *
     * @param waitCancellistener
     */
    public void setOnWaitCancelClickListener(OnWaitCancelListener waitCancellistener) {
        this.onWaitCancellistener = waitCancellistener;
    }

    /**
     * 锁上线监听set方法
     *
     * @param onLockOnlineListener
     */
    public void setOnLockOnlineListener(OnLockOnlineListener onLockOnlineListener) {
        this.onLockOnlineListener = onLockOnlineListener;
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the fragment.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_LOCK_GET_STATE:

                    if (appLockGetState == null) {
                        // The first poll creates the request object with this fragment as its
                        // listener. Later polls reuse it, so every reply arrives in eventReturned.
                        appLockGetState = AlvalixApi.appLockGetState(lockId, WaitWakeupDialogFragment.this);
                    } else {
                        appLockGetState.appLockGetState(lockId);
                    }
                    // Rescheduling is unconditional, so polling continues every 2000 ms until
                    // cancel(), a state-3 reply or onDestroy removes the pending messages.
                    this.sendEmptyMessageDelayed(MSG_LOCK_GET_STATE, 2000);
                    break;
            }
        }
    };



    @Override
    public void eventReturned(BaseEvent event) {
        // Replies are filtered by method name. Only a result of 0 with lock state 3 acts; any
        // other reply is ignored and polling goes on.
        if ("appLockGetState".equals(event.getMethod())) {
            if (event.getResult() == 0) {
                AppLockGetStateEvent appLockGetStateEvent = (AppLockGetStateEvent) event;
                if (appLockGetStateEvent.getLokcState() == 3) {
                    // This close does not pass through onCancel, so the wait-cancel listener is
                    // not fired. Polling is stopped, the online listener runs, and then the
                    // pending request is cancelled.
                    dismissSelf();
                    handler.removeCallbacksAndMessages(null);
                    if (onLockOnlineListener != null) {
                        onLockOnlineListener.onLockOnline();
                    }
                    if (appLockGetState != null) {
                        appLockGetState.cancelRequest();
                    }
                }

            }
        }
    }

    /**
     * 等待醒锁的取消点击回调接口
     */
    public interface OnWaitCancelListener {
        /**
         * 等待醒锁的取消点击回调
         */
        void onWaitCancel();
    }

    /**
     * 锁上线回调接口
     */
    public interface OnLockOnlineListener {
        /**
         * 锁上线回调
         */
        void onLockOnline();
    }
}
