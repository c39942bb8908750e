/*
 * Stand-in for the EZVIZ (EZOpenSDK) EZProbeDeviceInfoResult: the answer to whether a device can
 * be added; no exception means it is online and can be added at once.
 */
package com.videogo.openapi.bean;

import com.videogo.exception.BaseException;

public class EZProbeDeviceInfoResult {

    private final BaseException baseException;

    public EZProbeDeviceInfoResult(BaseException baseException) {
        this.baseException = baseException;
    }

    public BaseException getBaseException() {
        return baseException;
    }
}
