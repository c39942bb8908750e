/*
 * Converts density-independent pixels to pixels for the screen of the given context.
 */
package com.cn.syvovik.datepicker.utils;

import android.content.Context;

public final class MeasureUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
