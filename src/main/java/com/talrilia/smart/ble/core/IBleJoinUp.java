/*
 * A running join of an older lock (BleApi.bleJoinUp): started once with the lock mac, its protocol
 * version and the listener that gets the one final event; cancelJoinUp makes the later steps stop
 * without telling the listener.
 */
package com.talrilia.smart.ble.core;

import com.talrilia.smart.ble.api.BleEventDataListener;

public interface IBleJoinUp {
    void startJoinUp(String mac, int protocolVer, BleEventDataListener listener);

    void cancelJoinUp();
}
