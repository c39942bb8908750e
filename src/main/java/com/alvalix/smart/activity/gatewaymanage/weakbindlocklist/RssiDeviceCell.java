/*
 * One row of a list of devices with a signal strength (gateways that hear a lock, locks heard by a
 * gateway, Bluetooth scan results): the device it was made from (t), a unique id, a title and two
 * subtitles, the signal text and icon (-1 for none), the online text and its colour style
 * (0 online, 1 offline). The helpers fill the fields; the adapters only read them.
 */
package com.alvalix.smart.activity.gatewaymanage.weakbindlocklist;

public class RssiDeviceCell {

    public final Object t;
    public String uniqueId;
    public String title;
    public String subTitle1;
    public String subTitle2;
    public String rssiStr;
    public int iconSrcId = -1;
    public String deviceStatus;
    public int colorStyle;

    public RssiDeviceCell(Object t) {
        this.t = t;
    }
}
