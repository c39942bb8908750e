/*
 * Stand-in for the EZVIZ (EZOpenSDK) LoadingTextView, the line of loading text over the camera
 * picture ("loading 40%"): a centred white text view built in code.
 */
package com.videogo.widget.loading;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class LoadingTextView extends TextView {

    public LoadingTextView(Context context) {
        this(context, null);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }
}
