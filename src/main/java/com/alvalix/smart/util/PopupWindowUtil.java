/*
 * Popup helpers: showPhotoPop shows a picture (from its address, or the placeholder when there is
 * none) over the whole screen, zoomable, and closes on a tap; initPopup makes a popup focusable
 * and closable by a touch outside; dismissPopup closes a popup that is showing.
 */
package com.alvalix.smart.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.alvalix.smart.databinding.PopShowPicBinding;

public class PopupWindowUtil {

    public static void showPhotoPop(Activity activity, View anchor, String url, int placeholder) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PopShowPicBinding binding = PopShowPicBinding.inflate(activity.getLayoutInflater());
        PopupWindow popupWindow = new PopupWindow(binding.getRoot(),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        if (TextUtils.isEmpty(url)) {
            binding.photoView.setImageResource(placeholder);
        } else {
            Glide.with(activity).load(url).placeholder(placeholder).into(binding.photoView);
        }
        binding.photoView.setOnClickListener(v -> popupWindow.dismiss());
        binding.getRoot().setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public static void initPopup(PopupWindow popupWindow, Drawable background) {
        if (popupWindow == null) {
            return;
        }
        popupWindow.setBackgroundDrawable(background);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    public static void dismissPopup(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
