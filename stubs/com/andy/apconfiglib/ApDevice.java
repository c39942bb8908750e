/*
 * Part of the apconfiglib stand-in: the device in hotspot mode that ApScan finds and ApConfig
 * talks to. The real device is not here, so it is played in this process: one per SSID prefix,
 * with a locally administered MAC made on this machine (twelve lowercase hex digits), a hotspot
 * named prefix + "-" + the last four digits of that MAC, and the loopback address. It is in
 * hotspot mode until it has accepted a home network.
 */
package com.andy.apconfiglib;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

final class ApDevice {

    static final String IP = "127.0.0.1";

    private static final Map<String, ApDevice> DEVICES = new HashMap<>();
    /** The device whose hotspot the phone joined last, or null. */
    private static ApDevice connected;

    final String mac;
    final String ssid;
    String homeSsid;
    String homePassword;

    private ApDevice(String prefix) {
        byte[] bytes = new byte[6];
        new SecureRandom().nextBytes(bytes);
        bytes[0] = (byte) ((bytes[0] | 0x02) & 0xFE);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        mac = sb.toString();
        ssid = prefix + "-" + mac.substring(8).toUpperCase();
    }

    static synchronized ApDevice join(String prefix) {
        ApDevice device = DEVICES.get(prefix);
        if (device == null) {
            device = new ApDevice(prefix);
            DEVICES.put(prefix, device);
        }
        connected = device;
        return device;
    }

    static synchronized ApDevice at(String ip) {
        return IP.equals(ip) ? connected : null;
    }

    static synchronized void leave(ApDevice device) {
        if (connected == device) {
            connected = null;
        }
    }
}
