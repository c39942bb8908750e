package com.alvalix.smart.view;
import android.content.Context;
import android.util.AttributeSet;

public class MyTimeFormatView extends android.widget.LinearLayout {
    public MyTimeFormatView(Context context, AttributeSet attrs) { super(context, attrs); }
}
