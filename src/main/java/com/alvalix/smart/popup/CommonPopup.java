/*
 * Base of the app's full-screen popups. show puts the given content view in a focusable popup
 * window over the whole window of the activity the view was inflated with (the content draws its
 * own dimmed background and panel); dismiss closes it at once, and dismissPopupDelay closes it
 * after the exit animation the popup has just started. Back closes it as well. However it closes,
 * onPopupDismiss then runs, where a popup releases what it holds.
 */
package com.alvalix.smart.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class CommonPopup {

    /**
     * 退出动画时长(毫秒), 之后关闭弹窗
     */
    protected static final long POPUP_OUT_MILLIS = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PopupWindow popupWindow;

    protected void show(View contentView) {
        dismiss();
        Activity activity = findActivity(contentView.getContext());
        if (activity == null || activity.isFinishing()) {
            return;
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setClippingEnabled(false);
        popupWindow.setOnDismissListener(this::onPopupDismiss);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 退出动画播放完后关闭弹窗
     */
    protected void dismissPopupDelay() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::dismiss, POPUP_OUT_MILLIS);
    }

    /**
     * 弹窗关闭后调用, 子类在此释放资源
     */
    protected void onPopupDismiss() {
    }

    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                try {
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            popupWindow = null;
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
