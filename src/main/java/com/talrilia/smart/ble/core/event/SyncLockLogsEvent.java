/*
 * Lock logs (0x09). Old locks send all packets' LockLogs at once when the last packet arrives;
 * cmdVersion 12 and up sends each packet's LockLogV2s, with result 666 until the last.
 */
package com.talrilia.smart.ble.core.event;

import com.talrilia.smart.ble.bean.LockLog;
import com.talrilia.smart.ble.bean.LockLogV2;
import java.util.ArrayList;
import java.util.List;

public class SyncLockLogsEvent extends BleBaseEvent {
    private ArrayList<LockLog> lockLogs;
    private List<LockLogV2> lockLogV2s;

    public SyncLockLogsEvent(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    public SyncLockLogsEvent(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }

    public SyncLockLogsEvent(String mac, int serial, int result, ArrayList<LockLog> lockLogs) {
        super(mac, serial, result);
        this.lockLogs = lockLogs;
    }

    @Override
    public String toString() {
        return super.toString() + ", lockLogs=" + lockLogs + ", lockLogV2s=" + lockLogV2s;
    }

    public ArrayList<LockLog> getLockLogs() {
        return lockLogs;
    }

    public void setLockLogs(ArrayList<LockLog> lockLogs) {
        this.lockLogs = lockLogs;
    }

    public List<LockLogV2> getLockLogV2s() {
        return lockLogV2s;
    }

    public void setLockLogV2s(List<LockLogV2> lockLogV2s) {
        this.lockLogV2s = lockLogV2s;
    }
}
