/*
 * Stand-in for httpapconfig's ReceiveAPDeviceInfoModel: what a cat-eye lock in hotspot mode tells
 * about itself (MAC, whether it can report its connection status, firmware version).
 */
package com.jq.httpapconfig.model;

public class ReceiveAPDeviceInfoModel {

    private final String mac;
    private final int apStation;
    private final String softwareVersion;

    public ReceiveAPDeviceInfoModel(String mac, int apStation, String softwareVersion) {
        this.mac = mac;
        this.apStation = apStation;
        this.softwareVersion = softwareVersion;
    }

    public String getMac() {
        return mac;
    }

    public int getApStation() {
        return apStation;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }
}
