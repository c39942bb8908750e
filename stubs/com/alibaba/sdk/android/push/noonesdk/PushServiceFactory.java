/*
 * Stand-in for the Aliyun EMAS push SDK's PushServiceFactory: hands out the one CloudPushService
 * stand-in of the process.
 */
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static final CloudPushService SERVICE = new CloudPushService();

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
