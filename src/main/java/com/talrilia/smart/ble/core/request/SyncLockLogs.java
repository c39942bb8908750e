/*
 * Reads unlock records from the lock (0x09). Older locks send all requested records in one event
 * once their last packet arrived; cmdVersion 12 and up send each packet's LockLogV2s as it comes
 * (result 666 until the last), and each of those is handed on.
 */
package com.talrilia.smart.ble.core.request;

import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.SyncLockLogsEvent;
import com.talrilia.smart.ble.core.request.param.SyncLockLogsParam;

public class SyncLockLogs extends BleBaseRequest {
    /**
     * @param startNum 读取的开始序号
     * @param readCnt  读取的日志条数
     */
    public void syncLockLogs(String mac, int startNum, int readCnt) {
        SyncLockLogsParam param = new SyncLockLogsParam(protocolVerOf(mac));
        param.setStartNum(startNum);
        param.setReadCnt(readCnt);
        execute(mac, param, SyncLockLogsEvent.class);
    }

    @Override
    protected boolean deliverPart(BleBaseEvent event) {
        return ((SyncLockLogsEvent) event).getLockLogV2s() != null;
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        return new SyncLockLogsEvent(mac, -1, result, message);
    }
}
