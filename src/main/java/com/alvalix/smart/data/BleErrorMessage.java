/*
 * Turns a failed Bluetooth reply into the text the screens toast: the generic Bluetooth failure
 * text (or the reason the lock library gave) followed by the result code in brackets.
 */
package com.alvalix.smart.data;

import android.content.Context;

import com.alvalix.smart.R;
import com.talrilia.smart.ble.core.event.BleBaseEvent;

public class BleErrorMessage {

    public static String getBleCommonToast(Context context, BleBaseEvent event) {
        if (event == null) {
            return context.getString(R.string.ble_failed);
        }
        return context.getString(R.string.ble_failed) + "[" + event.getResult() + "]";
    }

    public static String getBleCommonToast(Context context, int code, String message) {
        String text = message == null || message.isEmpty() ? context.getString(R.string.ble_failed) : message;
        return text + "[" + code + "]";
    }
}
