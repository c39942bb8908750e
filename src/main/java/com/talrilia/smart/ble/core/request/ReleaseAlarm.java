/*
 * Clears the lock's alarms (0x06).
 */
package com.talrilia.smart.ble.core.request;

import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.ReleaseAlarmEvent;
import com.talrilia.smart.ble.core.request.param.ReleaseAlarmParam;

/**
 * Clears alarms with a version the caller supplies, not one looked up by mac.
 */
public class ReleaseAlarm extends BleBaseRequest {
    /**
     * @param releaseType 0-指定报警 1-解除所有报警
     */
    public void releaseAlarm(String mac, int releaseType, int bleProtocolVer) {
        ReleaseAlarmParam param = new ReleaseAlarmParam(bleProtocolVer);
        // releaseType is passed through as given, with no check of its range here.
        param.setReleaseType(releaseType);
        execute(mac, param, ReleaseAlarmEvent.class);
    }

    @Override
    protected BleBaseEvent failEvent(String mac, int result, String message) {
        // A failure comes back as a ReleaseAlarmEvent with -1 and the given result and message,
        // like a normal reply.
        return new ReleaseAlarmEvent(mac, -1, result, message);
    }
}
