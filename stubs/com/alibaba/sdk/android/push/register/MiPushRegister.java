/*
 * Stand-in for the Aliyun EMAS push SDK's Xiaomi auxiliary channel. There is no Xiaomi push
 * service here, so the channel never starts and register reports false.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {

    public static boolean register(Context context, String appId, String appKey) {
        return false;
    }
}
