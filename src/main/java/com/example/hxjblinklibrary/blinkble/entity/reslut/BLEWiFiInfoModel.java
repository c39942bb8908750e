/*
 * One Wi-Fi network the lock saw in a scan: signal strength, encryption kind, channel and SSID.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class BLEWiFiInfoModel {
    /**
     * Stored as a Java byte, so the value is signed and held in -128 to 127; a raw 0xC4 put here
     * reads back as -60, and widening it to int keeps the minus sign.
     */
    private byte rssi;
    /**
     * encInt and channel default to 0 when never set, and toString cannot tell that apart from a
     * reported 0.
     */
    private int encInt;
    private int channel;
    /**
     * Stays null until setSsid is called, and toString then prints ssid=null.
     */
    private String ssid;

    public byte getRssi() {
        return rssi;
    }

    public void setRssi(byte rssi) {
        this.rssi = rssi;
    }

    public int getEncInt() {
        return encInt;
    }

    public void setEncInt(int encInt) {
        this.encInt = encInt;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public String toString() {
        return "BLEWiFiInfoModel{rssi=" + rssi + ", encInt=" + encInt + ", channel=" + channel + ", ssid=" + ssid + "}";
    }
}
