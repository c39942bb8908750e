/*
 * Stand-in for the Aliyun EMAS push SDK's vivo auxiliary channel. There is no vivo push service
 * here, so the channel never starts and register reports false.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class VivoRegister {

    public static boolean register(Context context) {
        return false;
    }
}
