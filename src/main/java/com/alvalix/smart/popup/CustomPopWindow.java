/*
 * Popup window made with a builder: the content view, its size, an animation style and whether the
 * rest of the screen is darkened (to the given alpha) while it shows. showAtLocation and
 * showAsDropDown place it; dissmiss closes it and restores the screen's brightness.
 */
package com.alvalix.smart.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Wraps a PopupWindow that is configured through PopupWindowBuilder. The builder writes fields on
 * a private instance and create calls build, which makes the PopupWindow from whatever was set, so
 * every setter must come before create and showAtLocation or showAsDropDown only after it. Showing
 * dims the host Activity window when that was enabled, and the dismiss listener undoes the dimming
 * however the popup closes.
 */
public class CustomPopWindow {

    private final Context context;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no style was chosen, and build then leaves the PopupWindow's default animation.
     */
    private int animationStyle = -1;
    private boolean backgroundDark;
    /**
     * Default dim level of 0.7 for the host window, used only when backgroundDark is set.
     */
    private float bgDarkAlpha = 0.7f;
    private PopupWindow popupWindow;
    /**
     * The window darkened by the last show, or null when nothing is dimmed; restoreBackground uses
     * it to know what to undo.
     */
    private Window dimmedWindow;

    private CustomPopWindow(Context context) {
        this.context = context;
    }

    private CustomPopWindow build() {
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With the transparent background set above and focusable true, a touch outside the popup
        // closes it.
        popupWindow.setOutsideTouchable(true);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        // Registered here so that dismissal by outside touch or back also restores the brightness,
        // not only dissmiss.
        popupWindow.setOnDismissListener(this::restoreBackground);
        return this;
    }

    private void darkenBackground() {
        // Dimming needs an Activity's window; with any other context nothing changes and
        // dimmedWindow stays null.
        if (backgroundDark && context instanceof Activity) {
            dimmedWindow = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = dimmedWindow.getAttributes();
            // This alpha applies to the whole activity window, so 0.7 leaves it 70 percent opaque
            // behind the popup.
            params.alpha = bgDarkAlpha;
            dimmedWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dimmedWindow.setAttributes(params);
        }
    }

    private void restoreBackground() {
        if (dimmedWindow != null) {
            WindowManager.LayoutParams params = dimmedWindow.getAttributes();
            params.alpha = 1f;
            dimmedWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dimmedWindow.setAttributes(params);
            // Cleared so that a second dismissal finds nothing to restore.
            dimmedWindow = null;
        }
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // The window is dimmed before the popup appears, so both show at the same moment.
        darkenBackground();
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        darkenBackground();
        popupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
        return this;
    }

    public void dissmiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow window;

        public PopupWindowBuilder(Context context) {
            window = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View contentView) {
            window.contentView = contentView;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            window.width = width;
            window.height = height;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            window.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            window.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            window.bgDarkAlpha = alpha;
            return this;
        }

        /**
         * Returns the same instance the setters wrote to, now holding the built PopupWindow.
         */
        public CustomPopWindow create() {
            return window.build();
        }
    }
}
