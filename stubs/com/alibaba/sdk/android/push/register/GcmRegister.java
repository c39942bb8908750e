/*
 * Stand-in for the Aliyun EMAS push SDK's GCM/FCM auxiliary channel. There is no Google push
 * service here, so the channel never starts and register reports false.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class GcmRegister {

    public static boolean register(Context context, String sendId, String applicationId,
                                   String projectId, String apiKey) {
        return false;
    }
}
