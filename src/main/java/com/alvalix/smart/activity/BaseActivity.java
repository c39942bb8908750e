/*
 * Base class of the app's screens. It records each screen in Historys while it lives, keeps the
 * context, resumed flag and tap guard the screens read, and owns the one progress dialog a screen
 * shows while it waits for the cloud or a lock: shown now, shown after a short delay (so a quick
 * reply never flashes it), shown in its Bluetooth form, shown for at most ten seconds, or
 * replaced by the wake-up wait dialog of a sleeping lock. dismissDialog closes whichever of them
 * is up and drops a delayed show that has not happened yet. It also hands out the screen's
 * RxPermissions, forwards custom tracking events to TrackCustomUtil, and styles the status bar
 * once the screen has built its views (setStatuBar, which screens override for their colours).
 */
package com.alvalix.smart.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alvalix.smart.R;
import com.alvalix.smart.util.AntiShake;
import com.alvalix.smart.util.Historys;
import com.alvalix.smart.util.TrackCustomUtil;
import com.alvalix.smart.view.ProgressDialogFragment;
import com.alvalix.smart.view.WaitWakeupDialogFragment;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

public class BaseActivity extends AppCompatActivity {

    /**
     * 延迟显示等待框的时间(毫秒)
     */
    public static final long DIALOG_DELAY_MILLIS = 500;
    /**
     * 自动关闭的等待框显示的最长时间(毫秒)
     */
    public static final long AUTO_DISMISS_MILLIS = 10000;

    private static final String TAG_PROGRESS = "ProgressDialogFragment";
    private static final String TAG_WAIT_WAKEUP = "WaitWakeupDialogFragment";

    protected Context context;
    /**
     * True between onResume and onPause; dialogs are only committed while it is true.
     */
    protected boolean isResumed;
    /**
     * 防止按钮重复点击
     */
    protected AntiShake antiShake = new AntiShake();

    private final Handler dialogHandler = new Handler(Looper.getMainLooper());
    private Runnable pendingDialog;
    private Runnable autoDismiss;
    private ProgressDialogFragment progressDialog;
    private WaitWakeupDialogFragment waitWakeupDialog;
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Historys.put(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 子类的 onCreate 已设置好界面, 再设置状态栏
        setStatuBar();
    }

    /**
     * 设置状态栏: 默认白色状态栏、深色图标, 界面内容在状态栏下方; 子类可重写
     */
    protected void setStatuBar() {
        UltimateBarX.statusBarOnly(this)
                .fitWindow(true)
                .colorRes(R.color.white)
                .light(true)
                .lvlColorRes(R.color.white)
                .apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onPause() {
        isResumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        dialogHandler.removeCallbacksAndMessages(null);
        Historys.remove(this);
        super.onDestroy();
    }

    /**
     * 延迟显示等待框, 在延迟时间内调用dismissDialog则不会显示
     */
    public void showDialogDelayed() {
        showDialogDelayed(null, null);
    }

    public void showDialogDelayed(String content) {
        showDialogDelayed(null, content);
    }

    public void showDialogDelayed(ProgressDialogFragment.OnCancelClickListener listener, String content) {
        cancelPendingDialog();
        pendingDialog = () -> {
            pendingDialog = null;
            showProgress(listener, content, false, 0);
        };
        dialogHandler.postDelayed(pendingDialog, DIALOG_DELAY_MILLIS);
    }

    /**
     * 显示等待框, 超过 AUTO_DISMISS_MILLIS 后自动关闭(也可提前调用dismissDialog关闭)
     */
    public void showDialogAutoDismiss(ProgressDialogFragment.OnCancelClickListener listener, String content) {
        showDialogNow(listener, content);
        autoDismiss = this::dismissDialog;
        dialogHandler.postDelayed(autoDismiss, AUTO_DISMISS_MILLIS);
    }

    /**
     * 立即显示等待框
     */
    public void showDialogNow() {
        showDialogNow(null, null);
    }

    public void showDialogNow(String content) {
        showDialogNow(null, content);
    }

    public void showDialogNow(ProgressDialogFragment.OnCancelClickListener listener, String content) {
        cancelPendingDialog();
        showProgress(listener, content, false, 0);
    }

    /**
     * 显示蓝牙连接等待框(手机与门锁之间的动画)
     *
     * @param lockId         门锁id, 用于显示门锁图片
     * @param bleActiveTimes 门锁蓝牙激活次数, 为1时提示先唤醒门锁
     * @param content        提示文字, 为空时显示默认提示(唤醒或搜索门锁)
     */
    public void showBleLoading(long lockId, int bleActiveTimes, String content) {
        cancelPendingDialog();
        if (content == null || content.isEmpty()) {
            // 与首页一致: 需唤醒的门锁(蓝牙激活次数为1)提示唤醒, 其他提示正在搜索门锁
            content = bleActiveTimes == 1 ? getString(R.string.padlock_anim) : getString(R.string.Searching_locks);
        }
        showProgress(null, content, true, lockId);
    }

    /**
     * 显示等待醒锁的弹框, 门锁上线后回调onLockOnlineListener
     */
    public void showWaitDialog(long lockId, WaitWakeupDialogFragment.OnWaitCancelListener onWaitCancelListener,
                               WaitWakeupDialogFragment.OnLockOnlineListener onLockOnlineListener) {
        dismissDialog();
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isDestroyed() || fm.isStateSaved()) {
            return;
        }
        WaitWakeupDialogFragment dialog = WaitWakeupDialogFragment.newInstance();
        dialog.setLockId(lockId);
        dialog.setOnWaitCancelClickListener(onWaitCancelListener);
        dialog.setOnLockOnlineListener(onLockOnlineListener);
        waitWakeupDialog = dialog;
        showNow(dialog, fm, TAG_WAIT_WAKEUP);
    }

