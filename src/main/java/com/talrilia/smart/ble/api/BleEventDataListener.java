/*
 * Gets the one result event of a BleApi call on an older lock (a BleBaseEvent subclass, result 0
 * on success). It may be called on the main thread or on the thread that delivered the reply.
 */
package com.talrilia.smart.ble.api;

import com.talrilia.smart.ble.core.event.BleBaseEvent;

public interface BleEventDataListener {
    void eventReturned(BleBaseEvent baseEvent);
}
