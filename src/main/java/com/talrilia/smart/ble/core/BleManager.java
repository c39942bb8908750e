/*
 * Keeps, per older lock, what the frames of BleCmdManager need and what a session produced: the
 * lock key id and author code of the current user, the lock's DNA key, the session id and dynamic
 * key of the open session, and the BleGatt of the open connection. All members are static. A mac
 * is kept as hex without colons in upper case, so "aa:bb:..", "AABB.." and "aabb.." name the same
 * lock. Removing a BleGatt closes its connection; a delayed disconnect is dropped when the lock is
 * used again before it runs.
 */
package com.talrilia.smart.ble.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class BleManager {
    private static final ConcurrentHashMap<String, Integer> lockKeyIds = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, String> authorCodes = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, String> dnaKeys = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, Long> sessionIds = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, String> dynamicKeys = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, BleGatt> gattMap = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, Runnable> delayedDisconnects = new ConcurrentHashMap<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    static String keyOf(String mac) {
        return mac == null ? "" : mac.replace(":", "").toUpperCase(Locale.ENGLISH);
    }

    public static int getLockKeyId(String mac) {
        Integer id = lockKeyIds.get(keyOf(mac));
        return id == null ? 0 : id;
    }

    public static void putLockKeyId(String mac, int lockKeyId) {
        lockKeyIds.put(keyOf(mac), lockKeyId);
    }

    public static String getAuthorCode(String mac) {
        return authorCodes.get(keyOf(mac));
    }

    public static void putAuthorCode(String mac, String authorCode) {
        if (authorCode == null) {
            authorCodes.remove(keyOf(mac));
        } else {
            authorCodes.put(keyOf(mac), authorCode);
        }
    }

    public static String getDNAKey(String mac) {
        return dnaKeys.get(keyOf(mac));
    }

    public static void putDNAKey(String mac, String dnaKey) {
        if (TextUtils.isEmpty(dnaKey)) {
            dnaKeys.remove(keyOf(mac));
        } else {
            dnaKeys.put(keyOf(mac), dnaKey);
        }
    }

    public static boolean containsDNAKey(String mac) {
        return dnaKeys.containsKey(keyOf(mac));
    }

    public static void removeDNAKey(String mac) {
        dnaKeys.remove(keyOf(mac));
    }

    public static long getSessionId(String mac) {
        Long id = sessionIds.get(keyOf(mac));
        return id == null ? 0L : id;
    }

    public static void putSessionId(String mac, long sessionId) {
        sessionIds.put(keyOf(mac), sessionId);
    }

    public static String getDynamicKey(String mac) {
        return dynamicKeys.get(keyOf(mac));
    }

    public static void putDynamicKey(String mac, String dynamicKey) {
        dynamicKeys.put(keyOf(mac), dynamicKey);
    }

    public static BleGatt getBleGatt(String mac) {
        return gattMap.get(keyOf(mac));
    }

    public static void putBleGatt(String mac, BleGatt bleGatt) {
        cancelDelayedDisconnect(mac);
        BleGatt old = gattMap.put(keyOf(mac), bleGatt);
        if (old != null && old != bleGatt) {
            old.close();
        }
    }

    /** Forgets the connection and the session made on it, and closes it. */
    public static void removeBleGatt(String mac) {
        String key = keyOf(mac);
        cancelDelayedDisconnect(mac);
        sessionIds.remove(key);
        dynamicKeys.remove(key);
        BleGatt bleGatt = gattMap.remove(key);
        if (bleGatt != null) {
            bleGatt.close();
        }
    }

    public static void disconnect(String mac) {
        removeBleGatt(mac);
    }

    /**
     * Disconnects after delayMillis unless the lock's connection is used again (a new frame is
     * written or a new connection is kept) before then.
     */
    public static void disconnectDelayed(final String mac, long delayMillis) {
        cancelDelayedDisconnect(mac);
        Runnable disconnect = new Runnable() {
            @Override
            public void run() {
                if (delayedDisconnects.remove(keyOf(mac), this)) {
                    removeBleGatt(mac);
                }
            }
        };
        delayedDisconnects.put(keyOf(mac), disconnect);
        handler.postDelayed(disconnect, delayMillis);
    }

    static void cancelDelayedDisconnect(String mac) {
        Runnable disconnect = delayedDisconnects.remove(keyOf(mac));
        if (disconnect != null) {
            handler.removeCallbacks(disconnect);
        }
    }

    public static void clearGattMap() {
        for (String key : gattMap.keySet()) {
            removeBleGatt(key);
        }
    }
}
