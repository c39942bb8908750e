/*
 * Stand-in for the Aliyun EMAS push SDK's Huawei auxiliary channel. There is no Huawei push
 * service here, so the channel never starts and register reports false.
 */
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {

    public static boolean register(Application application) {
        return false;
    }
}
