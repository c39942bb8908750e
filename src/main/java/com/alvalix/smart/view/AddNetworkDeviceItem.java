/*
 * One tile of the "add a device" screen: the device kind's picture above its name, both from the
 * AddNetworkDeviceItem styleable (itemIcon, itemText). The screen handles the tap.
 */
package com.alvalix.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvalix.smart.R;

public class AddNetworkDeviceItem extends LinearLayout {

    public AddNetworkDeviceItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Clickable so the tile takes the touches itself, showing a pressed state and passing taps
        // to the listener the screen sets.
        setClickable(true);
        float density = getResources().getDisplayMetrics().density;

        ImageView iconIv = new ImageView(context);
        // Fixed 48 dp square icon, 144 px at density 3; the name below gets an 8 dp top gap.
        addView(iconIv, new LayoutParams((int) (48 * density), (int) (48 * density)));
        TextView nameTv = new TextView(context);
        nameTv.setGravity(Gravity.CENTER);
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (8 * density);
        addView(nameTv, textParams);

        // Without attributes the tile keeps an empty icon and no text.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AddNetworkDeviceItem);
            iconIv.setImageDrawable(a.getDrawable(R.styleable.AddNetworkDeviceItem_itemIcon));
            nameTv.setText(a.getString(R.styleable.AddNetworkDeviceItem_itemText));
            // Recycled only after both values are read; the typed array must not be used
            // afterwards.
            a.recycle();
        }
    }
}
