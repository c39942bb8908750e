/*
 * Stand-in for internal.ViewCompat of Android-PullToRefresh (com.handmark.pulltorefresh.library).
 */
package com.handmark.pulltorefresh.library.internal;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewCompat {

    /**
     * Calls setBackground on every API level, unlike the library.
     */
    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
