/*
 * Stand-in for the EZVIZ (EZOpenSDK) EZDeviceInfo: a device as the platform knows it; status 1
 * online, 2 offline; isEncrypt 1 when its stream needs the verification code.
 */
package com.videogo.openapi.bean;

import java.util.List;

public class EZDeviceInfo {

    private final int status;
    private final int isEncrypt;
    private final String deviceVersion;
    private final List<EZCameraInfo> cameraInfoList;

    public EZDeviceInfo(int status, int isEncrypt, String deviceVersion, List<EZCameraInfo> cameraInfoList) {
        this.status = status;
        this.isEncrypt = isEncrypt;
        this.deviceVersion = deviceVersion;
        this.cameraInfoList = cameraInfoList;
    }

    public int getStatus() {
        return status;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }
}
