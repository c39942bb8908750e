/*
 * Stand-in for the old Esptouch library's IEsptouchResult: the outcome of one SmartConfig attempt
 * and, on success, the BSSID (MAC) and address of the device that joined the network.
 */
package com.espressif.iot.esptouch;

import java.net.InetAddress;

public interface IEsptouchResult {

    boolean isSuc();

    String getBssid();

    boolean isCancelled();

    InetAddress getInetAddress();
}
