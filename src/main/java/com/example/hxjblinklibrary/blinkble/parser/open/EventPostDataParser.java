/*
 * Reads event reports as the link callback passes them on (hex, starting with the frame's
 * business-flag byte). From there, characters 20-21 are the event type; a Wi-Fi registration
 * event (0x2D) then has its status in the next byte and the module's 6-byte MAC after it, which
 * is kept as sent (originalWifiMac) and lowercase (wifiMac).
 */
package com.example.hxjblinklibrary.blinkble.parser.open;

import com.example.hxjblinklibrary.blinkble.entity.reslut.KeyEventRegWifi;

public class EventPostDataParser {
    public static final String EVENT_REG_WIFI = "2D";

    public static KeyEventRegWifi parseWifiReg(String eventData) {
        KeyEventRegWifi result = new KeyEventRegWifi();
        if (eventData == null || eventData.length() < 24) {
            return result;
        }
        result.setWifiStatues(Integer.parseInt(eventData.substring(22, 24), 16));
        if (eventData.length() >= 36) {
            String mac = eventData.substring(24, 36);
            result.setOriginalWifiMac(mac);
            result.setWifiMac(mac.toLowerCase());
        }
        return result;
    }
}
