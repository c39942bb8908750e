/*
 * Hands out the serial of each frame sent to a lock, one counter per mac. The counter runs from 1
 * and wraps after 255, so the byte a frame carries (and the uuid its reply echoes) is never 0 and
 * always equals the int kept on the BleCommand.
 */
package com.talrilia.smart.ble.core;

import java.util.concurrent.ConcurrentHashMap;

public class SerialManager {
    private static final ConcurrentHashMap<String, Integer> serials = new ConcurrentHashMap<>();

    public static synchronized int getSerial(String mac) {
        String key = BleManager.keyOf(mac);
        Integer last = serials.get(key);
        int next = (last == null || last >= 0xFF) ? 1 : last + 1;
        serials.put(key, next);
        return next;
    }
}
