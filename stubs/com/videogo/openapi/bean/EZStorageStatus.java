/*
 * Stand-in for the EZVIZ (EZOpenSDK) EZStorageStatus: the state of a device's SD card; status 0
 * normal (formatting done), 3 formatting, with formatRate the percent done.
 */
package com.videogo.openapi.bean;

public class EZStorageStatus {

    private final int status;
    private final int formatRate;

    public EZStorageStatus(int status, int formatRate) {
        this.status = status;
        this.formatRate = formatRate;
    }

    public int getStatus() {
        return status;
    }

    public int getFormatRate() {
        return formatRate;
    }
}
