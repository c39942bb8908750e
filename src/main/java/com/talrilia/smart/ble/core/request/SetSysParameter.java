/*
 * Writes the lock's settings (0x11 general, 0x1C motor) and, when the lock took them, stores the
 * values it reports into the lock's local record.
 */
package com.talrilia.smart.ble.core.request;

import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.SetSysParameterEvent;
import com.talrilia.smart.ble.core.request.param.SetSysParam;
import com.talrilia.smart.dao.DoorLockInfoDao;

public class SetSysParameter extends BleBaseRequest {
    private long lockId;

    public void setSysParameter(long lockId, String mac, SetSysParam setSysParam) {
        this.lockId = lockId;
        execute(mac, setSysParam, SetSysParameterEvent.class);
    }

    @Override
    protected void deliver(BleBaseEvent event) {
        if (event.getResult() == 0 && event instanceof SetSysParameterEvent) {
            DoorLockInfoDao.updateDoorLockInfo(lockId, (SetSysParameterEvent) event);
        }
        super.deliver(event);
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        return new SetSysParameterEvent(mac, -1, result, message);
    }
}
