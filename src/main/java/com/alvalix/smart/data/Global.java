/*
 * Values shared by the screens for the life of the process: the upload token of the image
 * storage, the access token of the camera service, and the last open time of each lock by lock id.
 */
package com.alvalix.smart.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Global {

    /**
     * 七牛上传凭证
     */
    public static String UPTOKEN;
    /**
     * 萤石云 accessToken
     */
    public static String ysAccessToken;
    /**
     * 门锁最近一次开锁时间, key 为 lockId
     */
    public static final Map<Long, OpenLockTime> openLockTime = new ConcurrentHashMap<>();
}
