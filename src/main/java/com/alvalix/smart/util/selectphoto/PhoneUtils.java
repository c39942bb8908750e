/*
 * Phone maker checks: isXiaomi is true on Xiaomi phones (including Redmi and POCO, whose maker is
 * reported as Xiaomi), which need their own notification channel ids.
 */
package com.alvalix.smart.util.selectphoto;

import android.os.Build;

public class PhoneUtils {

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
