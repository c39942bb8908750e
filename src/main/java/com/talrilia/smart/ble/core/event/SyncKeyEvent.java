/*
 * One packet of the key list (0x19); result 666 means more packets follow.
 */
package com.talrilia.smart.ble.core.event;

import com.talrilia.smart.ble.bean.SyncKeyResult;
import java.util.List;

/**
 * One event per packet; BleBaseRequest keeps waiting while the result is 666 and hands such part
 * events on only where deliverPart allows.
 */
public class SyncKeyEvent extends BleBaseEvent {
    private List<SyncKeyResult> syncKeyResults;

    public SyncKeyEvent(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    public SyncKeyEvent(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show through the
     * getter.
     */
    public SyncKeyEvent(String mac, int serial, int result, List<SyncKeyResult> syncKeyResults) {
        super(mac, serial, result);
        this.syncKeyResults = syncKeyResults;
    }

    /**
     * Null for events made by the first two constructors.
     */
    public List<SyncKeyResult> getSyncKeyResults() {
        return syncKeyResults;
    }

    public void setSyncKeyResults(List<SyncKeyResult> syncKeyResults) {
        this.syncKeyResults = syncKeyResults;
    }
}
