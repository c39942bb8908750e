/*
 * Stand-in for util.ConvertUtils of the WheelViews picker library (com.WheelViews).
 */
package com.WheelViews.util;

import android.content.Context;

public class ConvertUtils {

    /**
     * dp to pixels, rounded.
     */
    public static int toPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
