/*
 * Stand-in for the Aliyun EMAS push SDK's OPPO auxiliary channel. There is no OPPO push service
 * here, so the channel never starts and register reports false.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class OppoRegister {

    public static boolean register(Context context, String appKey, String appSecret) {
        return false;
    }
}