    /**
     * 关闭等待框(包括尚未显示的延迟等待框和醒锁等待框)
     */
    public void dismissDialog() {
        cancelPendingDialog();
        if (progressDialog != null) {
            dismissSafely(progressDialog);
            progressDialog = null;
        }
        if (waitWakeupDialog != null) {
            dismissSafely(waitWakeupDialog);
            waitWakeupDialog = null;
        }
    }

    /**
     * Shows a dialog fragment unless the fragment manager can no longer take it.
     */
    public void showFragment(DialogFragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        if (fragment == null || fm.isDestroyed() || fm.isStateSaved() || fragment.isAdded()) {
            return;
        }
        fragment.show(fm, tag);
    }

    /**
     * 获取本界面的权限请求对象
     */
    public RxPermissions getSystemPermission() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        return rxPermissions;
    }

    public void trackCustomKVEvent(String event) {
        TrackCustomUtil.trackCustomKVEvent(this, event);
    }

    public void trackCustomKVEvent(String event, int result) {
        TrackCustomUtil.trackCustomKVEvent(this, event, result);
    }

    public void trackCustomKVEvent(String event, Integer result) {
        TrackCustomUtil.trackCustomKVEvent(this, event, result);
    }

    /**
     * 退出应用: 关闭所有已记录的界面
     */
    public void exit() {
        dismissDialog();
        Historys.exit();
        finish();
    }

    private void showProgress(ProgressDialogFragment.OnCancelClickListener listener, String content,
                              boolean isBle, long lockId) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        if (fm.isDestroyed() || fm.isStateSaved()) {
            return;
        }
        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.update(content, isBle, lockId);
            progressDialog.setOnCancelClickListener(listener);
            return;
        }
        ProgressDialogFragment dialog = ProgressDialogFragment.newInstance(content, isBle, lockId);
        dialog.setOnCancelClickListener(listener);
        progressDialog = dialog;
        showNow(dialog, fm, TAG_PROGRESS);
    }

    /**
     * Adds the dialog at once, so that a second show right after it finds it added and only
     * updates it; inside a running fragment transaction it falls back to a posted show.
     */
    private static void showNow(DialogFragment dialog, FragmentManager fm, String tag) {
        try {
            dialog.showNow(fm, tag);
        } catch (IllegalStateException e) {
            dialog.show(fm, tag);
        }
    }

    private void cancelPendingDialog() {
        if (pendingDialog != null) {
            dialogHandler.removeCallbacks(pendingDialog);
            pendingDialog = null;
        }
        if (autoDismiss != null) {
            dialogHandler.removeCallbacks(autoDismiss);
            autoDismiss = null;
        }
    }

    private void dismissSafely(DialogFragment fragment) {
        try {
            fragment.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
