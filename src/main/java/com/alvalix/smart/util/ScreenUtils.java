/*
 * Screen measures: width and height in pixels, the status bar height, and dp to pixels.
 */
package com.alvalix.smart.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度(像素), 系统未给出时按24dp计
     */
    public static int getStatusBarHeight(Context context) {
        // This looks up the platform's own status_bar_height dimension by name. getIdentifier
        // returns 0 when the dimension does not exist.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            return context.getResources().getDimensionPixelSize(resId);
        }
        return dp2px(context, 24);
    }

    /**
     * Same value as getStatusBarHeight, kept under a second name.
     */
    public static int getStatusHeight(Context context) {
        return getStatusBarHeight(context);
    }

    public static int dp2px(Context context, float dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Adding 0.5f before the cast rounds to the nearest pixel instead of truncating. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dp * dm.density + 0.5f);
    }
}
